/*
 * Uses the event's lycm string as its name, drops events that lack it, and sends the rest with the
 * current time and false.
 */
package app.ads

import app.events.AdRetryManager
import com.google.gson.JsonObject

/**
 * Hands an ad analytics event to the app's event pipeline (stored, signed, uploaded); its name is
 * the event's "lycm".
 */
object EventUploader {
    @JvmStatic
    fun upload(event: JsonObject) {
        val name = event.get("lycm")?.asString ?: return
        AdRetryManager.INSTANCE.send(name, event, System.currentTimeMillis(), false)
    }
}
