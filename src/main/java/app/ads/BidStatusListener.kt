/*
 * Receives TopOn ad-source bidding events for an AnythinkBannerPlatform and reports each bid
 * result to it; attempts and plain load results are ignored. A failed bid sends the mapped
 * platform code through the owner's callback. A filled bid sends an ecpm through reportAmountRank.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BidStatusListener(
    private val owner: AnythinkBannerPlatform,
    placementId: String
) : ATAdSourceStatusListener {

    override fun onAdSourceAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {}

    override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
        // When info is missing, firm id 26 is mapped instead.
        val platformId = AdEcpmUtils.mapNetworkFirmId(info?.networkFirmId ?: 26)
        owner.callback.onCode(platformId)
    }

    override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
        val firmId = info?.networkFirmId ?: 26
        val platform = AdEcpmUtils.mapNetworkFirmId(firmId)
        // For mapped platform 4, the ecpm is read from the owner's banner view with
        // getReflectedEcpm after a 30 ms delay on GlobalScope. It is stored in owner.ecpm and then
        // ranked. If the view is gone by then, 0.0 is ranked. Other platforms rank info.ecpm, or
        // 0.0 when info is null.
        if (platform == 4) {
            if (info != null) {
                GlobalScope.launch {
                    delay(30)
                    val view = owner.bannerView
                    if (view != null) {
                        owner.ecpm = AdEcpmUtils.getReflectedEcpm(view, info, "d")
                        owner.reportAmountRank(owner.ecpm, platform)
                    } else {
                        owner.reportAmountRank(0.0, platform)
                    }
                }
                return
            }
            owner.reportAmountRank(0.0, platform)
        } else {
            owner.reportAmountRank(info?.ecpm ?: 0.0, platform)
        }
    }

    override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {}

    override fun onAdSourceLoadFilled(info: ATAdInfo?) {}
}
