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
        if (isBidding) {
            val properties = MBBidNativeHandler.getNativeProperties("", unitId)
            val bidHandler = MBBidNativeHandler(properties, context)
            adHolder.nativeHandler = MintegralHandlerHolder().apply {
                nativeHandler = null
                bidNativeHandler = bidHandler
            }
            bidHandler.setAdListener(MintegralBidListener(adHolder))
        } else {
            val properties = MBNativeHandler.getNativeProperties("", unitId)
            val nativeHandler = MBNativeHandler(properties, context)
            adHolder.nativeHandler = MintegralHandlerHolder().apply {
                this.nativeHandler = nativeHandler
                bidNativeHandler = null
            }
            nativeHandler.setAdListener(MintegralBidListener(adHolder))
        }
        withContext(Dispatchers.Main) {
            if (isBidding) {
                adHolder.nativeHandler?.bidNativeHandler?.bidLoad(adm)
            } else {
                adHolder.nativeHandler?.nativeHandler?.load()
            }
        }
    }
}
