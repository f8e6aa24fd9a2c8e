/*
 * Helpers for session events: random ids, MD5 hex digests, and a same-day check in a fixed time
 * zone. The shared Random is seeded from the current time, and the day check caches its TimeZone
 * in SdkConfig on first use.
 */
package analytics.session;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

public final class SessionUtils {
    public static final Random random = new Random(System.currentTimeMillis());
    public static String cachedModel = null;
    public static String cachedBrand = null;

    /**
     * Builds 16 characters, each drawn uniformly from 62 digits and letters.
     */
    public static String generateRandomId() {
        char[] alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
        StringBuilder builder = new StringBuilder();

        for(int i = 0; i < 16; ++i) {
            builder.append(alphabet[random.nextInt(alphabet.length)]);
        }

        return builder.toString();
    }

    // Encodes the calendar date of the given time as yyyyMMdd.
    public static int toDayCode(Calendar c, long timeMs) {
        c.setTimeInMillis(timeMs);
        // The month is zero-based, hence the +1.
        return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns an empty string for null or empty input and when hashing fails.
     */
    public static String md5Hex(String input) {
        if (!TextUtils.isEmpty(input)) {
            try {
                byte[] data = input.getBytes(StandardCharsets.UTF_8);
                return md5(data);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Returns the digest as lowercase hex, 32 characters for MD5, or an empty string on any
     * failure.
     */
    public static String md5(byte[] data) {
        String result = "";
        try {
            byte[] digested = MessageDigest.getInstance("MD5").digest(data);
            if (digested != null && digested.length > 0) {
                StringBuilder builder = new StringBuilder();

                for (byte b : digested) {
                    String hex = "0123456789abcdef";
                    // Each byte gives two hex digits, high nibble first. Masking with 15 drops the
                    // sign bits that b >> 4 keeps for negative bytes, so byte -1 gives "ff".
                    builder.append(hex.charAt(b >> 4 & 15));
                    builder.append(hex.charAt(b & 15));
                }

                result = builder.toString();
            }
            return result;
        } catch (Throwable error) {
            error.printStackTrace();
            return "";
        }
    }

    /**
     * Compares the yyyyMMdd codes of both times in the zone cached on SdkConfig, which is set to
     * GMT-5 on first use when unset.
     */
    public static boolean isSameDay(long timeMs1, long timeMs2) {
        Calendar calendar = Calendar.getInstance();
        SdkConfig config = SdkConfig.INSTANCE;
        if (config.timeZone == null) {
            TimeZone timeZone;
            if (!TextUtils.isEmpty("GMT-5")) {
                try {
                    timeZone = TimeZone.getTimeZone("GMT-5");
                } catch (Throwable e) {
                    timeZone = null;
                }
            } else {
                timeZone = null;
            }
            config.timeZone = timeZone;
        }

        calendar.setTimeZone(config.timeZone);
        // Times at 04:00 and 23:00 in that zone on one day give equal codes; times on either side
        // of that zone's midnight differ even when minutes apart.
        return toDayCode(calendar, timeMs1) == toDayCode(calendar, timeMs2);
    }
}
