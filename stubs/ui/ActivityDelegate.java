// Stand-in for an androidx.appcompat internal (per-app locales) under the invented name the code calls: called members only, no behaviour.
package ui;

import android.content.Context;
import android.os.LocaleList;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import locale.LocaleListHolder;

public class ActivityDelegate {
    public static final List<WeakReference<ActivityDelegate>> activeDelegates = new ArrayList<>();
    public static LocaleListHolder requestedLocales;
    public static boolean localesSynced;

    public Context getContext() {
        return null;
    }

    public static class LocaleManagerAccess {
        public static LocaleList getLocales(Object localeManager) {
            return LocaleList.getEmptyLocaleList();
        }

        public static void setLocales(Object localeManager, LocaleList locales) {
        }
    }

    public static class LocaleParser {
        public static LocaleList parse(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
