package app.dispatch

import android.app.Activity
import android.content.Context

import billing.BillingClientWrapper
import billing.BillingTypes
import billing.PurchaseAutoLogger

import com.applovin.impl.mediation.h_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.google.android.exoplayer2.drm.DrmSession
import com.google.android.exoplayer2.drm.OfflineLicenseHelper
import com.inmobi.media.h6_2
import com.inmobi.media.ia
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties

import crashshield.CrashShieldHandler

import futures.SettableResult

import kotlin.jvm.internal.Ref.ObjectRef as K_2

import org.json.JSONObject

/**
 * Three-value dispatch. Each branch reads first, second and third as its own types, and the order
 * passed on differs per branch.
 */
class SdkTaskRunnable(val first: Any?, val second: Any?, val third: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> {
                val obj2 = second as h6_2
                val obj3 = third as JSONObject
                val conf = first as ia
                ia.a(conf, obj2, obj3)
            }
            1 -> {
                val obj1 = second as MaxAdapterResponseParameters
                val obj3 = third as Activity
                val conf = first as h_2
                h_2.l(conf, obj1, obj3)
            }
            2 -> {
                val obj2 = second as SettableResult
                val obj3 = third as DrmSession
                val conf = first as OfflineLicenseHelper
                // Passed as (session, helper, result), not in the order the fields hold them.
                OfflineLicenseHelper.c(obj3, conf, obj2)
            }
            3 -> {
                val s = third as String
                val unityAdsInitializationError = second as UnityAds.UnityAdsInitializationError
                val initializationListener = first as IUnityAdsInitializationListener
                // Arguments go in as listener, error, then message.
                SdkProperties.a(initializationListener, unityAdsInitializationError, s)
            }
            else -> {
                // Default branch: first holds the billing client in n, second the client version,
                // third the Context.
                val obj3 = first as K_2<*>
                val obj2 = second as BillingTypes.ClientVersion
                val conf = third as Context
                // When run, the EventTaskRunnable with selector 7 logs the purchase using this
                // Context's package name.
                if (!CrashShieldHandler.isObjectCrashing(PurchaseAutoLogger::class.java)) {
                    try {
                        (obj3.element as BillingClientWrapper).queryPurchaseHistory(BillingTypes.ProductType.SUBS, EventTaskRunnable(obj2, conf, 7))
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(PurchaseAutoLogger::class.java, throwable)
                    }
                }
            }
        }
    }

}
