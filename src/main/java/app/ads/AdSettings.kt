package app.ads

/** SDK-wide ad settings; Slot is one placement's waterfall settings. */
object AdSettings {
    /** A placement as its strategy sees it: unit (placement) id, name, format code, retries. */
    class Slot(
        @JvmField val adUnit: String,
        @JvmField val name: String,
        @JvmField val format: Int,
        @JvmField val retryCount: Int
    )
}
