// Stand-in for androidx.core's ContextCompat under the name the code calls: hands on to Context.
package t;

import android.content.Context;
import android.os.Process;

public class a_2 {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
