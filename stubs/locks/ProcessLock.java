// Stand-in for a Firebase Installations internal under the invented name the code calls: called members only, no behaviour.
package locks;

import android.content.Context;

public class ProcessLock {
    /**
     * Always null here; Firebase's lock gives null only when locking fails.
     */
    public static ProcessLock acquire(Context context) {
        return null;
    }

    public void release() {
    }
}
