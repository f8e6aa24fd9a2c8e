package app.ads

import android.content.Context
import com.mbridge.msdk.out.MBridgeSDKFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SdkInitTask(
    val config: TokenPair,
    val context: Context,
    val callback: AdNetwork.InitListener
) {

    /**
     * Consent and private-info settings are applied before init.
     */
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
}
