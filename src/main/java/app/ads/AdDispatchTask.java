package app.ads;

import java.util.UUID;

import app.model.AdInfo2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts the load for one waterfall entry when invoked.
 */
public final class AdDispatchTask implements Function0 {
    public final AdWaterfall<AdController> host;
    public final AdInfo2 ad;

    public AdDispatchTask(AdWaterfall<AdController> host, AdInfo2 ad) {
        this.host = host;
        this.ad = ad;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        AdWaterfall<AdController> host = this.host;
        host.getClass();
        AdInfo2 ad = this.ad;
        UUID.randomUUID().toString();
        AdRequestListener strategy = new AdRequestListener(ad);
        // Both entries are added before start(), so they already exist when any load callback
        // runs.
        host.expiredItems.add(new AdWaterfall.Entry(ad.key));
        host.retryItems.add(new AdWaterfall.Entry(ad.key));
        AdNetworkListener networkListener = new AdNetworkListener(host, strategy, ad);
        host.getStrategy().createController(ad, -1.0d, networkListener).start();
        return Unit.INSTANCE;
    }
}
