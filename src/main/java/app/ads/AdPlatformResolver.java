/*
 * Resolves an ad payload from a mediated network object by walking reflection-step paths taken
 * from the remote ad config. evaluateFirstString tries path groups in order and returns the first
 * value it reaches, as a string. resolveAdapter uses that string to name the platform, AdMob or
 * Meta, then picks the configured source for the requested ad type. It walks that source's path on
 * the same object and hands the value to AdSdkInitializer.createAd. Failures in either method end
 * in an empty string or null instead of an exception.
 */
package app.ads;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;


public final class AdPlatformResolver {

    /**
     * Returns "" when no group yields a value. A null groups list makes the loop throw, and the
     * outer catch turns that into "" as well.
     */
    public static String evaluateFirstString(Object input, List<List<ReflectionStep>> groups) {
        Object firstResult;
        try {
            firstResult = null;
            // Iterate each group until one path yields a non-null value.
            for (List<ReflectionStep> group : groups) {
                Object invocationResult;
                if (input != null) {
                    try {
                        Object current = input;
                        for (ReflectionStep path : group) {
                            // A null part way through ends this group's walk with null, so the
                            // next group is tried.
                            if (current == null) {
                                break;
                            }
                            current = AdEcpmUtils.resolveByLookup(current, path);
                        }
                        invocationResult = current;
                    } catch (Throwable th) {
                        invocationResult = null;
                    }
                } else {
                    invocationResult = null;
                }

                // Example: with groups [[s1, s2], [s3]], if s1 gives null, the first group yields
                // null; if s3 then gives 42, the result is "42".
                String nextString = invocationResult != null ? invocationResult.toString() : null;
                if (nextString != null) {
                    firstResult = nextString;
                    break;
                }
            }
            if (firstResult == null) {
                firstResult = "";
            }
        } catch (Throwable th) {
            firstResult = "";
        }
        return (String) firstResult;
    }

    /**
     * Returns null when the config is missing, has no name paths, does not allow this ad type, or
     * names no matching platform or source.
     */
    public static AdPayload resolveAdapter(@NotNull Object sourceNetwork, @NotNull AdType adType) {
        AdConfigData config = null;
        AdPlatform mediationPlatform = null;
        AdSourcePath targetResponse = null;
        try {
            RemoteConfig requestConfig = AdConfigHolder.adConfig;
            if (requestConfig != null) {
                config = requestConfig.adConfig;
            }
            if (config == null || config.getNetworkNamePaths() == null) return null;

            List<Integer> dimensionCodes = config.getAllowedTypes();
            // The ad type's code must appear in the config's allowed list.
            if (dimensionCodes == null || !dimensionCodes.contains(adType.code)) return null;

            List<List<ReflectionStep>> reflCfgList = config.getNetworkNamePaths();
            // Identify the source network based on configured hint values.
            String dynamicValue = evaluateFirstString(sourceNetwork, reflCfgList);
            String resolvedKey = dynamicValue;
            // A blank name, including the "" fallback, counts as no platform.
            if (StringsKt.isBlank(resolvedKey)) resolvedKey = null;

            if (resolvedKey != null) {
                // Platform names are compared ignoring case.
                if (StringsKt.equals(PlatformNames.admob, resolvedKey, true)) {
                    AdConfigData currentConfig = config;
                    mediationPlatform = AdPlatform.PLATFORM_ADMOB;
                    int typeCode = adType.code;
                    List<AdSourcePath> priorityPayload = currentConfig.getAdmobSources();
                    Iterator<AdSourcePath> adSources = priorityPayload.iterator();
                    while (adSources.hasNext()) {
                        // The first source whose ad type equals the requested code wins; later
                        // entries with the same type are ignored.
                        AdSourcePath sourceEntry = (AdSourcePath) adSources.next();
                        if (sourceEntry.getAdType() == typeCode) {
                            targetResponse = sourceEntry;
                            // Found requested priority payload -> break
                            break;
                        }
                    }
                } else if (StringsKt.equals(PlatformNames.meta, resolvedKey, true)) {
                    AdConfigData currentConfig = config;
                    // Same lookup as the AdMob branch, but over the Meta source list.
                    mediationPlatform = AdPlatform.PLATFORM_META;
                    int typeCode = adType.code;
                    List<AdSourcePath> priorityPayload = currentConfig.getMetaSources();
                    Iterator<AdSourcePath> adSources = priorityPayload.iterator();
                    while (adSources.hasNext()) {
                        AdSourcePath sourceEntry = (AdSourcePath) adSources.next();
                        if (sourceEntry.getAdType() == typeCode) {
                            targetResponse = sourceEntry;
                            // Found requested priority payload -> break
                            break;
                        }
                    }
                }
            }

            Object resolvedValue = null;
            // If no source matched, the value stays null and the method returns null.
            if (targetResponse != null) {
                List<ReflectionStep> URLGroups = targetResponse.getPath();
                if (sourceNetwork != null) {
                    try {
                        Object current = sourceNetwork;
                        for (ReflectionStep pathEntry : URLGroups) {
                            if (current == null) break;
                            current = AdEcpmUtils.resolveByLookup(current, pathEntry);
                        }
                        resolvedValue = current;
                    } catch (Throwable th) {
                        resolvedValue = null;
                    }
                } else {
                    resolvedValue = null;
                }
            }

            // Build the payload from the detected platform and the resolved value.
            if (resolvedValue != null && mediationPlatform != null) {
                // Needs both a resolved value and a detected platform; the platform is set
                // whenever a source was found.
                return AdSdkInitializer.INSTANCE.createAd(resolvedValue, mediationPlatform, adType);
            }
            return null;
        } catch (Throwable th) {
            // Any exception during lookup or payload creation yields null.
            return null;
        }
    }
}
