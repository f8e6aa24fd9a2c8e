// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package font;

import android.graphics.Typeface;

public class FontLoader {
    public static class Callback {
        public static Object onLoaded(Typeface typeface) {
            return null;
        }
    }
}
