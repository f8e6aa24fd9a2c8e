/*
 * Waits for the consent check started elsewhere to settle, then on the main thread picks one
 * ending: a status passed to notifyCheckFinished, or the consent form shown.
 */
package app.ads

import app.consent.ConsentCallback
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun awaitConsent(consent: ConsentManager, callback: ConsentCallback, activity: MyAngleSingleActivity) {
    var waited = 0
    val maxWaitTime = 8000 // 最多等待 8 秒

    // Polls every 500 ms, at most 16 times (8000 ms), and always waits at least once. It stops
    // early once infoUpdated is set and either formRequired is false or a form exists.
    do {
        delay(500)
        // Example: if infoUpdated turns true at 1200 ms with formRequired false, the check after
        // waking at 1500 ms ends the loop.
        waited += 500
    } while (waited < maxWaitTime && (!consent.infoUpdated || (consent.formRequired && consent.consentForm == null)))

    // The main dispatcher is used because showConsentForm shows UI on the activity.
    withContext(Dispatchers.Main) {
        val info = consent.consentInfo

        // Order matters: consent to request ads gives 201 even if the activity is gone. Then come
        // -207 for a dead activity, the form, -205 after an info update and -206 otherwise.
        if (info.canRequestAds()) {
            notifyCheckFinished(201, callback)
        } else if (activity.isFinishing || activity.isDestroyed) {
            notifyCheckFinished(-207, callback)
        } else if (consent.consentForm != null) {
            showConsentForm(consent, activity, callback)
        } else if (consent.infoUpdated) {
            notifyCheckFinished(-205, callback)
        } else {
            notifyCheckFinished(-206, callback)
        }
    }
}
