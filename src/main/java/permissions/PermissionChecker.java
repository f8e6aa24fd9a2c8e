/*
 * The checks run in order and stop at the first no: a null context, the permission missing, no
 * ConnectivityManager, no active network, or a network that is not connected.
 */
package permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the network may be used: ACCESS_NETWORK_STATE is granted and a network is connected. */
public final class PermissionChecker {
    public static boolean isGranted(Context context) {
        // The permission is checked first because getActiveNetworkInfo needs it.
        if (context == null || context.checkCallingOrSelfPermission(
            "android.permission.ACCESS_NETWORK_STATE") != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
