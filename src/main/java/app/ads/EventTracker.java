package app.ads;

import java.util.HashMap;

import app.model.AdInfo;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import models.AdError;
import models.AdType;

import org.jetbrains.annotations.NotNull;

/**
 * Builds analytics events for show checks, failed shows, closes and paid events. Each event name
 * joins a one-letter type, the format id and the current session id.
 */
public final class EventTracker {
    /**
     * Captured once when the class loads. Successful load events measure their start bucket from
     * this time.
     */
    public static final long startTimeMillis = System.currentTimeMillis();
    /**
     * Maps a format id to the wall-clock millis of its last show check that found an ad. It is
     * shared by all callers and has no locking.
     */
    public static final HashMap lastAdTimes = new HashMap();

    /**
     * Example: ("b", "42", "7") gives "b_42_7".
     */
    public static String joinKey(String type, String id, String session) {
        return type + "_" + id + "_" + session;
    }

    public static void logLoad(@NotNull AdType format, @NotNull String placement, int hasAd, int ready) {
        HashMap map = lastAdTimes;
        int id = format.id;
        // A nonzero hasAd records the time and reports at once. The bucketing below applies only
        // when hasAd is 0.
        if (hasAd != 0) {
            map.put(id, System.currentTimeMillis());
            String key = joinKey("a", String.valueOf(id), String.valueOf(SdkModule.getSessionId()));
            Pair[] pairs = {new Pair("a", placement), new Pair("b", String.valueOf(hasAd)), new Pair("c", String.valueOf(ready)), new Pair("d", String.valueOf(ReportState.currentState))};
            AdAnalytics.track(key, MapsKt.mapOf(pairs));
            return;
        }
        // Seconds are reported in fixed buckets.
        int sinceStart = (int) Math.round((System.currentTimeMillis() - startTimeMillis) / 1000.0);
        int sinceLastBucket = 15;
        // Values under 15 pass through unchanged. Larger values collapse to 15, 20, 25 or 30; for
        // example, 27 s reports as 25 and 90 s as 30.
        int startBucket = sinceStart >= 30 ? 30 : sinceStart >= 25 ? 25 : sinceStart >= 20 ? 20 : sinceStart >= 15 ? 15 : sinceStart;
        Long lastTime = (Long) map.get(id);
        long lastMs = lastTime != null ? lastTime : 0L;
        // Stays "0" when this format has no recorded check with an ad in this process.
        String sinceLast = "0";
        if (lastMs != 0) {
            int secondsSinceLast = (int) Math.round((System.currentTimeMillis() - lastMs) / 1000.0);
            // Same bucketing with a wider top: 45 s reports as 40 and 300 s as 60.
            sinceLastBucket = secondsSinceLast >= 60 ? 60 : secondsSinceLast >= 50 ? 50 : secondsSinceLast >= 40 ? 40 : secondsSinceLast >= 30 ? 30 : secondsSinceLast >= 25 ? 25 : secondsSinceLast >= 20 ? 20 : secondsSinceLast >= 15 ? 15 : secondsSinceLast;
            sinceLast = String.valueOf(sinceLastBucket);
        }
        String key = joinKey("b", String.valueOf(id), String.valueOf(SdkModule.getSessionId()));
        Pair[] pairs = {new Pair("a", placement), new Pair("b", String.valueOf(ready)), new Pair("c", String.valueOf(startBucket)), new Pair("d", sinceLast)};
        AdAnalytics.track(key, MapsKt.mapOf(pairs));
    }

    /** A show request of the format (its id) at the placement, for the ad unit. */
    public static void track(@NotNull String adUnitId, @NotNull String placement, int format) {
        String key = joinKey("f", String.valueOf(format), String.valueOf(SdkModule.getSessionId()));
        AdAnalytics.track(key, MapsKt.mapOf(new Pair("a", adUnitId), new Pair("b", placement)));
    }

    /** The shown ad closed. */
    public static void logClose(@NotNull AdType format, @NotNull String placement, AdInfo info) {
        // A null info reports -1 for all three codes.
        int code = info != null ? info.code : -1;
        int subCode = info != null ? info.subCode : -1;
        int detailCode = info != null ? info.detailCode : -1;
        String key = joinKey("e", String.valueOf(format.id), String.valueOf(SdkModule.getSessionId()));
        Pair[] pairs = {new Pair("a", placement), new Pair("b", String.valueOf(code)), new Pair("c", String.valueOf(subCode)), new Pair("d", String.valueOf(detailCode))};
        AdAnalytics.track(key, MapsKt.mapOf(pairs));
    }

    /** The show failed. */
    public static void logShowFailed(@NotNull AdType format, @NotNull String placement, AdInfo info, AdError error, int ready) {
        int code = info != null ? info.code : -1;
        int subCode = info != null ? info.subCode : -1;
        int detailCode = info != null ? info.detailCode : -1;
        // Unlike info, error must not be null. A null message is sent as an empty string.
        int errorCode = error.code;
        String msg = error.message;
        if (msg == null) {
            msg = "";
        }
        String key = joinKey("c", String.valueOf(format.id), String.valueOf(SdkModule.getSessionId()));
        Pair[] pairs = {new Pair("a", placement), new Pair("b", String.valueOf(code)), new Pair("c", String.valueOf(subCode)), new Pair("d", String.valueOf(detailCode)), new Pair("e", String.valueOf(ready)), new Pair("f", String.valueOf(errorCode)), new Pair("g", msg)};
        AdAnalytics.track(key, MapsKt.mapOf(pairs));
    }

    /** The shown ad's paid event. */
    public static void logPaid(@NotNull AdType format, @NotNull String placement, AdInfo info) {
        int code = info != null ? info.code : -1;
        int subCode = info != null ? info.subCode : -1;
        int detailCode = info != null ? info.detailCode : -1;
        String key = joinKey("d", String.valueOf(format.id), String.valueOf(SdkModule.getSessionId()));
        Pair[] pairs = {new Pair("a", placement), new Pair("b", String.valueOf(code)), new Pair("c", String.valueOf(subCode)), new Pair("d", String.valueOf(detailCode))};
        AdAnalytics.track(key, MapsKt.mapOf(pairs));
    }
}
