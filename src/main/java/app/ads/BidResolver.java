/*
 * Pulls a bid value out of a mediation SDK's objects by reflection and wraps it as an AdPayload.
 * resolvePayload first checks the remote config's allowed ad type codes. It then gets the network
 * manager through a static getter, looks up the ad unit and its adapter, and reads the adapter's
 * name. The name picks AdMob or Meta and that network's source paths, whose reflection steps lead
 * from the adapter down to the value passed to AdSdkInitializer.createAd. runIf runs a lambda only
 * when its flag is true.
 */
package app.ads;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class BidResolver {
    /**
     * Returns null unless the config allows adType.code and the reflected adapter is named for AdMob
     * or Meta. A source path with a matching format code must also exist, and the reflection path
     * must end in a non-null value. Any Throwable also yields null.
     */
    public static AdPayload resolvePayload(@NotNull String adUnitId, @NotNull AdType adType) {
        // With no remote config or no ad config data, the method falls through and returns null.
        RemoteConfig remoteConfig = AdConfigHolder.adConfig;
        AdPayload payload = null;
        if (remoteConfig != null) {
            AdConfigData config = remoteConfig.adConfig;
            if (config != null) {
                List<Integer> allowedIds = config.getAllowedTypes();
                // A null allowed list blocks every type, just as a list without adType.code does.
                if (allowedIds != null && allowedIds.contains(adType.code)) {
                    try {
                        // Finds, through reflection, the mediation adapter that serves this ad unit
                        Object adapter;
                        try {
                            Object networkManager;
                            try {
                                // The method is invoked with a null receiver, so the getter must
                                // be static. Any failure in finding or calling it leaves
                                // networkManager null.
                                Method declaredMethod = Class.forName(SdkStrings.networkSdkClass).getDeclaredMethod(SdkStrings.networkManagerGetter, null);
                                declaredMethod.setAccessible(true);
                                networkManager = declaredMethod.invoke(null, null);
                            } catch (Throwable th) {
                                networkManager = null;
                            }
                            // A null manager skips the unit lookup, and a null unit skips the
                            // adapter lookup, so each missing link ends in a null adapter rather
                            // than a throw.
                            Object adUnit = networkManager != null ? AdEcpmUtils.invokeMethodByName(networkManager, SdkStrings.unitLookupMethod, adUnitId) : null;
                            adapter = adUnit != null ? AdEcpmUtils.invokeMethodByName(adUnit, SdkStrings.unitAdapterMethod, null) : null;
                        } catch (Throwable th) {
                            adapter = null;
                        }
                        if (adapter == null) {
                            return null;
                        }
                        String adapterName;
                        try {
                            Object value = AdEcpmUtils.invokeMethodByName(adapter, SdkStrings.adapterNameMethod, null);
                            // Non-String results become null, and the check below also treats a
                            // blank name, such as a single space, as missing.
                            adapterName = value instanceof String ? value.toString() : null;
                        } catch (Throwable th) {
                            adapterName = null;
                        }
                        if (adapterName == null || StringsKt.isBlank(adapterName)) {
                            adapterName = null;
                        }
                        if (adapterName == null) {
                            return null;
                        }
                        // The comparison ignores case, so upper- and lower-case spellings of the
                        // network constant both match.
                        boolean isAdmob = StringsKt.equals(SdkStrings.admobNetworkName, adapterName, true);
                        int id = adType.code;
                        AdPlatform biddingPlatform;
                        AdSourcePath sourcePath = null;
                        if (isAdmob) {
                            biddingPlatform = AdPlatform.PLATFORM_ADMOB;
                            // The first path whose format code equals adType.code wins, and later
                            // duplicates are ignored.
                            Iterator<AdSourcePath> it = config.getAdmobSources().iterator();
                            while (it.hasNext()) {
                                AdSourcePath next = it.next();
                                if (next.getAdType() == id) {
                                    sourcePath = next;
                                    break;
                                }
                            }
                        } else if (StringsKt.equals(SdkStrings.metaNetworkName, adapterName, true)) {
                            biddingPlatform = AdPlatform.PLATFORM_META;
                            Iterator<AdSourcePath> it2 = config.getMetaSources().iterator();
                            while (it2.hasNext()) {
                                AdSourcePath next2 = it2.next();
                                if (next2.getAdType() == id) {
                                    sourcePath = next2;
                                    break;
                                }
                            }
                        } else {
                            // Any other adapter name leaves the platform null, and the method
                            // returns null below.
                            biddingPlatform = null;
                        }
                        if (biddingPlatform == null || sourcePath == null) {
                            return null;
                        }
                        List<ReflectionStep> path = sourcePath.getPath();
                        // Walks the configured reflection path down to the bid value
                        Object value = adapter;
                        try {
                            // Each step takes the previous value as its input. A null partway
                            // through stops the walk with value null, and an empty path leaves the
                            // adapter itself as the value.
                            for (ReflectionStep step : path) {
                                if (value == null) {
                                    break;
                                }
                                value = AdEcpmUtils.resolveByLookup(value, step);
                            }
                        } catch (Throwable th) {
                            value = null;
                        }
                        if (value == null) {
                            return null;
                        }
                        // Any throw from createAd or the earlier steps is caught by the outer
                        // handler and gives a null payload.
                        payload = AdSdkInitializer.INSTANCE.createAd(value, biddingPlatform, adType);
                    } catch (Throwable th) {
                        payload = null;
                    }
                }
            }
        }
        return payload;
    }

    /**
     * Evaluates function0 only when predicate is true and returns nothing.
     */
    public static final void runIf(boolean predicate, Function0 function0) {
        if (predicate) {
            function0.invoke();
        }
    }
}
