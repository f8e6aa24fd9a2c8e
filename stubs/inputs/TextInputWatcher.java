// Stand-in for a third-party library internal under the invented name the code calls: called members only, no behaviour.
package inputs;

import android.view.View;

public class TextInputWatcher {
    public void watch(View view) {
    }
}
