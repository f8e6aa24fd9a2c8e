package app.ads

import app.consent.InitializationStatus as AdRequest2
import journey.puzzle.blast.block.MyAngleSingleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun AdLoadWaitJob(consent: ConsentManager, adRequest: AdRequest2, activity: MyAngleSingleActivity) {
    var waited = 0
    val maxWaitTime = 8000 // 最多等待 8 秒

    // Polls every 500 ms, at most 16 times (8000 ms), and always waits at least once. It stops
    // early once updating is set and either ready is false or a form exists.
    do {
        delay(500)
        waited += 500
    } while (waited < maxWaitTime && (!consent.updating || (consent.ready && consent.consentForm == null)))

    withContext(Dispatchers.Main) {
        val info = consent.consentInfo

        // Order matters: consent to request ads gives 201 even if the activity is gone. Then come
        // -207 for a dead activity, the form, -205 still updating and -206 otherwise.
        if (info.canRequestAds()) {
            notifyCheckFinished(201, adRequest)
        } else if (activity.isFinishing || activity.isDestroyed) {
            notifyCheckFinished(-207, adRequest)
        } else if (consent.consentForm != null) {
            showConsentForm(consent, activity, adRequest)
        } else if (consent.updating) {
            notifyCheckFinished(-205, adRequest)
        } else {
            notifyCheckFinished(-206, adRequest)
        }
    }
}
