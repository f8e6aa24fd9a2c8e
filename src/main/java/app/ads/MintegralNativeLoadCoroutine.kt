/*
 * Creates a Mintegral native handler for unitId, stores it in adHolder and starts its load on the
 * main thread. A non-blank value under the extras key selects the bidding handler and is passed to
 * bidLoad; otherwise the plain handler's load runs.
 */
package app.ads

import appcore.AppContext
import com.mbridge.msdk.out.MBBidNativeHandler
import com.mbridge.msdk.out.MBNativeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MintegralNativeLoadCoroutine(
    private val extras: HashMap<String, Any?>,
    private val unitId: String,
    private val adHolder: MintegralAdHolder
) {
    suspend fun load() {
        val context = AppContext.getContext()
        val adm = extras["s9miGexE"]?.toString().orEmpty()
        val isBidding = adm.isNotBlank()
        // Only the chosen handler is stored, with the other set to null, and the listener receives
        // the same adHolder.
        if (isBidding) {
            val properties = MBBidNativeHandler.getNativeProperties("", unitId)
            val bidHandler = MBBidNativeHandler(properties, context)
            adHolder.handlers = MintegralHandlerHolder().apply {
                nativeHandler = null
                bidNativeHandler = bidHandler
            }
            bidHandler.setAdListener(MintegralNativeListener(adHolder))
        } else {
            val properties = MBNativeHandler.getNativeProperties("", unitId)
            val nativeHandler = MBNativeHandler(properties, context)
            adHolder.handlers = MintegralHandlerHolder().apply {
                this.nativeHandler = nativeHandler
                bidNativeHandler = null
            }
            nativeHandler.setAdListener(MintegralNativeListener(adHolder))
        }
        // Handlers are built on the caller's dispatcher, and only the load call moves to Main. It
        // reads adHolder.handlers again, so it acts on whatever the field holds at that moment.
        withContext(Dispatchers.Main) {
            if (isBidding) {
                adHolder.handlers?.bidNativeHandler?.bidLoad(adm)
            } else {
                adHolder.handlers?.nativeHandler?.load()
            }
        }
    }
}
