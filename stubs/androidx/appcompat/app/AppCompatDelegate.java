// Stand-in for androidx.appcompat.app.AppCompatDelegate (per-app locales): called members only, no behaviour.
package androidx.appcompat.app;

import android.content.Context;
import android.os.LocaleList;
import androidx.core.os.LocaleListCompat;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppCompatDelegate {
    public static final List<WeakReference<AppCompatDelegate>> sActivityDelegates = new ArrayList<>();
    public static LocaleListCompat sRequestedAppLocales;
    public static boolean sIsFrameworkSyncChecked;

    public Context getContextForDelegate() {
        return null;
    }

    public static class Api33Impl {
        public static LocaleList localeManagerGetApplicationLocales(Object localeManager) {
            // This always returns an empty list and the setter below ignores its arguments. The
            // real helpers get and set the locales on the LocaleManager.
            return LocaleList.getEmptyLocaleList();
        }

        public static void localeManagerSetApplicationLocales(Object localeManager, LocaleList locales) {
        }
    }

    public static class Api24Impl {
        public static LocaleList localeListForLanguageTags(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }
}
