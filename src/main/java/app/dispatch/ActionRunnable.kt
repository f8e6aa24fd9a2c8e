/*
 * Wraps one target object and an integer kind so that a single Runnable type can carry one of
 * several deferred one-argument actions. Each branch casts the target to the type its kind
 * expects, so a mismatched target throws ClassCastException. Any kind outside 0 to 5 goes to the
 * MRAIDView branch.
 */
package app.dispatch

import android.content.SharedPreferences

import com.applovin.impl.r1_2
import com.applovin.impl.w3_2
import com.facebook.appevents.A_2
import com.inmobi.media.Fa
import com.inmobi.media.w1_2

import net.pubnative.lite.sdk.mraid.MRAIDView

import safety.CrashGuard

/** Runnable taking one argument; the action is chosen by [kind]. */
class ActionRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> Fa.a(target as Fa)
            1 -> w1_2.e(target as w1_2)
            2 -> r1_2.g(target as r1_2)
            3 -> w3_2.b(target as w3_2)
            4 -> (target as SharedPreferences.Editor).apply()
            5 -> {
                val payload = target as String
                // Kind 5 does nothing while CrashGuard marks A_2 as crashing, and any Throwable in
                // the body goes to CrashGuard instead of out of run(). A_2.a.b() is called only
                // when the A_2.d flag is false, and the payload is stored after that.
                if (!CrashGuard.isCrashing(A_2::class.java)) {
                    try {
                        if (!A_2.d.get()) {
                            A_2.a.b()
                        }
                        A_2.c.edit().putString(
                            "com.facebook.appevents.UserDataStore.internalUserData",
                            payload,
                        ).apply()
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(A_2::class.java, th)
                    }
                }
            }
            else -> MRAIDView.c(target as MRAIDView)
        }
    }
}
