/*
 * Extracts creative facts from an ad object by reflection paths taken from remote config. resolve
 * checks the ad, the config and its allowed types, loads the creative-check entry and picks the
 * network's paths. It then parses them with Gson into per-fact lists of step groups and fills an
 * AdPayload one fact at a time through AdPlatformResolver.evaluateFirstString.
 */
package app.ads;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Reads the creative of one of AdMob's ad objects into an AdPayload, the way AdPlatformResolver
 * reads the mediation's: the config's creative-check entry ("2") holds, per network name, the
 * reflection paths of each creative fact (bundle_id, adm, deeplink, click_url, landing_url,
 * fallback_url); each fact is the first path group that ends in a value.
 */
public final class NetworkAdResolver {
    public static AdPayload resolveAdapter(Object ad, AdType adType) {
        return resolve(ad, adType, PlatformNames.admob);
    }

    /**
     * Returns null when there is no config, the type is not allowed, or the entry has no paths for
     * the network; anything that throws also gives null.
     */
    static AdPayload resolve(Object ad, AdType adType, String network) {
        try {
            RemoteConfig remote = AdConfigHolder.adConfig;
            AdConfigData config = remote != null ? remote.adConfig : null;
            // The ad type's code must appear in the allowed types; a null ad or a missing list
            // stops here.
            if (ad == null || config == null || config.getAllowedTypes() == null || !config.getAllowedTypes().contains(adType.code)) {
                return null;
            }
            AdConfigEntry entry = (AdConfigEntry) new AdConfigGetter().invoke();
            if (entry == null || entry.rawJson == null) {
                return null;
            }
            JSONObject paths = new JSONObject(entry.rawJson).optJSONObject(network);
            if (paths == null) {
                return null;
            }
            // Each fact maps to a list of alternative paths, and each path is a list of
            // ReflectionStep, which is why the type is nested twice.
            Map<String, List<List<ReflectionStep>>> groups = JsonHolder.GSON.fromJson(paths.toString(),
                new TypeToken<Map<String, List<List<ReflectionStep>>>>() { }.getType());
            // The payload starts from an empty JSON object and gets the network name and the type
            // code as text, so a code of 3 is stored as "3".
            AdPayload payload = new AdPayload(new JSONObject());
            payload.networkName = network;
            payload.adType = String.valueOf(adType.code);
            payload.bundleId = read(ad, groups, "bundle_id");
            payload.adm = read(ad, groups, "adm");
            payload.deeplink = read(ad, groups, "deeplink");
            payload.clickUrl = read(ad, groups, "click_url");
            payload.landingUrl = read(ad, groups, "landing_url");
            payload.fallbackUrl = read(ad, groups, "fallback_url");
            return payload;
        } catch (Throwable th) {
            return null;
        }
    }

    private static String read(Object ad, Map<String, List<List<ReflectionStep>>> groups, String fact) {
        List<List<ReflectionStep>> paths = groups.get(fact);
        // A fact with no paths in the config comes back as an empty string, not null.
        return paths == null ? "" : AdPlatformResolver.evaluateFirstString(ad, paths);
    }
}
