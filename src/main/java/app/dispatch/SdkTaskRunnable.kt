/*
 * Dispatches a deferred call that needs three arguments, chosen by selector, with each branch
 * casting them to fixed types. Selectors 0 to 3 forward to SDK helpers. Every other value queries
 * subscription purchase history and chains an EventTaskRunnable to log the result.
 */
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

import kotlin.jvm.internal.Ref

import org.json.JSONObject

class SdkTaskRunnable(val first: Any?, val second: Any?, val third: Any?, val selector: Int) : Runnable {
    override fun run() {
        when(selector) {
            0 -> ia.a(first as ia, second as h6_2, third as JSONObject)
            1 -> h_2.l(first as h_2, second as MaxAdapterResponseParameters, third as Activity)
            2 -> {
                // The helper takes third first, so callers must put the DrmSession in the third
                // slot.
                OfflineLicenseHelper.c(third as DrmSession, first as OfflineLicenseHelper, second as SettableResult)
            }
            3 -> {
                SdkProperties.a(
                    first as IUnityAdsInitializationListener,
                    second as UnityAds.UnityAdsInitializationError,
                    third as String,
                )
            }
            else -> {
                // Default branch: first holds the billing client in element, second the client version,
                // third the Context.
                val clientRef = first as Ref.ObjectRef<*>
                val version = second as BillingTypes.ClientVersion
                val context = third as Context
                if (!CrashShieldHandler.isObjectCrashing(PurchaseAutoLogger::class.java)) {
                    // The callback is EventTaskRunnable with selector 7, which later calls
                    // PurchaseAutoLogger.logPurchase with this version and the package name of
                    // context. A null element fails the cast and reaches handleThrowable like any
                    // other Throwable.
                    try {
                        (clientRef.element as BillingClientWrapper).queryPurchaseHistory(BillingTypes.ProductType.SUBS, EventTaskRunnable(version, context, 7))
                    } catch (throwable: Throwable) {
                        CrashShieldHandler.handleThrowable(PurchaseAutoLogger::class.java, throwable)
                    }
                }
            }
        }
    }

}
