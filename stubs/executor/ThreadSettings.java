// Stand-in for a Firebase thread-factory internal under the invented name the code calls: called members only, no behaviour.
package executor;

import android.os.StrictMode;

public class ThreadSettings {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
