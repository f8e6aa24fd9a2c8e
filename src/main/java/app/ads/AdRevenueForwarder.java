/*
 * One callback object serving four interfaces, each of which casts the shared owner to the type
 * that interface needs, so an instance works only through the interface matching what it was built
 * with. AppEvent dispatch locks the owning EventHost, queues the event while its handler is a
 * PendingEventHandler, and then forwards it to the current handler in every case. The mapper and
 * player-listener entries pass owner and argument to static helpers, and revenue callbacks go to
 * the owning MaxInterstitialAdapter.
 */
package app.ads;

import app.eventhost.EventHost;
import app.events.AppEvent;
import app.events.AppEventHandler;
import app.events.PendingEventHandler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;

import functional.ValueMapper;

public final class AdRevenueForwarder implements MaxAdRevenueListener, ValueMapper, ListenerSet.Event, AppEventHandler {

    public final Object owner;

    public AdRevenueForwarder(Object obj) {
        this.owner = obj;
    }

    @Override
    public final void dispatch(AppEvent event) {
        EventHost host = (EventHost) this.owner;
        // Holding the host's lock keeps the queue-then-dispatch pair together against any other
        // code synchronizing on the same host.
        synchronized (host) {
            if (host.handler instanceof PendingEventHandler) {
                host.pendingEvents.add(event);
            }
            host.handler.dispatch(event);
        }
    }

    @Override
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.e((com.applovin.impl.sdk.ad.b_2) this.owner, (com.applovin.impl.v4_2) obj);
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        SimpleBasePlayer.G((SimpleBasePlayer.State) this.owner, (Player.Listener) obj);
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // A null ad is ignored. Otherwise its eCPM info goes to the owning MaxInterstitialAdapter.
        if (maxAd != null) {
            BidPrice bidPrice = MaxAdEcpmMapper.toMaxEcpmInfo(maxAd);
            ((MaxInterstitialAdapter) this.owner).reportAdInfo(bidPrice);
        }
    }
}
