/*
 * Adds signed device headers to every OkHttp request. The constructor computes everything once: a
 * JSON string of device, locale, app-version, operator and screen values read through DeviceUtil,
 * a millisecond timestamp, a 10-character random nonce, and an uppercased MD5 sign over those plus
 * AdConfigHolder.signKey. intercept only copies the stored values, so every request through one
 * instance carries the same timestamp, nonce and sign. If the constructor throws, the exception is
 * printed. Fields set before the throw keep their values, and the rest stay empty or zero.
 */
package app.ads

import appcore.AppContext

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import java.util.Random
import java.util.TreeMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONObject

class SignInterceptor : Interceptor {
    private val DEFAULT_CHARSET = Charsets.UTF_8

    /**
     * Holds AdConfigHolder.appVersion. It goes into the JSON and is sent as x-request-bundle only
     * when non-empty.
     */
    private var requestBundle = ""
    private var baseParams = ""
    private var timestamp:Long = 0
    private var nonce = ""
    private var sign: String = ""

    init {
        requestBundle = AdConfigHolder.appVersion

        try {
            val appContext = AppContext.getContext()
            val param = JSONObject()
            param.put("sg1b", 2)
            param.put("ol9z", requestBundle)
            param.put(
                "ad73",
                URLEncoder.encode(
                    Build.BRAND.lowercase(Locale.ENGLISH),
                    DEFAULT_CHARSET.toString()
                )
            )
            param.put(
                "i41s",
                URLEncoder.encode(
                    Build.MODEL,
                    DEFAULT_CHARSET.toString()
                )
            )
            param.put("h1ok", Build.VERSION.SDK_INT.toString())
            param.put("h1ok", Build.VERSION.SDK_INT)
            param.put("kbwu", Build.VERSION.RELEASE)

            val conf: Configuration = Resources.getSystem().configuration
            val firstLocale = conf.locales.get(0)
            val locales: LocaleList = conf.locales
            val language =
                if (locales.size() > 0) {
                    locales[0]
                } else {
                    firstLocale
                }

            val language2 = URLEncoder.encode(language.language, "UTF-8")
            param.put("m0sb", language2)
            // loadPackageInfo fills only unset fields, so a second call for versionCode leaves an
            // already loaded versionName untouched.
            if (DeviceUtil.versionName.isEmpty()) {
                DeviceUtil.loadPackageInfo(appContext)
            }

            param.put("zo3p", DeviceUtil.versionName)
            if (DeviceUtil.versionCode == 0) {
                DeviceUtil.loadPackageInfo(appContext)
            }

            param.put("jh1n", DeviceUtil.versionCode)
            val cIdName = appContext?.packageName ?: ""
            param.put("knrx", cIdName)
            val simNo = DeviceUtil.getNetworkOperator(appContext)
            param.put("vwsb",simNo)
            param.put("i3uy", "")
            param.put("rljh", "")
            param.put("aka8", "2.1.3.0")
            param.put("tgv3", 102010300)
            param.put("qvxe", 1)

            // Screen size is read from the system display metrics once and kept in DeviceUtil, so
            // later instances reuse it.
            if (DeviceUtil.screenWidth <= 0) {
                DeviceUtil.screenWidth = Resources.getSystem().displayMetrics.widthPixels
            }

            param.put("screen_width", DeviceUtil.screenWidth)

            if (DeviceUtil.screenHeight <= 0) {
                DeviceUtil.screenHeight = Resources.getSystem().displayMetrics.heightPixels
            }

            param.put("screen_height", DeviceUtil.screenHeight)
            baseParams = param.toString()
            timestamp = System.currentTimeMillis()
            // 10 random characters
            val base = "0123456789" + "abcdefghijklmnopqrstuvwxyz" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
            // nextInt(62) picks an index from 0 to 61 across digits, lowercase and uppercase
            // letters; index 10 gives 'a', for example.
            val random = Random()
            val sb = StringBuilder()
            for (i in 0 until 10) {
                val number = random.nextInt(base.length)
                sb.append(base[number])
            }
            nonce = sb.toString()

            // TreeMap orders the keys, so the signed string is always
            // "base=...&nonce=...&timestamp=...&key=" plus signKey. Its uppercased MD5 is the sign
            // header.
            val paramMap = TreeMap<String, Any>()
            paramMap["base"] = baseParams
            paramMap["nonce"] = nonce
            paramMap["timestamp"] = timestamp
            val preSignSb = StringBuilder()
            for (entry in paramMap.entries) {
                val k: String = entry.key
                val v: Any = entry.value
                // None of base, nonce or timestamp equals "content", so all three entries are
                // appended in key order.
                if (TextUtils.isEmpty(k) || k != "content") {
                    preSignSb.append(k).append("=").append(v).append("&")
                }
            }

            preSignSb.append("key=${AdConfigHolder.signKey}")
            val signStr = preSignSb.toString()
            sign = DeviceUtil.md5(signStr)?.uppercase(Locale.ENGLISH) ?: ""

        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        }
    }


    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        val original = chain.request()
        // header() replaces any existing value of the same name, so caller-set base, timestamp,
        // nonce or sign headers are overwritten.
        val requestBuilder: Request.Builder =
            original.newBuilder().header("base", baseParams).header("timestamp", timestamp.toString())
                .header("nonce", nonce).header("sign", sign)
        if (!TextUtils.isEmpty("")) {
            requestBuilder.header("x-forwarded-for", "")
        }
        val xRequestBundle: String = requestBundle
        if (!TextUtils.isEmpty(xRequestBundle)) {
            requestBuilder.header("x-request-bundle", xRequestBundle)
        }

        return chain.proceed(requestBuilder.build())
    }
}
