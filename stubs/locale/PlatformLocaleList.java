// Stand-in for an androidx.appcompat internal (per-app locales) under the invented name the code calls: called members only, no behaviour.
package locale;

import android.os.LocaleList;

public class PlatformLocaleList {
    public final LocaleList locales;

    public PlatformLocaleList(LocaleList locales) {
        this.locales = locales == null ? LocaleList.getEmptyLocaleList() : locales;
    }
}
