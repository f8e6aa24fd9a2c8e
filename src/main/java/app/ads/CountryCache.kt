/*
 * Empty until assigned; one value shared across the process.
 */
package app.ads

/** The device's country once looked up (DeviceUtil.isUsCountry). */
object CountryCache {
    var country = ""
}
