/*
 * Runs a server-side bidding round for a list of ads and can also start the stores of their
 * platforms. requestBids asks each platform's store in StoreRegistry for a bidding token and packs
 * one item per token, plus a device description, into a BidRequest. It sends the request through
 * an AdApi that is created on first use and then kept in api, and writes the returned prices back
 * onto the matching AdItem by requestId. DeviceUtil fields serve as a process-wide cache that the
 * first call fills.
 */
package app.ads

import app.model.AdItem

import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.LongSparseArray

object BidRequester {
    // 延迟初始化，默认为 null
    @JvmField
    var api: AdApi? = null

    /**
     * Calls initialize once per distinct platform among the ads, so two ads on the same platform
     * trigger one call. Platforms with no registered store are skipped, and a null list does
     * nothing.
     */
    @JvmStatic
    fun notifyBidders(ads: ArrayList<AdItem>?) {
        // 提取去重后的网络 Id
        val targetIds = ads?.map { it.platform }?.distinct()

        // 遍历通知
        targetIds?.forEach { networkId ->
            StoreRegistry.INSTANCE.getStore(networkId)?.initialize(EmptyInitCallback())
        }
    }

    /**
     * Returns an empty list for a null context, a null or empty list, no usable tokens, or a
     * failed fetch. Otherwise it returns the ads that got a price, highest first. The AdItem
     * objects passed in are changed in place.
     */
    suspend fun requestBids(context: Context?, ads: List<AdItem>?, requestType: Int): List<AdItem> {
        // Nothing is added to this list before the response has been read, so every early exit
        // returns it empty.
        val result = ArrayList<AdItem>()
        if (ads != null && !ads.isEmpty() && context != null) {
            // Holds the price per echoed requestId and is filled only after the network call
            // succeeds.
            val prices = LongSparseArray<PriceInfo>()
            var request: BidRequest? = null

            if (ads.isNotEmpty()) {
                val newRequest = BidRequest()
                val entries = ArrayList<BidRequest.Item>()
                val device = BidRequest.Device()

                newRequest.setItems(entries)
                newRequest.setDevice(device)

                ads.forEach { ad ->
                    val adapter = StoreRegistry.INSTANCE.getStore(ad.platform)
                    // An ad whose platform has no store, or whose store gives a null or empty
                    // token, gets no item in the request.
                    val token = adapter?.getBiddingToken()

                    if (!token.isNullOrEmpty()) {
                        val entry = BidRequest.Item()
                        entry.setToken(token)
                        // The requestId sent here is the key the response's echoed requestId is matched
                        // against when prices are stored and looked up.
                        entry.setRequestId(ad.requestId)
                        entry.setPlacementId(ad.placementId)
                        entry.setUnitId(ad.adUnitId)

                        // The slot size depends on adType: 1 sends 320x50, 3 sends 1200x627, and
                        // any other value falls back to 768x1024.
                        when (ad.adType) {
                            1 -> {
                                entry.setWidth(320)
                                entry.setHeight(50)
                            }
                            3 -> {
                                entry.setWidth(1200)
                                entry.setHeight(627)
                            }
                            else -> {
                                entry.setWidth(768)
                                entry.setHeight(1024)
                            }
                        }
                        entries.add(entry)
                    }
                }

                // Device details are filled only when at least one item was built; with no items
                // the request is never sent.
                if (entries.size > 0) {
                    val sdkVersion = AdConfigHolder.sdkVersion

                    device.setIndex(0)
                    device.setBrand(Build.BRAND)
                    device.setModel(Build.MODEL)

                    // DeviceUtil keeps screen size, version name, package name and operator name
                    // across calls. Each is read from the system only while it is still zero or
                    // empty, so the first call pays the cost and later calls reuse the stored
                    // value.
                    if (DeviceUtil.screenWidth <= 0) {
                        DeviceUtil.screenWidth = Resources.getSystem().displayMetrics.widthPixels
                    }
                    device.setScreenWidth(DeviceUtil.screenWidth)

                    if (DeviceUtil.screenHeight <= 0) {
                        DeviceUtil.screenHeight = Resources.getSystem().displayMetrics.heightPixels
                    }
                    device.setScreenHeight(DeviceUtil.screenHeight)

                    if (DeviceUtil.versionName.isEmpty()) {
                        DeviceUtil.loadPackageInfo(context)
                    }
                    device.setAppVersion(DeviceUtil.versionName)

                    device.setOsVersion(Build.VERSION.RELEASE)
                    device.setSdkInt(Build.VERSION.SDK_INT)

                    if (DeviceUtil.packageName.isEmpty()) {
                        DeviceUtil.packageName = context.packageName
                    }
                    device.setPackageName(DeviceUtil.packageName)

                    // 获取运营商名称
                    if (TextUtils.isEmpty(DeviceUtil.operatorName)) {
                        // "phone" is the telephony service name. The name is stored in DeviceUtil,
                        // so it is read once and reused even if the network operator changes
                        // later.
                        val tm = context.getSystemService("phone") as TelephonyManager
                        DeviceUtil.operatorName = tm.networkOperatorName
                    }
                    device.setOperatorName(DeviceUtil.operatorName)

                    device.setOperator(DeviceUtil.getNetworkOperator(context))

                    // 检测各类网络接口是否连接的内部函数
                    fun isConnected(type: Int): Boolean {
                        // Any exception from the lookup counts as not connected. A missing
                        // NetworkInfo gives a null state, which is also false, and CONNECTING
                        // counts as connected.
                        return try {
                            val cm = context.getSystemService("connectivity") as ConnectivityManager
                            val state = cm.getNetworkInfo(type)?.state
                            state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING
                        } catch (e: Exception) { false }
                    }

                    // 获取默认活动网络信息
                    val activeNetworkInfo: NetworkInfo? = try {
                        (context.getSystemService("connectivity") as ConnectivityManager).activeNetworkInfo
                    } catch (e: Exception) { null }

                    // 判断当前网络环境类型
                    val networkType = when {
                        // Order matters: connected ethernet wins over VPN, and both are checked
                        // before the active network. A device on VPN over Wi-Fi therefore gets
                        // NT_VPN rather than NT_WIFI.
                        isConnected(ConnectivityManager.TYPE_ETHERNET) -> NetworkType.NT_ETHERNET // 以太网
                        isConnected(ConnectivityManager.TYPE_VPN) -> NetworkType.NT_VPN     // VPN
                        activeNetworkInfo == null || !activeNetworkInfo.isAvailable -> NetworkType.NT_NO // 无可用网络
                        activeNetworkInfo.type == ConnectivityManager.TYPE_WIFI -> NetworkType.NT_WIFI // Wifi
                        activeNetworkInfo.type == ConnectivityManager.TYPE_MOBILE -> { // 蜂窝数据 (分类 2G/3G/4G/5G)
                            // Cellular subtypes are grouped by fixed code lists. A code in none of
                            // them falls back to the subtype name, where TD-SCDMA, WCDMA or
                            // CDMA2000 in any letter case still count as 3G and anything else is
                            // NT_UNKNOWN.
                            when (activeNetworkInfo.subtype) {
                                1, 2, 4, 7, 11, 16 -> NetworkType.NT_2G
                                3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.NT_3G
                                13, 18 -> NetworkType.NT_4G
                                20 -> NetworkType.NT_5G
                                else -> {
                                    val subtypeName = activeNetworkInfo.subtypeName
                                    if (subtypeName.equals("TD-SCDMA", ignoreCase = true) || subtypeName.equals("WCDMA", ignoreCase = true) || subtypeName.equals("CDMA2000", ignoreCase = true)) {
                                        NetworkType.NT_3G
                                    } else NetworkType.NT_UNKNOWN
                                }
                            }
                        }
                        else -> NetworkType.NT_UNKNOWN
                    }

                    // 转换为网络类型代码字符串
                    val descStr = when (networkType) {
                        // NT_VPN, NT_NO and NT_UNKNOWN all reach the else branch and are sent as
                        // "0". A device where NT_VPN was detected therefore sends the same code as
                        // one with no network.
                        NetworkType.NT_WIFI -> "1"
                        NetworkType.NT_2G -> "2"
                        NetworkType.NT_3G -> "4"
                        NetworkType.NT_4G -> "5"
                        NetworkType.NT_5G -> "6"
                        NetworkType.NT_ETHERNET -> "7"
                        else -> "0"
                    }
                    device.setNetwork(descStr)

                    device.resetIndex()
                }

                request = newRequest
            }

            val items = request?.items
            // Nothing is sent when no ad gave a token, and the method then returns the empty
            // result.
            if (request != null && items != null && !items.isEmpty()) {
                try {
                    // 懒加载实例化 api
                    var client = api
                    // If creation throws, the catch returns an empty result and api stays null,
                    // so the next call tries again.
                    if (client == null) {
                        client = AdApi.ApiFactory.create()
                        api = client
                    }

                    // 请求竞价响应
                    val response = client?.requestBids(request)

                    // A null at any level (response, payload, bids, bidResponse or bid) skips that
                    // part without an error. If no price is stored, the filter below leaves
                    // nothing.
                    if (response != null) {
                        val payload = response.payload
                        if (payload != null) {
                            val bids = payload.bids
                            if (bids != null) {
                                for (entry in bids) {
                                    val bidResponse = entry.bidResponse
                                    if (bidResponse != null) {
                                        val bid = bidResponse.bid
                                        if (bid != null) {
                                            val price = bid.price
                                            // Keyed by the echoed requestId. A repeated requestId
                                            // overwrites the earlier price.
                                            prices.put(entry.requestId, PriceInfo(price, bid.adSourceName, BidReportListener(bid)))
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // An exception from creating the client, from the call or from reading the
                    // reply drops the whole round. No AdItem has been changed at this point.
                    return result
                }

                try {
                    // Ads with a price get both priceInfo and price set. Ads without one keep
                    // whatever priceInfo and price they already had.
                    ads.forEach { ad ->
                        val info = prices.get(ad.requestId)
                        if (info != null) {
                            ad.priceInfo = info
                            ad.price = info.price
                        }
                    }

                    // 仅保留有出价的广告
                    result.addAll(ads)
                    // Worked example: ads with requestIds 1, 2 and 3 and a response that prices 1
                    // and 3 leave result holding the first and third ads, which are then ordered
                    // by PriceDescComparator.
                    val toRemove = ArrayList<AdItem>()
                    result.forEach { ad -> if (prices.get(ad.requestId) == null) toRemove.add(ad) }
                    result.removeAll(toRemove)

                    // The sort builds a new list, so result itself stays in input order and only
                    // the sorted copy is returned.
                    val sorted = result.sortedWith(PriceDescComparator()).toCollection(ArrayList())
                    return sorted
                } catch (e: Exception) {}
            }
        }
        // Reached for a null context, a null or empty ads list, or when no item was built.
        return result
    }
}
