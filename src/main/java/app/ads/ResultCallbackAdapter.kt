/*
 * Wraps one target object and serves three callback interfaces, each of which casts the target to
 * the type it needs. Only callbacks that match the target's real type can run without a
 * ClassCastException. Revenue callbacks convert the MaxAd and pass it to
 * AppOpenAdapter.onRevenuePaid; the dialog callback finishes the target's activity with a result.
 */
package app.ads

import android.app.Activity
import android.os.Bundle
import app.errors.DialogException
import app.nativead.NativeAdContext
import app.util.ValueMapper
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

class ResultCallbackAdapter(val target: Any) : MaxAdRevenueListener, ValueMapper, com.facebook.internal.H_2.c_2 {
    override fun apply(ad: Any?): Any? {
        // Passes the target and the argument straight to AppLovinNativeAdImpl.v after casting
        // both.
        return AppLovinNativeAdImpl.v(target as NativeAdContext, ad as com.applovin.impl.v4_2)
    }

    override fun a(bundle: Bundle?, error: DialogException?) {
        val activity = (this.target as com.facebook.internal.f_2).activity ?: return
        val data = com.facebook.internal.u_2.e(activity.intent, bundle, error)
        // Returns RESULT_OK when there is no error and RESULT_CANCELED otherwise, then always
        // finishes the activity.
        activity.setResult(if (error == null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
        activity.finish()
    }

    override fun onAdRevenuePaid(ad: MaxAd?) {
        // A null ad is ignored and no revenue is forwarded.
        val maxAd = ad ?: return
        val ecpmInfo = MaxAdEcpmMapper.toMaxEcpmInfo(maxAd)
        (this.target as AppOpenAdapter).onRevenuePaid(ecpmInfo)
    }
}
