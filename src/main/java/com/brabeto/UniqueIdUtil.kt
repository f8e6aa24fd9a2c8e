/*
 * Hands out the advertising id held by AdIdProvider and works out banner heights. initUniqueId
 * answers at once when the provider already has an id. Otherwise it wraps the callback in a
 * UniqueIdCallbackAdapter and either delivers the cached id or asks the provider to look the id
 * up. The device id getter returns that same advertising id.
 */
package com.brabeto

import identity.AdIdProvider
import android.content.Context
import android.text.TextUtils
import com.applovin.mediation.MaxAdFormat
import com.applovin.sdk.AppLovinSdkUtils

/**
 * ID 助手：只做“统一读取/分发”。
 */
object UniqueIdUtil {

    fun initUniqueId(context: Context, callback: IUniqueIdCallback? = null) {
        val provider = AdIdProvider.provider

        // 已缓存：直接返回
        if (!TextUtils.isEmpty(provider.getId())) {
            // Passes the same id as both arguments.
            callback?.onResult(provider.getId(), provider.getId())
            return
        }

        // 统一回调适配
        val cb = UniqueIdCallbackAdapter(callback)

        // Only the cachedId branch answers synchronously; both other branches start
        // provider.request, and the adapter receives the result later.
        when {
            // 有缓存，立即返回
            !TextUtils.isEmpty(provider.cachedId) -> {
                cb.onResult(provider.cachedId)
            }
            // SDK 已就绪，走分发
            provider.initialized.get() -> {
                provider.request(context, cb)
            }
            // 未初始化: the lookup starts here and calls back with the id
            else -> {
                provider.request(context, cb)
            }
        }
    }

    /** Hands the id to the callback as both the unique id and the second argument. */
    @JvmStatic
    fun deliverUniqueId(callback: IUniqueIdCallback?, uid: String?) {
        // Delivers a null id as empty strings, so the callback never sees null.
        callback?.onResult(uid ?: "", uid ?: "")
    }

    /** 获取广告ID（可空） */
    fun getAdvertisingId(context: Context? = null): String? =
        AdIdProvider.provider.getId()

    /** 获取设备ID（可空），实际返回广告ID */
    fun getDeviceId(context: Context? = null): String? =
        AdIdProvider.provider.getId()

    /** 工具：banner高度（dp） */
    fun getBannerHeightDp(context: Context?): Int {
        val isTablet = AppLovinSdkUtils.isTablet(context)
        // Without a context only the tablet flag decides: 90 dp on tablets, 50 dp otherwise.
        if (context == null) {
            return if (isTablet) 90 else 50
        }

        val dm = context.resources.displayMetrics
        val widthDp = dm.widthPixels.toFloat() / dm.density

        val size = MaxAdFormat.BANNER.getAdaptiveSize(context)
        var height = size.height

        // Screens wide enough for the standard banner get its fixed height. A 360 dp phone gets
        // 50, while a 300 dp phone keeps the adaptive height.
        if (isTablet) {
            if (!(widthDp < 728)) height = 90
        } else {
            if (!(widthDp < 320)) height = 50
        }

        return height
    }
}
