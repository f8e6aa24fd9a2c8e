package app.ads;

import rules.FilterRule;

/** Settings from the config: debug mode and the creative filter rule. */
public final class AdPaddings {
    public static boolean enabled;
    public static FilterRule urlFilter;
}
