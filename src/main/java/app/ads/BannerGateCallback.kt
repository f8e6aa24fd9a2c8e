/*
 * A function object with no arguments that calls removeCachedAd on the AnythinkBannerPlatform it
 * was built with each time it is invoked.
 */
package app.ads

/** Run when the TopOn banner's creative check ends: the banner's unit leaves TopOn's loaded set. */
class BannerGateCallback(private val platform: AnythinkBannerPlatform) : () -> Unit {
    override fun invoke() {
        platform.removeCachedAd()
    }
}
