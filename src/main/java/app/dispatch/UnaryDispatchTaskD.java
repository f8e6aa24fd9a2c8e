/*
 * Runs one of seven single-object actions chosen by kind. Six of them forward the target to static
 * methods in ad and video code. The seventh builds a HostListener around a ListenerHost and adds
 * it to that same host's registry.
 */
package app.dispatch;

import android.webkit.WebView;

import callbacks.HostListener;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.inmobi.media.Kc;

import net.pubnative.lite.sdk.rewarded.viewModel.VastRewardedViewModel;
import net.pubnative.lite.sdk.vpaid.vast.ViewControllerVast;

import work.ListenerHost;

public final class UnaryDispatchTaskD implements Runnable {
    public final int kind;
    public final Object target;

    public UnaryDispatchTaskD(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kinds 0 to 5 match. Kind 6 and any other value run the ViewControllerVast case.
        switch (kind) {
            case 0:
                Kc.a((Kc) this.target);
                break;
            case 1:
                ListenerHost owner = (ListenerHost) this.target;
                // A null owner throws NullPointerException here, before any listener is built or
                // registered.
                owner.getClass();
                HostListener listener = new HostListener(owner);
                // Each run builds a fresh listener object, so repeated runs do not reuse one
                // instance.
                owner.registry.register(listener);
                break;
            case 2:
                com.applovin.impl.adview.a_2.d((WebView) this.target);
                break;
            case 3:
                com.applovin.impl.d0_2.j((com.applovin.impl.d0_2) this.target);
                break;
            case 4:
                MaxAdViewImpl.k((MaxAdViewImpl) this.target);
                break;
            case 5:
                VastRewardedViewModel.c((VastRewardedViewModel) this.target);
                break;
            default:
                ViewControllerVast.d((ViewControllerVast) this.target);
                break;
        }
    }
}
