/*
 * AdConfigGetter runs once, under a lock, on the first read of entry's value; even a null result
 * is kept.
 */
package app.ads

/** The creative-check entry of the config, read once when first asked for. */
object AdConfigCache {
    @JvmField
    val entry: Lazy<AdConfigEntry?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AdConfigGetter().invoke() as AdConfigEntry? }
}
