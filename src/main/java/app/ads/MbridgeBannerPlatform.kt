/*
 * Loads and shows a Mintegral banner. Each load builds a new MBBannerView with the BannerSize set
 * here, a refresh time of 10 and a close button, and wires MintegralBannerListener. It then loads
 * normally, or from a bid payload found in params. showBanner adds the view to the container at
 * the size's height converted from dp to px, and isStale always returns false.
 */
package app.ads

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import appcore.AppContext
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import journey.puzzle.blast.block.MyAngleSingleActivity

class MbridgeBannerPlatform(listener: BannerAdCallback) : AdPlatformAdapter(listener) {
    private var bannerView: MBBannerView? = null
    private var size: BannerSize? = null

    override fun isStale(): Boolean {
        return false
    }

    override fun loadAdWithParams(id: String, isActive: Boolean, params: HashMap<String, Any?>) {
        val ctx = AppContext.getContext() ?: return
        val view = MBBannerView(ctx)
        val largeSize = BannerSize(4, 0, 0)
        size = largeSize
        view.init(largeSize, "", id)
        view.setRefreshTime(10)
        view.setAllowShowCloseBtn(true)
        view.setBannerAdListener(MintegralBannerListener(this, id))
        bannerView = view
        val adm = params["s9miGexE"]?.toString() ?: ""
        // A missing or empty payload falls back to a plain load().
        if (TextUtils.isEmpty(adm)) {
            bannerView?.load()
        } else {
            bannerView?.loadFromBid(adm)
        }
    }

    override fun showBanner(activity: MyAngleSingleActivity, container: ViewGroup): Boolean {
        val view = bannerView ?: return false
        container.removeAllViews()
        // size is set in the same load that sets bannerView, so it is present whenever a view
        // exists.
        val sizeObj = size!!
        // Converts with the system display metrics. For example, a height of 50 dp at density 3.0
        // gives 150 px.
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            sizeObj.height.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
        val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, px)
        container.addView(view, lp)
        return true
    }

    override fun releaseAd() {}

    override fun destroyAd() {
        bannerView?.release()
        // Once cleared, showBanner returns false until the next load.
        bannerView = null
    }
}
