/*
 * One mutable state object shared by the consent helpers through @JvmField fields; requestConsent
 * stores it in instance on first use and reuses it after that.
 */
package app.ads

import android.content.Context
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

/**
 * The consent check's state across checks: the UMP consent information, the form loaded for
 * showing, whether a request or form load is in flight, and the last info update.
 */
class ConsentManager(context: Context) {
    @JvmField val appContext: Context = context
    /**
     * Taken once from the constructor's context and kept for the object's life.
     */
    @JvmField val consentInfo: ConsentInformation = UserMessagingPlatform.getConsentInformation(context)
    @JvmField var formLoading = false
    @JvmField var consentForm: ConsentForm? = null
    /** Set once an info update succeeded. */
    @JvmField var infoUpdated = false
    /**
     * Epoch milliseconds; 0 until set, and requestConsent compares it only when infoUpdated is
     * true.
     */
    @JvmField var lastUpdateTime = 0L
    /** Whether a form is required: the inverse of canRequestAds at the last update. */
    @JvmField var formRequired = false

    companion object {
        @JvmField var instance: ConsentManager? = null
    }
}
