/*
 * Checks an AdPayload: it is valid only when bundleId is non-empty and not the text "null" in any
 * letter case, and at least one of deeplink, clickUrl or fallbackUrl is non-blank; e.g. bundleId
 * "NULL" fails at once.
 */
package app.ads;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 广告参数校验器
 */
public final class ConfigValidator {

    public static final Lazy networkApi = LazyKt.lazy(new ApiProxyFactory());

    public static boolean isValid(@NotNull AdPayload adInfo) {
        String bundleId = adInfo.bundleId;
        return (bundleId == null || bundleId.length() == 0 || "null".equalsIgnoreCase(adInfo.bundleId)) ? false :
                (!(adInfo.deeplink == null || StringsKt.isBlank(adInfo.deeplink)) ||
                        !(adInfo.clickUrl == null || StringsKt.isBlank(adInfo.clickUrl)) ||
                        !(adInfo.fallbackUrl == null || StringsKt.isBlank(adInfo.fallbackUrl)));
    }
}
