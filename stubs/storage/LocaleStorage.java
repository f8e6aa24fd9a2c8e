// Stand-in for an androidx.appcompat internal (per-app locales) under the invented name the code calls: called members only, no behaviour.
package storage;

import android.content.Context;

public class LocaleStorage {
    public static String read(Context context) {
        return null;
    }
}
