/*
 * Process-wide holder of the remote ad config. load first applies the copy stored under data0 when
 * nothing is in memory, then lets one fetch at a time run through ConfigLoader, and after a
 * successful fetch adds the creative-check data. apply copies each config field into the static
 * settings of AdConfigHolder, CreativeCheckSettings, ReportState and the unit store, which is
 * where the rest of the SDK reads them.
 */
package app.ads

import android.content.Context
import app.model.AdUnitConfig
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the SDK config: loads the stored one, fetches a new one (/shell/dinit, then the
 * creative-check config from /shell/ga/dinit) and applies it to the SDK's settings.
 */
object AdConfigManager {
    /** True once a config has been fetched from the server and applied. */
    @JvmField
    val loaded = AtomicBoolean(false)

    /** True while a fetch runs. */
    @JvmField
    val loading = AtomicBoolean(false)

    @JvmField
    var loadJob: Job? = null

    @JvmField
    var config: RemoteConfig? = null

    /** Waiters told when a forced fetch has applied a config. */
    @JvmField
    val pendingCallbacks = ConcurrentLinkedQueue<ReadyCallback>()

    fun interface ReadyCallback {
        fun onReady()
    }

    /** A new client for each fetch (SignInterceptor signs once per instance); null without a base URL. */
    val initApi: InitApi?
        get() = try {
            CreativeCheckApi.InitApiFactory.retrofit().create(InitApi::class.java)
        } catch (e: Exception) {
            null
        }

    /** Gives each unit's items the unit's placement and format, which the config lists once per unit. */
    @JvmStatic
    fun fromData(data: RemoteConfig): RemoteConfig {
        // Mutates the items in place and returns the same object. For example, a unit with
        // placement p and format 4 gives each of its items placementId p and adType 4.
        for (unit in data.units) {
            for (item in unit.items) {
                item.placementId = unit.placementId
                item.adType = unit.adType
            }
        }
        return data
    }

    /** The config stored by the last fetch (data0), or null when none or unreadable. */
    @JvmStatic
    fun loadStored(): RemoteConfig? = try {
        // A missing key gives null, and malformed JSON is caught and also gives null, so a bad
        // stored copy never stops load.
        KvStore.getString("data0")?.let { JsonHolder.GSON.fromJson(it, RemoteConfig::class.java) }
    } catch (e: Exception) {
        null
    }

    /** Applies a fetched config: the SDK's settings follow it and the config counts as loaded. */
    fun applyConfig(config: RemoteConfig) {
        apply(config)
        // Set after apply, so a thread that reads loaded as true also sees the settings already
        // written.
        loaded.set(true)
    }

    private fun apply(config: RemoteConfig) {
        this.config = config
        AdConfigHolder.adConfig = config
        AdConfigHolder.channel = config.channel
        AdConfigHolder.debugEnabled = config.debugEnabled
        CreativeCheckSettings.debugEnabled = config.debugEnabled
        CreativeCheckSettings.urlFilter = config.urlFilter
        AdConfigHolder.adTest = config.adTest
        AdConfigHolder.keyHolder = InitKeys(config.maxSdkKey)
        AdConfigHolder.mintegralKeys = TokenPair(config.mintegralAppId, config.mintegralAppKey)
        AdConfigHolder.bannerRefreshSeconds = config.bannerRefreshSeconds
        AdConfigHolder.admobBarMode = config.admobBarMode
        AdConfigHolder.fanBarMode = config.fanBarMode
        // The padding and blocked-scene maps are replaced, not merged, so entries absent from the
        // new config disappear.
        AdConfigHolder.bannerPaddings.clear()
        AdConfigHolder.bannerPaddings.putAll(config.bannerPaddings)
        AdConfigHolder.blockedTypes.clear()
        for ((placement, types) in config.blockedScenes) {
            // Each set is copied, so the holder never shares a set with the config object.
            AdConfigHolder.blockedTypes[placement] = HashSet(types)
        }
        ReportState.eventConfig = config.eventConfig
        ReportState.bannerPlacements = config.bannerPlacements
        ReportState.fullScreenPlacements = config.fullScreenPlacements
        // AdManager's type-4 holder loads the rewarded placements (format 4), not the natives.
        ReportState.nativePlacements = config.units.filter { it.adType == 4 }.map { it.placementId }
        val store = AdConfigHolder.configStore ?: AdUnitConfigStore().also { AdConfigHolder.configStore = it }
        store.fill(config)
        // The channel that the loading paths read (data3).
        KvStore.put("data3", config.channel)
    }

    /**
     * Uses the stored config until a fetch succeeds, fetches the config and, once it is applied,
     * the creative-check config.
     */
    suspend fun load(context: Context, force: Boolean) {
        // The stored copy is used only when no config is in memory, so a later load never
        // overwrites a fetched config with the stored one.
        if (config == null) {
            loadStored()?.let { apply(fromData(it)) }
        }
        // Only one caller gets past this check while loading is true; later callers return after
        // the stored-copy step.
        if (!loading.compareAndSet(false, true)) return
        ConfigLoader(this, context, force).fetchConfig()
        // Skipped while no fetch has been applied, because the creative request lists the
        // placements of the config in use.
        if (loaded.get()) {
            fetchCreativeConfig()
        }
    }

    /** Fetches the creative-check config for the config's placements into the config in use. */
    suspend fun fetchCreativeConfig() {
        // The config is captured once, so the creative data lands on the config that was current
        // when the fetch began, even if another is applied meanwhile.
        val current = config ?: return
        try {
            val placements = ArrayList<ConfigData>()
            val fetchedAt = KvStore.getLong("data2")
            for (unit: AdUnitConfig.Entry in current.units) {
                val placement = ConfigData()
                placement.name = unit.placementId
                // Example: units p1 of format 2 and p2 of format 4 give two entries, with segments
                // [2] and [4].
                placement.segments = listOf(unit.adType)
                placement.timestamp = fetchedAt
                placements.add(placement)
            }
            val creative = CreativeCheckApi.InitApiFactory.create().fetchInit(ItemListHolder(placements))
            current.adConfig = creative.adConfig
            current.adSection = creative.adSection
        } catch (e: Exception) {
            // The creative check stays off until a later fetch succeeds.
        }
    }

    /** Starts a config load unless one runs (the retry after a failed or expired fetch). */
    @JvmStatic
    fun reload(context: Context, force: Boolean) {
        // A quick check that avoids launching a job load would turn away anyway; load's
        // compareAndSet is the real guard.
        if (loading.get()) return
        val appContext = context.applicationContext
        // loadJob is replaced by each launch, and the job runs on GlobalScope, not tied to any
        // lifecycle.
        loadJob = GlobalScope.launch { load(appContext, force) }
    }
}
