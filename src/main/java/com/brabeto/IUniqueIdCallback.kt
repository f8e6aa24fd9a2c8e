package com.brabeto

/**
 * 总的唯一id回调
 */
interface IUniqueIdCallback {
    /**
     * 获取唯一id
     */
    fun onResult(uniqueId: String, countryCode: String)
}
