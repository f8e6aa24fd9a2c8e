/*
 * Matches only PendingResult entries whose tag equals ad.key; equals is called on the tag, so
 * ad.key may be null but the tag may not.
 */
package app.ads;

import app.model.AdItem;
import kotlin.jvm.functions.Function1;

/**
 * The filter of one waterfall item's waiters: an entry whose tag is the item's key.
 */
public final class EntryFilter implements Function1<Object, Boolean> {
    public final AdItem ad;

    public EntryFilter(AdItem ad) {
        this.ad = ad;
    }

    @Override
    public Boolean invoke(Object entry) {
        return entry instanceof AdWaterfall.PendingResult && ((AdWaterfall.PendingResult<?>) entry).getTag().equals(ad.key);
    }
}
