/*
 * Looks up a MAC address string from three sources in turn and returns the first result that
 * isValidMac accepts, or "" when none is accepted. The sources are the wlan0 interface, the
 * interface holding the first non-loopback IPv4 address, and WifiManager's connection info. Each
 * source returns "02:00:00:00:00:00" when it finds nothing or fails. isValidMac rejects that
 * value, so a failed source always falls through to the next one.
 */
package analytics.session;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public final class MacAddressUtil {

    /**
     * skipList holds further values to reject, so a caller can push the lookup past a known
     * address; null entries in it are ignored.
     */
    public static String getMacAddress(Context context, String... skipList) {
        // 1. Try NetworkInterface (wlan0) first
        String mac = getMacFromNetwork();
        if (isValidMac(mac, skipList)) return mac;

        // 2. Try InetAddress
        mac = getMacFromInetAddress();
        if (isValidMac(mac, skipList)) return mac;

        // 3. Try WifiManager
        mac = getMacFromWifiManager(context);
        if (isValidMac(mac, skipList)) return mac;

        return ""; // fallback jika semua gagal
    }

    private static String getMacFromNetwork() {
        String mac = "02:00:00:00:00:00";
        try {
            Enumeration<NetworkInterface> nwInterface = NetworkInterface.getNetworkInterfaces();
            while (nwInterface.hasMoreElements()) {
                NetworkInterface nwInt = nwInterface.nextElement();
                if (nwInt == null) continue;
                // Only an interface named wlan0 (any case) is used; the first such interface with
                // a non-empty hardware address wins.
                if (!nwInt.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = nwInt.getHardwareAddress();
                if (macBytes == null || macBytes.length <= 0) continue;
                StringBuilder sb = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two lowercase hex digits and a colon, and the trailing
                    // colon is cut off, so six bytes give "aa:bb:cc:dd:ee:ff". %x formats a byte
                    // as unsigned, so -1 prints as "ff".
                    sb.append(String.format("%02x:", b));
                }
                mac = sb.substring(0, sb.length() - 1);
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    private static String getMacFromInetAddress() {
        String mac = "02:00:00:00:00:00";
        try {
            InetAddress inetAddress = null;
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();
                    if (networkInterface.isUp()) {
                        Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                        while (addresses.hasMoreElements()) {
                            InetAddress addr = addresses.nextElement();
                            if (addr.isLoopbackAddress()) continue;
                            String sAddr = addr.getHostAddress();
                            // An address counts as IPv4 when its text has no colon. The first such
                            // non-loopback address on an up interface is kept, and both loops stop
                            // there.
                            boolean isIPv4 = sAddr.indexOf(':') < 0;
                            if (isIPv4) {
                                inetAddress = addr;
                                break;
                            }
                        }
                        if (inetAddress != null) break;
                    }
                }
            } catch (SocketException e) {
                e.printStackTrace();
            }

            if (inetAddress != null) {
                // The hardware address is read from the interface that owns the chosen address,
                // looked up again by that address.
                NetworkInterface netInterface = NetworkInterface.getByInetAddress(inetAddress);
                if (netInterface != null) {
                    byte[] macBytes = netInterface.getHardwareAddress();
                    if (macBytes != null && macBytes.length > 0) {
                        StringBuilder sb = new StringBuilder();
                        for (byte b : macBytes) {
                            sb.append(String.format("%02x:", b));
                        }
                        mac = sb.substring(0, sb.length() - 1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    private static String getMacFromWifiManager(Context context) {
        String mac = "02:00:00:00:00:00";
        try {
            Context appContext = context.getApplicationContext();
            WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    String wifiMac = wifiInfo.getMacAddress();
                    // An empty WifiInfo value keeps the default, which isValidMac rejects either
                    // way.
                    if (!TextUtils.isEmpty(wifiMac)) {
                        mac = wifiMac;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mac;
    }

    /**
     * Rejects null or empty text, the default value, and any exact, case-sensitive match in
     * skipList; "AA:BB:CC:DD:EE:FF" in skipList does not reject "aa:bb:cc:dd:ee:ff".
     */
    public static boolean isValidMac(String mac, String... skipList) {
        if (TextUtils.isEmpty(mac)) return false;
        if ("02:00:00:00:00:00".equals(mac)) return false;
        if (skipList.length == 0) return true;
        for (String skip : skipList) {
            if (skip == null) continue;
            if (skip.equals(mac)) return false;
        }
        return true;
    }
}
