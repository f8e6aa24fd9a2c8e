/*
 * A function object with no arguments that calls removeFromCache on its TradPlusBannerAdapter each
 * time it is invoked.
 */
package app.ads

/** Run when the TradPlus banner's creative check ends: the banner's unit leaves TradPlus's loaded set. */
class BannerLoadCallback(private val wrapper: TradPlusBannerAdapter) : () -> Unit {
    override fun invoke() {
        wrapper.removeFromCache()
    }
}
