// Stand-in for androidx.appcompat.app.AppLocalesStorageHelper: called members only, no behaviour.
package androidx.appcompat.app;

import android.content.Context;

public class AppLocalesStorageHelper {
    public static String readLocales(Context context) {
        // This is always null here; the real helper reads the stored locales from a file in app
        // storage.
        return null;
    }
}
