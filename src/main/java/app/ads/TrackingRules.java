package app.ads;

import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

import rules.FilterRule;

/**
 * All state is static and lives for the whole process. matchCounts feeds isBlocked, and flags
 * holds per-pair booleans.
 */
public final class TrackingRules {
    public static final LinkedHashMap matchCounts = new LinkedHashMap();
    public static final LinkedHashMap flags = new LinkedHashMap();

    /**
     * flags is keyed by n2 first and then by n. The inner map is created on the first set, and
     * getFlag gives false for any pair never set.
     */
    public static void setFlag(int n, int n2, boolean bl) {
        LinkedHashMap linkedHashMap = flags;
        Integer key = n2;
        Object object2 = linkedHashMap.get(key);
        if (object2 == null) {
            object2 = new LinkedHashMap();
            linkedHashMap.put(key, object2);
        }
        ((Map)object2).put(n, bl);
    }

    public static boolean getFlag(int n, int n2) {
        Map map = (Map)flags.get(n2);
        if (map == null) {
            return false;
        }
        Boolean flag = (Boolean)map.get(n);
        return flag != null ? flag.booleanValue() : false;
    }

    /**
     * A key is blocked once it has matched at least 10 times, and only while filtering is enabled.
     * A key for which u_2.y holds is never blocked.
     */
    public static boolean isBlocked(@NotNull String string) {
        boolean enabled = TrackingRules.isEnabled();
        if (!enabled) {
            return false;
        }
        if (StringsKt.isBlank(string)) {
            return false;
        }
        return ((Number)matchCounts.getOrDefault(string, 0)).intValue() >= 10;
    }

    /**
     * Reports whether the string matches the current rule and, on a match, counts the match under
     * key. A null string, a missing rule, or a mode other than 1, 2 or 3 gives false and counts
     * nothing.
     */
    public static boolean matchAndCount(String string, @NotNull String key) {
        boolean bl;
        if (string != null && !StringsKt.isBlank(string)) {
            FilterRule rule = CreativeCheckSettings.urlFilter;
            if (rule == null) {
                return false;
            }
            // Mode 1 checks the pattern, mode 2 the keyword list, mode 3 either of them.
            int n = rule.getMode();
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        bl = false;
                    } else {
                        String pattern = rule.getPattern();
                        boolean matched;
                        if (pattern != null && !StringsKt.isBlank(pattern)) {
                            try {
                                // An invalid pattern counts as no match instead of throwing. The
                                // pattern is compiled again on every call.
                                matched = new Regex(pattern).containsMatchIn(string);
                            }
                            catch (Exception exception) {
                                matched = false;
                            }
                        } else {
                            matched = false;
                        }
                        bl = matched || TrackingRules.matchesAny(string, rule.getKeywords());
                    }
                } else {
                    bl = TrackingRules.matchesAny(string, rule.getKeywords());
                }
            } else {
                String pattern = rule.getPattern();
                if (pattern != null && !StringsKt.isBlank(pattern)) {
                    try {
                        bl = new Regex(pattern).containsMatchIn(string);
                    }
                    catch (Exception exception) {
                        bl = false;
                    }
                } else {
                    bl = false;
                }
            }
            if (bl && !StringsKt.isBlank(key)) {
                LinkedHashMap linkedHashMap = matchCounts;
                // With 9 earlier matches this stores 10, from which point isBlocked returns true
                // for the key.
                int n2 = ((Number)linkedHashMap.getOrDefault(key, 0)).intValue();
                linkedHashMap.put(key, n2 + 1);
            }
            return bl;
        }
        return false;
    }

    /**
     * Returns true at the first keyword for which q_2.i holds. A null keyword matches only a null
     * string, and a null or empty list never matches.
     */
    public static boolean matchesAny(String string, List list) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String keyword = (String)iterator.next();
                boolean matched;
                if (string != null && keyword != null) {
                    matched = StringsKt.equals(string, keyword, true);
                } else {
                    matched = string == keyword;
                }
                if (matched) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No rule, or mode 0, turns blocking off.
     */
    public static boolean isEnabled() {
        FilterRule rule = CreativeCheckSettings.urlFilter;
        return rule != null && rule.getMode() != 0;
    }

    // The names the creative checks use for the same flags and switch.
    public static void markBlocked(int n, int n2, boolean bl) {
        setFlag(n, n2, bl);
    }

    public static void recordFrequency(int n, int n2, boolean bl) {
        setFlag(n, n2, bl);
    }

    public static boolean isEnabled(int n, int n2) {
        return getFlag(n, n2);
    }

    public static boolean isRuleActive() {
        return isEnabled();
    }
}
