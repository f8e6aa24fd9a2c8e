/*
 * Adapts one stored object to four callback interfaces, so a single instance can be passed
 * wherever an OnSuccessListener, a p0_2.c_2 callback, a Mapper or a ListenerSet event is expected.
 * Each callback casts source to the type its forwarding target needs and hands it over together
 * with the callback's own argument.
 */
package app.dispatch;

import com.applovin.impl.v4_2;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleBasePlayer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnSuccessListener;
import com.inmobi.media.P0_2;
import com.inmobi.media.Q0_2;

import functions.Mapper;

public final class CallbackAdapter implements OnSuccessListener,
        com.applovin.impl.p0_2.c_2,
        Mapper,
        ListenerSet.Event {
    /**
     * Must match the type that the invoked callback casts it to. A mismatched source throws
     * ClassCastException only when that callback fires, not when the adapter is built.
     */
    public final Object source;

    public CallbackAdapter(Object source) {
        this.source = source;
    }

    @Override
    public void a(com.applovin.impl.p0_2.b_2 result) {
        com.applovin.impl.p0_2.c((com.applovin.impl.p0_2) this.source, result);
    }

    @Override
    public Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.h((com.applovin.impl.sdk.ad.b_2) this.source, (v4_2) obj);
    }

    @Override
    public void invoke(Object obj) {
        SimpleBasePlayer.Z((MediaMetadata) this.source, (Player.Listener) obj);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object result) {
        Q0_2.a((P0_2) this.source, result);
    }
}
