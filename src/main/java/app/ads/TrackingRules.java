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
     * flags is keyed by networkId first and then by the adapter kind. The inner map is created on the first
     * set, and getFlag gives false for any pair never set.
     */
    public static void setFlag(int kind, int networkId, boolean blocked) {
        Integer key = networkId;
        Object byKind = flags.get(key);
        if (byKind == null) {
            byKind = new LinkedHashMap();
            flags.put(key, byKind);
        }
        ((Map)byKind).put(kind, blocked);
    }

    public static boolean getFlag(int kind, int networkId) {
        Map map = (Map)flags.get(networkId);
        if (map == null) {
            return false;
        }
        Boolean flag = (Boolean)map.get(kind);
        return flag != null ? flag.booleanValue() : false;
    }

    /**
     * A key is blocked once it has matched at least 10 times, and only while filtering is enabled.
     * A blank key is never blocked.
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
        boolean hit;
        if (string != null && !StringsKt.isBlank(string)) {
            FilterRule rule = CreativeCheckSettings.urlFilter;
            if (rule == null) {
                return false;
            }
            // Mode 1 checks the pattern, mode 2 the keyword list, mode 3 either of them.
            int mode = rule.getMode();
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        hit = false;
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
                        hit = matched || TrackingRules.matchesAny(string, rule.getKeywords());
                    }
                } else {
                    hit = TrackingRules.matchesAny(string, rule.getKeywords());
                }
            } else {
                String pattern = rule.getPattern();
                if (pattern != null && !StringsKt.isBlank(pattern)) {
                    try {
                        hit = new Regex(pattern).containsMatchIn(string);
                    }
                    catch (Exception exception) {
                        hit = false;
                    }
                } else {
                    hit = false;
                }
            }
            if (hit && !StringsKt.isBlank(key)) {
                // With 9 earlier matches this stores 10, from which point isBlocked returns true
                // for the key.
                int count = ((Number)matchCounts.getOrDefault(key, 0)).intValue();
                matchCounts.put(key, count + 1);
            }
            return hit;
        }
        return false;
    }

    /**
     * Returns true at the first keyword equal to the string, ignoring case. A null keyword matches
     * only a null string, and a null or empty list never matches.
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
}
