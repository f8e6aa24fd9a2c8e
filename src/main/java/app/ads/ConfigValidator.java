package app.ads;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import stdlib.LazyValue;
import stdlib.LazyValues;

/**
 * 广告参数校验器
 */
public final class ConfigValidator {

    public static final LazyValue validatorState = LazyValues.of(new ValidatorStateFactory());

    /**
     * Needs an id that is non-empty and not "null" in any case, plus at least one non-blank URL.
     * For example, id "7" with only fallbackUrl set is valid.
     */
    public static boolean isValid(@NotNull AdPayload adInfo) {
        String sId = adInfo.id;
        return (sId == null || sId.length() == 0 || "null".equalsIgnoreCase(adInfo.id)) ? false :
                (!(adInfo.primaryUrl == null || StringsKt.isBlank(adInfo.primaryUrl)) ||
                        !(adInfo.secondaryUrl == null || StringsKt.isBlank(adInfo.secondaryUrl)) ||
                        !(adInfo.fallbackUrl == null || StringsKt.isBlank(adInfo.fallbackUrl)));
    }
}
