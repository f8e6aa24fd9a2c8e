/*
 * Recovers an ad's eCPM by several routes and packages it with a network id as a BidPrice.
 * getReflectedEcpm walks nested private fields of the SDK's loader and passes each candidate
 * object to getMatchingEcpm, which matches on ad source id. findAdPrice searches for a price
 * through repeated calls to ATSDKGlobalSetting.customContentReviewResult. toEcpmInfo builds the
 * BidPrice from ATAdInfo after mapNetworkFirmId. resolveByLookup and invokeMethodByName are
 * generic reflection helpers that climb the class hierarchy, and no state is kept between calls.
 */
package app.ads

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATCustomContentInfo
import com.anythink.core.api.ATSDKGlobalSetting
import java.lang.reflect.InvocationTargetException
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

object AdEcpmUtils {

    // Walks the SDK's loader internals by reflection to find the price of the ad source matching info.
    fun getReflectedEcpm(o: Any, info: ATAdInfo, loaderFieldName: String): Double {
        // Returns the first matching price found, and 0.0 in all other cases: when any hop is
        // null, when field c holds no ConcurrentHashMap or an empty one, when nothing matches, or
        // when something throws outside the inner try.
        try {
            val f0 = o.javaClass.getDeclaredField("mAdLoadManager")
            f0.isAccessible = true
            val adLoadManager = f0.get(o) ?: return 0.0

            // loaderFieldName chooses which field of the load manager is followed, so the same
            // walk serves any loader the caller names.
            val f1 = adLoadManager.javaClass.getDeclaredField(loaderFieldName)
            f1.isAccessible = true
            val nativeLoader = f1.get(adLoadManager) ?: return 0.0

            val f2 = nativeLoader.javaClass.getDeclaredField("c")
            f2.isAccessible = true
            val cacheMap = f2.get(nativeLoader) as? ConcurrentHashMap<*, *> ?: return 0.0
            if (cacheMap.isEmpty()) return 0.0
            // Values are checked in map iteration order, and the first hit across all values wins:
            // first the object in field P, then the lists reached through field I.
            for (value in cacheMap.values) {
                // A value without field P throws into the outer catch, which abandons the
                // remaining values and returns 0.0.
                val f3 = value!!.javaClass.getDeclaredField("P")
                f3.isAccessible = true
                val adDataObj = f3.get(value)

                if (adDataObj != null) {
                    val foundPrice = getMatchingEcpm(adDataObj, info)
                    if (foundPrice != null) return foundPrice
                }

                // Failures here are caught per value. A missing I, l or g, a non-list in l or g,
                // or an item lacking W only skips the rest of this value.
                try {
                    val f4 = value.javaClass.getDeclaredField("I")
                    f4.isAccessible = true
                    val adRequestObj = f4.get(value)

                    if (adRequestObj != null) {
                        val f5 = adRequestObj.javaClass.getDeclaredField("l")
                        f5.isAccessible = true
                        val bidResponseList = f5.get(adRequestObj)
                        if (bidResponseList != null) {
                            val bidList = bidResponseList as List<*>
                            for (bidItem in bidList) {
                                val price = getMatchingEcpm(bidItem!!, info)
                                if (price != null) return price
                            }
                        }

                        // Reached only when no item in l matched, and g is then searched the same
                        // way.
                        val f6 = adRequestObj.javaClass.getDeclaredField("g")
                        f6.isAccessible = true
                        val waterfallList = f6.get(adRequestObj)
                        if (waterfallList != null) {
                            val waterfallList = waterfallList as List<*>
                            for (waterfallItem in waterfallList) {
                                val price = getMatchingEcpm(waterfallItem!!, info)
                                if (price != null) return price
                            }
                        }
                    }
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return 0.0
    }

    @Throws(IllegalAccessException::class, NoSuchFieldException::class)
    fun getMatchingEcpm(o: Any, info: ATAdInfo): Double? {
        // A W that is not a String or does not equal info.adsourceId gives null, so callers keep
        // searching. A missing W or M throws to the caller.
        val f3 = o.javaClass.getDeclaredField("W")
        f3.isAccessible = true
        val localUnitId = f3.get(o)
        if (localUnitId is String && localUnitId == info.adsourceId) {

            val f4 = o.javaClass.getDeclaredField("M")
            f4.isAccessible = true
            return f4.getDouble(o)
        }
        return null
    }

    // Probes the SDK's custom content review to locate the price: first widens the bounds, then bisects them.
    @JvmStatic
    fun findAdPrice(key: String, minPrice: Double, maxPrice: Double): Double {
        // contentInfo carries the key and is sent with every probe. A result equal to the probe
        // price marks that price as an upper bound, and -1.0 marks the probe as lying below. Any
        // exception gives 0.0.
        try {
            var currentMin = minPrice
            var currentMax = maxPrice
            var actualMax = -1.0
            val contentInfo = ATCustomContentInfo(key,null)
            val reviewList = ArrayList<ATCustomContentInfo>()
            reviewList.add(contentInfo)
            // While the probe at currentMin comes back as itself, it becomes actualMax and
            // currentMin drops fivefold. Example: minPrice 10 answered as 10, then 2 answered
            // otherwise, leaves the bracket 2 to 10.
            while (true) {
                val nextContentInfo = ATCustomContentInfo(currentMin,null)
                reviewList.clear()
                reviewList.add(contentInfo)
                reviewList.add(nextContentInfo)
                val res = ATSDKGlobalSetting.customContentReviewResult(reviewList)
                if (res.customContentDouble == currentMin) {
                    actualMax = currentMin
                    currentMin /= 5.0
                }else{
                    break
                }
            }
            // actualMax still being -1.0 means the very first probe at minPrice already failed, so
            // the search moves upward instead.
            if (actualMax == -1.0) {
                while (true) {
                    val nextContentInfo = ATCustomContentInfo(currentMax,null)
                    reviewList.clear()
                    reviewList.add(contentInfo)
                    reviewList.add(nextContentInfo)
                    val res = ATSDKGlobalSetting.customContentReviewResult(reviewList)
                    if (res.customContentDouble == -1.0) {
                        // A rejected currentMax becomes the new lower bound only if it lies above
                        // currentMin, and the ceiling doubles each time. Example: min 10, max 20,
                        // price near 50: 20 and 40 return -1.0, 80 does not, giving the bracket 40
                        // to 80.
                        if (currentMax <= currentMin) {
                            currentMax *= 2.0
                        } else {
                            currentMin = currentMax
                            currentMax *= 2.0
                        }
                    } else {
                        break
                    }
                }
                actualMax = currentMax
            }
            // This happens when maxPrice is below minPrice. For example, min 10 and max 5 with 5
            // accepted at once gives actualMax 5, so 10 is returned without bisecting.
            if (currentMin >= actualMax) {
                return currentMin
            }
            // The stopping gap is 1.0 from 25 up, 0.3 below 25 and 0.1 below 7, and the loop
            // tightens it again as actualMax falls.
            val step = if (actualMax < 25.0) 0.3 else 1.0
            var threshold = if (actualMax < 7.0) 0.1 else step
            while (actualMax - currentMin >= threshold) {
                // Example with bracket 40 to 80: probe 60, and an answer other than -1.0 sets
                // actualMax to 60; then 50, 45 and so on, until the gap drops under the threshold.
                val midPrice = (currentMin + actualMax) / 2
                val nextContentInfo = ATCustomContentInfo(midPrice,null)
                reviewList.clear()
                reviewList.add(contentInfo)
                reviewList.add(nextContentInfo)

                val res = ATSDKGlobalSetting.customContentReviewResult(reviewList)
                if (res.customContentDouble == -1.0) {
                    currentMin = midPrice
                } else {
                    actualMax = midPrice
                }
                if (actualMax < 25.0) threshold = 0.3
                if (actualMax < 7.0) threshold = 0.1
            }
            // The estimate is the midpoint of the final bracket, and a non-positive bound yields
            // 0.0.
            if (currentMin > 0 && actualMax > 0) return (currentMin + actualMax) / 2
            return 0.0
        } catch (e: Throwable) {
            return 0.0
        }
    }

    @JvmStatic
    fun mapNetworkFirmId(networkFirmId: Int): Int {
        // Ids above 100 pass through unchanged. Any other id not in the table, such as 100 or a
        // negative one, becomes 26. Example: 2 maps to 4, 101 stays 101.
        return if (networkFirmId > 100) {
            networkFirmId
        } else {
            when (networkFirmId) {
                1 -> 11
                2 -> 4
                3 -> 13
                6 -> 14
                13 -> 12
                28 -> 30
                33 -> 29
                48 -> 28
                50 -> 6
                57 -> 32
                59 -> 19
                else -> 26
            }
        }
    }

    @JvmStatic
    fun toEcpmInfo(info: ATAdInfo): BidPrice {
        val mappedNetworkFirmId = mapNetworkFirmId(info.networkFirmId)
        var rawEcpm = info.ecpm
        // Only an input networkFirmId of 2 maps to 4, so only those ads replace info.ecpm with
        // value_micros divided by 1000 to six places, HALF_UP. Example: 1500 becomes 1.5. A
        // missing key or a value that is not a Long keeps info.ecpm.
        if (mappedNetworkFirmId == 4) {
            val extInfo = info.extInfoMap
            if (extInfo != null) {
                try {
                    val micros = extInfo["value_micros"] as? Long
                    if (micros != null) {
                        rawEcpm = BigDecimal(micros).divide(BigDecimal(1000), 6, RoundingMode.HALF_UP).toDouble()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        return BidPrice(rawEcpm, mappedNetworkFirmId)
    }

    // Reads a value from o by field type, field name or method name, as the lookup describes; null on any failure.
    @JvmStatic
    fun resolveByLookup(o: Any?, lookup: ReflectionStep): Any? {
        return runCatching {
            // A null o makes the !! throw, and runCatching turns that, like any other exception,
            // into null.
            when (lookup.kind()) {
                "FIELD_TYPE" -> {
                    val typeName = lookup.value()
                    var clazz: Class<*>? = o!!.javaClass
                    // Searches from the subclass upward and stops before Object, taking the first
                    // declared field whose type name ends with the given text. Suffix matching
                    // lets Ad also match a type ending in BidAd, and within one class the pick
                    // follows declaredFields order, which the JVM does not specify.
                    while (clazz != null && clazz != Any::class.java) {
                        try {
                            val field = clazz.declaredFields.firstOrNull { it.type.name.endsWith(typeName) }
                            if (field != null) {
                                field.isAccessible = true
                                return@runCatching field.get(o)
                            }
                            clazz = clazz.superclass
                        } catch (e: NoSuchFieldException) {
                            clazz = clazz?.superclass
                        }
                    }
                    null
                }
                "FIELD_NAME" -> {
                    val fieldName = lookup.value()
                    val expectedType = lookup.typeName()
                    var clazz: Class<*>? = o!!.javaClass
                    // Climbs superclasses until a field of that name is found. When typeName is
                    // given, a same-named field of the wrong type counts as absent and the search
                    // continues upward.
                    while (clazz != null) {
                        try {
                            val field = clazz.getDeclaredField(fieldName)
                            if (expectedType != null && !field.type.name.endsWith(expectedType)) {
                                throw NoSuchFieldException("Field type mismatch")
                            }
                            field.isAccessible = true
                            return@runCatching field.get(o)
                        } catch (e: NoSuchFieldException) {
                            clazz = clazz?.superclass
                        }
                    }
                    null
                }
                "METHOD" -> invokeMethodByName(o!!, lookup.value(), null)
                else -> null
            }
        }.getOrNull()
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    @JvmStatic
    fun invokeMethodByName(target: Any, methodName: String, arg: Any?): Any? {
        // Matches by name only, so with overloads the first entry of declaredMethods is used. A
        // null arg always invokes with no arguments. When no method of that name is declared,
        // getDeclaredMethod's NoSuchMethodException moves the search to the superclass, and null
        // is returned once the hierarchy runs out. Exceptions from invoke propagate.
        var clazz: Class<*>? = target.javaClass
        while (clazz != null) {
            try {
                val methods = clazz.declaredMethods
                val found = methods.firstOrNull { it.name == methodName }
                    ?: clazz.getDeclaredMethod(methodName)
                if (!found.isAccessible) found.isAccessible = true
                return if (arg != null) found.invoke(target, arg)
                else found.invoke(target)
            } catch (_: NoSuchMethodException) {
            }
            clazz = clazz.superclass
        }
        return null
    }
}
