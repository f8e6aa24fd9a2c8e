// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package core;

import android.content.Context;

public class AppContextHolder {
    public Context context;

    public void checkActive() {
    }
}
