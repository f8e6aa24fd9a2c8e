/*
 * Runs one of five deferred tasks chosen by kind. On Android Q and later, kind 2 pushes the
 * instance's current proxy retention value to the remote side whenever the saved preference is
 * missing or differs. It then requests proxied notification data when e() returns true. The
 * default kind collapses the toolbar's expanded action view if one is open.
 */
package app.dispatch;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.Toolbar;

import com.facebook.login.m_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.A_2;
import com.google.firebase.messaging.B_2;
import com.google.firebase.messaging.C_2;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.r_2;
import com.vungle.ads.internal.util.ThreadUtil;

import kotlin.jvm.functions.Function0;

import tasks.DirectExecutor;

/** Runs one of several posted tasks, chosen by {@code kind}. */
public final class MessagingRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public MessagingRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: com.inmobi.media.d1_2.b((com.inmobi.media.k_2) target); break;
            case 1: com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) target); break;
            case 2: {
                // Syncs the proxy notification retention setting and handles proxied notification data.
                FirebaseMessaging instance = (FirebaseMessaging) target;
                Context context = instance.c;
                A_2.a(context);
                // The value compared with the preference is captured once here, while the fetch
                // check below calls e() again.
                boolean currentSetting = instance.e();
                boolean qOrLater = PlatformVersion.isAtLeastQ();
                r_2 rpc = instance.d;
                if (qOrLater) {
                    SharedPreferences prefs = C_2.a(context);

                    // The remote setting is pushed when no value has been saved yet or the saved
                    // one differs. For example, a saved false with a current true triggers the
                    // call, while a matching saved value skips it. getBoolean's false default
                    // never applies, because contains is checked first.
                    if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != currentSetting) {
                        rpc.c.setRetainProxiedNotifications(currentSetting)
                                .addOnSuccessListener(new DirectExecutor(), new B_2(context, currentSetting));
                    }
                }
                if (instance.e()) {
                    Task task = rpc.c.getProxiedNotificationData();
                    m_2 listener = new m_2(instance);
                    task.addOnSuccessListener(instance.g, listener);
                }
                break;
            }
            case 3: ThreadUtil.a((Function0) target); break;
            default: {
                // Any kind above 3 lands here, so target must be a Toolbar.
                Toolbar.ExpandedActionViewMenuPresenter expandedMenuPresenter = ((Toolbar) target).mExpandedMenuPresenter;
                // Nothing happens if there is no presenter or no expanded item.
                final MenuItemImpl menuItem = expandedMenuPresenter == null ? null : expandedMenuPresenter.mCurrentExpandedItem;
                if (menuItem != null) {
                    menuItem.collapseActionView();
                }
                break;
            }
        }
    }
}
