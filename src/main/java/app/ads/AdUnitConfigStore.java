/*
 * Keeps a map of unit configs by placement id, filled from a RemoteConfig. loadCached fills it
 * from the stored config. refresh fills it from the config in use and may ask AdConfigManager to
 * reload, using isExpired and the stored fetch time to decide. fill replaces the whole map under
 * the instance lock.
 */
package app.ads;

import android.content.Context;

import java.util.HashMap;

import app.model.AdUnitConfig;

/** The game's placements by id, taken from the config in use or the stored one. */
public final class AdUnitConfigStore {
    /** A config fetched longer ago than this is fetched again. */
    public static final long EXPIRY_MS = 60 * 60 * 1000L;

    public final HashMap<String, AdUnitConfig.Entry> configs = new HashMap<>();

    /** Fills the map from the config stored by the last fetch (data0). */
    public void loadCached(Context context) {
        RemoteConfig stored = AdConfigManager.loadStored();
        if (stored != null) {
            fill(AdConfigManager.fromData(stored));
        }
    }

    /** Fills the map from the config in use and fetches a new one when forced or expired. */
    public void refresh(Context context, boolean force) {
        RemoteConfig config = AdConfigManager.config;
        if (config != null) {
            fill(config);
        }
        if (force || isExpired(context)) {
            // This only starts a reload. refresh does not refill the map afterwards, so the map
            // keeps the config read above.
            AdConfigManager.reload(context, force);
        }
    }

    public synchronized void fill(RemoteConfig config) {
        configs.clear();
        for (AdUnitConfig.Entry entry : config.units) {
            // A later entry with the same placement id replaces an earlier one.
            configs.put(entry.placementId, entry);
        }
    }

    /** True when no fetch is stored or the last one (data2) is older than EXPIRY_MS. */
    public static boolean isExpired(Context context) {
        long fetchedAt = KvStore.getLong("data2");
        // With EXPIRY_MS at 3,600,000, a fetch 61 minutes old (3,660,000 ms) is expired, and one
        // exactly 60 minutes old is not.
        return fetchedAt == 0L || System.currentTimeMillis() - fetchedAt > EXPIRY_MS;
    }
}
