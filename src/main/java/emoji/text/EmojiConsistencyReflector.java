/*
 * Reads the platform emoji consistency set by reflection. It returns an empty set when the class
 * or method is absent, when the call fails or returns null, or when any element is not an int
 * array.
 */
package emoji.text;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

public final class EmojiConsistencyReflector {
    @NonNull
    @SuppressLint({"BanUncheckedReflection"})
    public static Set<int[]> loadEmojiConsistencySet() {
        try {
            // Looked up by name so this code runs on platform versions without the class; the
            // resulting exception is caught below.
            Class<?> clazz = Class.forName("android.text.EmojiConsistency");
            Method getDeviceEmojiConsistencySet = clazz.getMethod("getEmojiConsistencySet");
            // Called with a null receiver because the method is static.
            Object consistencySet = getDeviceEmojiConsistencySet.invoke((Object)null);
            if (consistencySet == null) {
                return Collections.emptySet();
            } else {
                Set set = (Set)consistencySet;
                Iterator iterator = set.iterator();

                // Only accept the set if every element is a code point array.
                do {
                    if (!iterator.hasNext()) {
                        return set;
                    }
                } while(iterator.next() instanceof int[]);

                return Collections.emptySet();
            }
        } catch (Throwable error) {
            return Collections.emptySet();
        }
    }
}
