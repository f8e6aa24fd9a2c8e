/*
 * Static mutable settings: debugEnabled is false and urlFilter null until assigned.
 */
package app.ads;

import rules.FilterRule;

/** Settings from the config: debug mode and the creative filter rule. */
public final class CreativeCheckSettings {
    public static boolean debugEnabled;
    public static FilterRule urlFilter;
}
