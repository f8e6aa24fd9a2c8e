/*
 * On each invoke, returns the remote config's ad-section entry stored under key "2", or null when
 * the config, the section or that key is missing.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

public final class AdConfigGetter implements Function0 {
    @Override
    public final Object invoke() {
        RemoteConfig config = AdConfigHolder.adConfig;
        if (config != null) {
            AdSection section = config.adSection;
            if (section != null && section.entries.containsKey("2")) {
                return section.entries.get("2");
            }
        }
        return null;
    }
}
