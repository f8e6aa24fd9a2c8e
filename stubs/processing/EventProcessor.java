// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package processing;

import com.facebook.appevents.d_2;

public class EventProcessor {
    public static class INSTANCE {
        public static void process(String string, d_2 d_2) {
        }
    }
}
