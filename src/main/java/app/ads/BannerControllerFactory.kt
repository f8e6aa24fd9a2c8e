/*
 * Declares the loader kinds and a waterfall factory that makes one BannerController for each
 * attempt. Its results go into BannerAdFactory's shared repository, the same store that the banner
 * show handler reads from.
 */
package app.ads

import ads.BannerAdFactory
import app.model.AdItem

/** The kinds of loader a format cache makes for its units. */
enum class LoaderType { PANGLE_BANNER }

/**
 * The waterfall factory of one unit whose attempts are banner controllers (for PANGLE_BANNER), kept
 * in the shared store of loaded banners.
 */
class BannerControllerFactory(adUnitId: String, @JvmField val type: LoaderType) :
    AdFactoryBase<BannerController>(adUnitId, BannerAdFactory.instance.repository) {
    override fun createController(info: AdItem, price: Double, callback: AdEventCallback) =
        BannerController(info, price, callback)
}
