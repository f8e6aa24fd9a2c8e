/*
 * Returns the device emoji consistency set through EmojiConsistencyReflector, which returns an
 * empty set rather than null.
 */
package emoji.text;

import androidx.annotation.NonNull;

import java.util.Set;

public final class EmojiConsistencyHelper {
    @NonNull
    public static Set<int[]> getEmojiConsistencySet() {
        return EmojiConsistencyReflector.loadEmojiConsistencySet();
    }
}
