/*
 * Keeps process-wide ad state in static fields that other classes read and write, and resolves
 * per-unit config entries. findAdUnitConfig fills configStore's map lazily. It tries a cached load
 * first, then a refresh, and refreshes again whenever the store reports expiry, either inline or
 * on an IO coroutine. isSceneBlocked only reads blockedTypes, a map from scene key to a set of
 * type numbers.
 */
package app.ads;

import android.content.Context;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import app.model.AdInfo;
import app.ads.model.AdmobBarMode;
import app.ads.model.FanBarMode;
import app.model.AdItem;
import app.model.AdUnitConfig;
import appcore.AppContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdConfigHolder {
    public static String sdkVersion = "";
    public static String appVersion = "";
    /** The ads server's base URL. */
    public static String baseUrl = "";
    /** The request signing key; the code gives it no value. */
    public static String signKey = "";
    public static boolean debugEnabled;
    public static InitKeys keyHolder;
    public static TokenPair mintegralKeys;
    /** MAX banner refresh seconds. */
    public static long bannerRefreshSeconds;
    /** Banner side padding in px per unit id. */
    public static final HashMap bannerPaddings = new HashMap<>();
    public static long lastClickTime;
    public static AdItem lastClickedAd;
    public static boolean initialized;
    public static AdInfo lastAdInfo;
    public static long initTime;
    public static String channel = "";
    public static AdStrategy strategy;
    public static AdUnitConfigStore configStore;
    public static boolean asyncRefreshEnabled;
    public static String sessionId = "";
    public static long lastRefreshTime;
    public static List adUnitList;
    public static RemoteConfig adConfig;
    public static int adTest;
    public static final HashMap adUnitCache = new HashMap<>();
    public static String userGroup = "";
    public static final LinkedHashMap blockedTypes = new LinkedHashMap<>();
    public static AdmobBarMode admobBarMode = AdmobBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT;
    public static FanBarMode fanBarMode = FanBarMode.WINDOW_OPT_OUT_EDGE_TO_EDGE_ENFORCEMENT;
    public static int mode = 1;

    /**
     * Returns null when configStore or the app context is null, or when the map is still empty
     * after both loads. All three isEmpty checks use the map captured once here, so a load only
     * counts if it fills that same map instance in place.
     */
    public static AdUnitConfig.Entry findAdUnitConfig(String str) {
        AdUnitConfigStore configStore = AdConfigHolder.configStore;
        AdUnitConfig.Entry entry = null;
        if (configStore != null) {
            Context context = AppContext.getContext();
            if (context != null) {
                HashMap configs = configStore.configs;
                // loadCached is tried first, and refresh runs only if the map is still empty after
                // it, so a successful cached load avoids the refresh.
                if (configs.isEmpty()) {
                    configStore.loadCached(context);
                }
                if (configs.isEmpty()) {
                    configStore.refresh(context, false);
                }
                if (!configs.isEmpty()) {
                    if (AdUnitConfigStore.isExpired(context)) {
                        // The coroutine path is taken only when asyncRefreshEnabled is set and the
                        // clock's minute is 0, e.g. from 14:00:00 to 14:00:59. At any other minute
                        // the refresh runs on the calling thread. launch returns at once, so on
                        // that path the lookup below reads the entries present now, which may be
                        // the expired ones.
                        if (asyncRefreshEnabled && Calendar.getInstance().get(Calendar.MINUTE) == 0) {
                            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConfigRefreshTask(configStore, context, null));
                        } else {
                            configStore.refresh(context, false);
                        }
                    }
                    // A unit id with no entry gives null, the same result as an unavailable store.
                    entry = (AdUnitConfig.Entry) configs.get(str);
                }
            }
        }
        return entry;
    }

    /**
     * Whether the config blocks the ad type in the scene (placement). An empty key always returns
     * false, as does a key with no set. For example, the set {3, 5} matches only types 3 and 5,
     * while {-1} matches any type.
     */
    public static boolean isSceneBlocked(@NotNull String str, int i) {
        if (str.length() == 0) {
            return false;
        }
        // -1 in the set stands for every type
        Set set = (Set) blockedTypes.get(str);
        return set != null && set.contains(Integer.valueOf(-1)) || set != null && set.contains(Integer.valueOf(i));
    }
}
