package app.ads;

import java.util.Comparator;

import app.model.AdItem;
import kotlin.comparisons.ComparisonsKt;

/**
 * Orders ads by bidPrice, lowest first.
 */
public final class PriceAscComparator2<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ComparisonsKt.compareValues(((AdItem) obj).price, ((AdItem) obj2).price);
    }
}
