/*
 * Holds device and app facts in process-wide mutable fields that are filled lazily: network
 * operator, package version and screen size. It also produces MD5 hex digests and a US-country
 * check that stores its lookup in CountryCache. Each loader fills a field only while it is still
 * empty or zero, so the first value found stays for later calls.
 */
package app.ads

import appcore.AppContext

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.Locale

object DeviceUtil {
    var operatorName = ""
    var packageName = ""
    var networkOperator = ""
    var versionName = ""
    var versionCode = 0
    var screenWidth = 0
    var screenHeight = 0

    /**
     * An empty cached value triggers a lookup on every call. A null context or missing telephony
     * service leaves it empty, so the next call tries again.
     */
    fun getNetworkOperator(context: Context?): String {
        if (TextUtils.isEmpty(networkOperator)) {
            networkOperator = (context?.getSystemService("phone") as TelephonyManager?)?.networkOperator ?: ""
        }
        return networkOperator
    }

    /**
     * Returns null for null input and "" if the digest or charset setup throws. Otherwise it
     * returns two lowercase hex characters per digest byte, which is 32 for MD5.
     */
    fun md5(str: String?): String? {
        if (str == null) return null
        var md5: MessageDigest? = null
        var bytes: ByteArray? = null

        try {
            md5 = MessageDigest.getInstance("MD5")
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        try {
            bytes = str.toByteArray(Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }

        var digest: ByteArray? = null
        if (md5 != null && bytes != null) {
            digest = md5.digest(bytes)
        }

        val result = StringBuilder()
        if (digest != null) {
            for (b in digest) {
                // Masking turns a signed byte into 0..255. Values below 16 get a leading zero, so
                // 0x0a becomes "0a" and not "a".
                val no = b.toInt() and 0xff
                if (no < 16) result.append(0)
                result.append(Integer.toHexString(no))
            }
        }

        return result.toString()
    }

    /**
     * Only unset fields are written, so values already found are never overwritten. runCatching
     * absorbs any exception, such as a missing package.
     */
    fun loadPackageInfo(context: Context?) {
        runCatching {
            val packageInfo = context?.packageManager?.getPackageInfo(context.packageName, 0)

            if (packageInfo != null) {
                if (versionCode == 0) {
                    val code = packageInfo.versionCode
                    if (code != 0) versionCode = code
                }

                if (TextUtils.isEmpty(versionName) && !TextUtils.isEmpty(packageInfo.versionName)) {
                    versionName = packageInfo.versionName ?: ""
                }
            }
        }
    }

    fun isUsCountry(): Boolean {
        // Without an application context the answer is false and nothing is cached.
        val context = AppContext.getContext() ?: return false
        val country = when {
            CountryCache.country.isNotEmpty() -> CountryCache.country
            else -> {
                val tm =
                    context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

                // SIM country first, then the default locale, the configured locales and finally the network
                val result =
                    if (tm != null) {
                        tm.simCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.US)
                            ?: Locale.getDefault().country?.takeIf { it.isNotEmpty() }?.uppercase(Locale.US)
                            ?: context.applicationContext.resources.configuration.locales.takeIf { it.size() > 0 }?.get(0)?.country?.takeIf { it.isNotEmpty() }?.uppercase(
                                Locale.US
                            )
                            ?: tm.networkCountryIso?.takeIf { it.isNotEmpty() }?.uppercase(Locale.US) ?: ""
                    } else {
                        ""
                    }
                // An empty result is stored too, but the isNotEmpty check above makes the next
                // call look it up again.
                CountryCache.country = result
                result
            }
        }

        return country.equals("US", ignoreCase = true)
    }
}
