/*
 * Hides the system bars over an ad activity when the config asks for it. This covers the Google
 * AdActivity when the AdMob bar mode is HIDE_SYSTEM_BAR and the Audience Network activity when the
 * FAN bar mode is HIDE_SYSTEM_BAR. Other activities are left alone.
 */
package app.ads;

import android.app.Activity;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import app.ads.model.AdmobBarMode;
import app.ads.model.FanBarMode;
import insets.InsetsHelper;

public final class SystemBarsHelper {
    public static boolean systemBarsHidden;

    public static final void hideSystemBarsForAds(Activity activity) {
        String className = activity.getClass().getName();
        if ((className.equals("com.google.android.gms.ads.AdActivity") && AdConfigHolder.admobBarMode == AdmobBarMode.HIDE_SYSTEM_BAR) || (className.equals("com.facebook.ads.AudienceNetworkActivity") && AdConfigHolder.fanBarMode == FanBarMode.HIDE_SYSTEM_BAR)) {
            // A null insets controller skips both the hide and the insets step.
            WindowInsetsController controller = activity.getWindow().getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.systemBars());
            }
            if (controller != null) {
                InsetsHelper.applyInsets(controller);
            }
        }
    }
}
