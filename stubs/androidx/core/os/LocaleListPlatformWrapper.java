// Stand-in for androidx.core.os.LocaleListPlatformWrapper: called members only, no behaviour.
package androidx.core.os;

import android.os.LocaleList;

public class LocaleListPlatformWrapper {
    public final LocaleList mLocaleList;

    public LocaleListPlatformWrapper(LocaleList locales) {
        this.mLocaleList = locales == null ? LocaleList.getEmptyLocaleList() : locales;
    }
}
