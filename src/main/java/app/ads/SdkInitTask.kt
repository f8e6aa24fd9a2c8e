/*
 * Sets up the MBridge SDK from the two values in config, then grants consent and the all-info
 * privacy setting. On the main thread it calls init and then reports success to callback. The
 * class has the shape of a suspending lambda, so it can be started directly as a coroutine body.
 */
package app.ads

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkInitTask(
    val config: TokenPair,
    val context: Context,
    val callback: InitCallback,
    continuation: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    suspend fun run() {
        val mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK()

        val mbConfigurationMap = mBridgeSDK.getMBConfigurationMap(config.first, config.second)

        mBridgeSDK.setConsentStatus(context, 1)
        mBridgeSDK.setUserPrivateInfoType(context, "authority_all_info", 1)

        // 在主线程完成初始化并回调
        withContext(Dispatchers.Main) {
            mBridgeSDK.init(mbConfigurationMap, context)
            callback.onInitSuccess()
        }
    }

    /** Runs run as the body of the coroutine the store launches. */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Unit>): Any? =
        ::run.startCoroutineUninterceptedOrReturn(completion)
}
