/*
 * Top-level consent helpers compiled into the Java class ConsentHelper. requestConsent reuses or
 * creates the shared ConsentManager, then either answers at once through ConsentReporter or starts
 * an asynchronous form load or info update whose listeners answer later. awaitConsent then reads
 * the manager and calls showConsentForm or notifyCheckFinished. decrypt and encrypt convert
 * between UTF-8 text and Base64 AES/CBC ciphertext with fixed keys and IVs.
 */
@file:JvmName("ConsentHelper")

package app.ads

import android.util.Base64

import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import journey.puzzle.blast.block.MyAngleSingleActivity

import app.consent.ConsentCallback

private const val DECRYPT_KEY = "YOUR_DEC_KEY_16B"
private const val DECRYPT_IV = "YOUR_DEC_IV_16BY"
private const val ENCRYPT_KEY = "YOUR_ENC_KEY_16B"
private const val ENCRYPT_IV = "YOUR_ENC_IV_16BY"

/**
 * Compiled as a static field of ConsentHelper, so Java reads and writes it directly; starts empty.
 */
@JvmField
var sharedText: String = ""

fun decrypt(input: String): String {
    require(DECRYPT_KEY.length == 16) { "AES Key must be 16 characters" }
    require(DECRYPT_IV.length == 16) { "AES IV must be 16 characters" }
    // With PKCS5 padding, doFinal throws BadPaddingException or IllegalBlockSizeException when the
    // key does not match or the data is not whole 16-byte blocks.
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val keySpec = SecretKeySpec(DECRYPT_KEY.toByteArray(Charsets.UTF_8), "AES")
    cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(DECRYPT_IV.toByteArray(Charsets.UTF_8)))
    // NO_WRAP decoding expects one Base64 string; malformed input makes Base64.decode throw
    // IllegalArgumentException.
    val decrypted = cipher.doFinal(Base64.decode(input, Base64.NO_WRAP))
    return String(decrypted, Charsets.UTF_8)
}

fun notifyCheckFinished(status: Int, callback: ConsentCallback) {
    val params = ArrayList<Pair<String, String>>()
    params.add(Pair("a", status.toString()))
    // The status is logged under key a of event c4 before the callback runs.
    AdAnalytics.logAdTest("c4", params)
    callback.onFinishCheck(status)
}

fun showConsentForm(
    consentManager: ConsentManager,
    activity: MyAngleSingleActivity,
    callback: ConsentCallback
) {
    AdAnalytics.logAdTest("c5", null)
    callback.onShowDialog()
    // The dismiss listener is built first because the missing-form case also ends through it, with
    // a -1 error.
    val dismissListener = ConsentDismissListener(consentManager, activity, callback)
    val form = consentManager.consentForm
    if (form == null) {
        dismissListener.onConsentFormDismissed(FormError(-1, ""))
        return
    }
    // Cleared before show, so each loaded form is shown at most once; a second call takes the null
    // branch.
    consentManager.consentForm = null
    form.show(activity, dismissListener)
}

fun requestConsent(
    activity: MyAngleSingleActivity,
    testDeviceId: String?
) {
    AdAnalytics.logAdTest("c0", null)
    val applicationContext = activity.applicationContext
    if (ConsentManager.instance == null) {
        ConsentManager.instance = ConsentManager(applicationContext)
    }
    val manager = ConsentManager.instance!!
    val reporter = ConsentReporter()

    // A load already in flight fails this call at once instead of starting a second one.
    if (manager.formLoading) {
        reporter.reportConsentResult(false, FormError(-1, ""), false)
        return
    }

    if (manager.consentForm != null) {
        reporter.reportConsentResult(true, null, false)
        return
    }

    // Set before branching; the canRequest branch below and the failure listener are the places
    // shown here that clear it.
    manager.formLoading = true
    // Within a day of lastUpdateTime the stored consent status is used without a new info update
    if (manager.infoUpdated && System.currentTimeMillis() - manager.lastUpdateTime <= 86400000L) {
        // Stored so that awaitConsent can stop polling once no form is needed.
        val canRequest = manager.consentInfo.canRequestAds()
        manager.formRequired = !canRequest
        AdAnalytics.logAdTest("c2", null)
        if (canRequest) {
            reporter.reportConsentResult(false, null, false)
            manager.formLoading = false
        } else {
            UserMessagingPlatform.loadConsentForm(
                manager.appContext,
                ConsentFormListener(manager, reporter),
                ConsentFormFailureListener(0, manager, reporter)
            )
        }
        return
    }

    // A test device id forces debug geography 1 for that hashed device; otherwise default
    // parameters are used.
    val params = if (testDeviceId != null) {
        val debugSettings = ConsentDebugSettings.Builder(activity)
            .setDebugGeography(1)
            .addTestDeviceHashedId(testDeviceId)
            .build()
        ConsentRequestParameters.Builder()
            .setConsentDebugSettings(debugSettings)
            .build()
    } else {
        ConsentRequestParameters.Builder().build()
    }
    // Returns right away; the outcome comes through the two listeners.
    manager.consentInfo.requestConsentInfoUpdate(
        activity,
        params,
        AdLoadListener(manager, reporter),
        NativeAdPaidListener(manager, reporter)
    )
}

/**
 * The fixed key and IV make the output depend only on the input, so equal strings always encrypt
 * to the same Base64 text.
 */
fun encrypt(input: String): String {
    require(ENCRYPT_KEY.length == 16) { "AES Key must be 16 characters" }
    require(ENCRYPT_IV.length == 16) { "AES IV must be 16 characters" }
    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    val keySpec = SecretKeySpec(ENCRYPT_KEY.toByteArray(Charsets.UTF_8), "AES")
    cipher.init(Cipher.ENCRYPT_MODE, keySpec, IvParameterSpec(ENCRYPT_IV.toByteArray(Charsets.UTF_8)))
    val bytes = input.toByteArray(Charsets.UTF_8)
    return Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP)
}
