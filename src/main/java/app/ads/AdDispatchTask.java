/*
 * Runs one ad through the waterfall: it registers the ad's key with the waterfall's two tracking
 * lists, then builds and starts a controller for it whose callbacks go to a new network listener.
 */
package app.ads;

import app.model.AdItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdDispatchTask implements Function0 {
    public final AdWaterfall<AdController> host;
    public final AdItem ad;

    public AdDispatchTask(AdWaterfall<AdController> host, AdItem ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        EntryFilter filter = new EntryFilter(ad);
        // The key goes into both expiredItems and retryItems before the controller is created and
        // started.
        host.expiredItems.add(new AdWaterfall.Entry(ad.key));
        host.retryItems.add(new AdWaterfall.Entry(ad.key));
        AdNetworkListener networkListener = new AdNetworkListener(host, filter, ad);
        host.getFactory().createController(ad, -1.0d, networkListener).start();
        return Unit.INSTANCE;
    }
}
