/*
 * Builds a signed map describing the device and app for HTTP calls. generateBaseHead gathers
 * device, locale, network, screen, memory, storage and time zone values into a map.
 * generateHttpHead serializes that map to JSON with Gson, pairs it with a random 16-character
 * nonce and the current time in milliseconds, and signs the three with an uppercase MD5 hex
 * digest. The constructor builds the OkHttpClient with default settings.
 */
package com.brabeto;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

import com.google.gson.Gson;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;
import java.util.TimeZone;

public class NotifyResponse {
    public final static String FCM_TAG = "MyCarFCM";
    private Request request;
    private OkHttpClient httpClient;

    /**
     * Holds a numeric response code and a success flag.
     */
    public class ResponseData{
        public int code ;
        public boolean success;
    }

    /**
     * Passes each request on to the rest of the chain and returns its response unchanged; it keeps
     * no state.
     */
    public class LoggingInterceptor implements Interceptor {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();

            Response response = chain.proceed(request);

            return response;
        }
    }

    public NotifyResponse(){
        httpClient = new OkHttpClient.Builder().build();
    }

    /**
     * The keys of this map become the JSON "base" string that generateHttpHead signs. Values are a
     * mix of Integer, Long, Float and String, so their JSON form follows their boxed types.
     */
    private HashMap<String, Object> generateBaseHead(Context context){
        HashMap<String, Object> data = new HashMap<>();

        // 设备相关
        data.put("os", 1);
        // device_id and guid both take their value from getDeviceId, so both keys carry the same
        // id.
        data.put("device_id", MyAngleUtil.getDeviceId());
        data.put("guid", MyAngleUtil.getDeviceId());
        data.put("user_id", 0);
        data.put("ip", "");
        data.put("device_model", Build.MODEL);
        data.put("brand", Build.BRAND);
        data.put("carrier", Build.MANUFACTURER);

        // 系统语言
        String sysLang = context.getResources().getConfiguration().locale.getLanguage();
        data.put("sys_lang", sysLang);

        // 网络类型
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Falls back to "wifi" when there is no active network or it is not connected, so the key
        // is always present. Otherwise it uses the NetworkInfo type name, for example "WIFI" or
        // "MOBILE".
        String networkType = "wifi"; // 默认网络类型
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            networkType = activeNetwork.getTypeName();
        }
        data.put("network_type", networkType);

        // 应用语言
        String appLang = context.getResources().getConfiguration().locale.getLanguage();
        data.put("app_lang", appLang);

        // 系统版本
        data.put("sys_version", MyAngleUtil.GetAndroidVersion());

        // 应用版本
        data.put("app_version", MyAngleUtil.getVersionCode());

        // 屏幕尺寸
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        data.put("screen_width", displayMetrics.widthPixels);
        data.put("screen_height", displayMetrics.heightPixels);

        // 总内存
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        long totalMemory = memoryInfo.totalMem;

        // The long division runs before the conversion to float, so 3.8 GiB (about 4,080,218,931
        // bytes) is stored as 3.0.
        float totalMemoryGB = totalMemory / (1024 * 1024 * 1024);// Total size (byte-->G), no decimal point

        long usedMemoryPercentage = 0;
        // Available memory
        long availMem = memoryInfo.availMem;
        // Calculate the usage percentage
        if (totalMemory > 0) {
            // Gives the share of memory in use, truncated: 4,000 MB total with 1,000 MB free gives
            // (4000-1000)*100/4000 = 75. The guard avoids dividing by zero when totalMem is 0 and
            // leaves the value at 0.
            usedMemoryPercentage = (totalMemory-availMem) * 100 / totalMemory;
        }
        //Memory information
        data.put("memory", totalMemoryGB);
        data.put("used_memory", usedMemoryPercentage);

        // 存储空间
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long totalBlocks = statFs.getBlockCountLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Block count times block size gives bytes, and the integer division by 1 GiB drops the
        // fraction. For example, 30,000,000 blocks of 4,096 bytes is 122,880,000,000 bytes, stored
        // as 114.
        data.put("storage", (totalBlocks * blockSize) / (1024 * 1024 * 1024)); // Total storage size
        data.put("available_storage", (availableBlocks * blockSize) / (1024 * 1024 * 1024));         // Available storage size

        // 渠道号
        data.put("channel", "");
        // 包名
        data.put("package_name", context.getPackageName());

        // 时区
        int timeZone = TimeZone.getDefault().getRawOffset() / 3600000;
        data.put("time_zone", timeZone);
        return data;
    }

    /**
     * Returns the four values sent with a call: base, timestamp, nonce and sign. The nonce, time
     * and JSON text are each computed once, so the exact strings placed in the map are the ones
     * joined in fixed order with a constant suffix and hashed.
     */
    private HashMap<String, Object> generateHttpHead(Context context){
        HashMap<String, Object> _result = new HashMap<>();
        HashMap<String,Object> headmap = generateBaseHead(context);

        String nonce = randomNonce();
        long currenttime = System.currentTimeMillis();
        String baseString = new Gson().toJson(headmap);

        String signataire = "base="+baseString+"&nonce="+nonce+"&timestamp="+currenttime+"YOUR_SIGN_SECRET";
        String signaturehex = getMD5(signataire);

        _result.put("base", baseString);
        _result.put("timestamp", currenttime);
        _result.put("nonce", nonce);
        // getMD5 returns lowercase hex, and only this line converts it to uppercase.
        _result.put("sign", signaturehex.toUpperCase());

        return _result;
    }

    /**
     * Hex-encodes the MD5 of the input's bytes in the platform default charset as two lowercase
     * digits per byte, giving 32 characters. It returns an empty string if MD5 is unavailable.
     */
    public static String getMD5(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte[] digest = md.digest();

            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xFF maps a negative byte into 0-255, so -1 becomes "ff". The loop
                // pads values below 16, so 10 becomes "0a" rather than "a".
                String hex = Integer.toHexString(b & 0xFF);
                while (hex.length() < 2) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void messageResponse(final Context context){

    }

    /**
     * Draws each of 16 characters from the 62-character alphabet of digits and upper- and
     * lower-case letters. nextInt(62) covers indexes 0 to 61, and a new Random is created on each
     * call.
     */
    public String randomNonce() {
        String base = "0123456789AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz";
        Random random = new Random();
        String nonce = "";
        for (int i = 0; i < 16; i++) {

            int index = random.nextInt(62);
            if (index < 62) {
                nonce += base.substring(index, index + 1);
            }
        }
        return nonce;
    }
}
