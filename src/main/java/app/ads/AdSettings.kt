package app.ads

/** SDK-wide ad settings; Slot is one placement's waterfall settings. */
object AdSettings {
    /** The revenue total of the current 24-hour window (PaidDataReportTask), from the stored d2. */
    @JvmField
    var revenueTotal = KvStore.getMmkv()?.decodeDouble("d2") ?: 0.0

    /** A placement as its strategy sees it: unit (placement) id, name, format code, retries. */
    class Slot(
        @JvmField val adUnit: String,
        @JvmField val name: String,
        @JvmField val format: Int,
        @JvmField val retryCount: Int
    )
}
