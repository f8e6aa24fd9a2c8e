package app.ads

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Attaches a loaded banner to the supplied container after detaching any stale parent. */
internal class BannerAttachTask(
    private val holder: TradPlusBannerAdapter,
    private val container: ViewGroup,
) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-body form the wrapper launches: (holder, container, continuation). */
    constructor(holder: TradPlusBannerAdapter, container: ViewGroup, continuation: Continuation<*>?) : this(holder, container)

    override suspend fun invoke(scope: CoroutineScope) = attach()

    suspend fun attach() {
        val banner = holder.bannerView ?: return

        (banner.parent as? ViewGroup)?.removeView(banner)
        banner.showAd()

        // Converts dp to pixels, e.g. 50 dp at density 2.0 gives 100.
        val height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            holder.bannerHeight.toFloat(),
            Resources.getSystem().displayMetrics,
        ).toInt()
        container.addView(banner, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
    }
}
