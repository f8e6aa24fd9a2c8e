// Stand-in for androidx.core's ContextCompat.getColor under the name the code calls.
package compat;

import android.content.Context;

public class PermissionChecker {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
