/*
 * Connects the app to AppsFlyer. start initializes and starts the SDK once. After attribution,
 * sendEvents logs a one-time SIGN_UP event and a one-time DAY2_RETENTION event. State lives in
 * static volatile flags and two AtomicBooleans that keep two callers from running the same send
 * block at once. Sent events are also saved as Prefs flags that sendEvents reads back, so they are
 * not sent again after a restart. attributed gates sendEvents. It is set when conversion data
 * arrives, when the start request succeeds, or at once when a customer user id is already known.
 */
package analytics.session;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

import attribution.ConversionCallback;
import identity.AdIdProvider;
import support.AppInfo;
import support.Prefs;

public final class Tracker {
    public static final String guidKey;
    /**
     * Cache of the AppsFlyer UID, filled lazily by EventPayload.toSignedJson.
     */
    public static String appsFlyerUid;
    public volatile static boolean attributed;
    public volatile static boolean started;
    /**
     * Receives conversion data or the failure message; any exception it throws is swallowed.
     */
    public static volatile ConversionCallback callback;
    public static volatile boolean failureReported = false;


    /**
     * In-memory mirrors of the Prefs flags, set once the flag is found or the event is logged.
     */
    public static volatile boolean signedUp = false;
    public static volatile boolean retentionSent = false;
    /**
     * compareAndSet lets only one caller at a time run each send block; finally clears the flag so
     * a failed attempt can run again on a later call.
     */
    public static final AtomicBoolean signUpRunning = new AtomicBoolean(false);
    public static final AtomicBoolean retentionRunning = new AtomicBoolean(false);


    public static void sendEvents(Context context) {
        if (context == null) {
            return;
        }
        if (TrackingSdk.disabled) {
            return;
        }
        if (!attributed) {
            return;
        }


        String deviceId = AdIdProvider.provider.getId();
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        // Reads the saved flag so a restart does not send SIGN_UP again.
        if (!signedUp && Prefs.isFlagSet("tFotIIYv")) {
            signedUp = true;
        }


        if (!signedUp && signUpRunning.compareAndSet(false, true)) {
            try {
                Context appContext = AppInfo.getAppContext(context);
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("deviceid", AdIdProvider.provider.getId());
                params.put(Tracker.guidKey, AdIdProvider.provider.getId());
                params.put("version", AppInfo.getVersion(appContext));
                AppsFlyerLib.getInstance().logEvent(context, "SIGN_UP", params);
                // The sign-up time stored here is the base for the retention check. The flag is
                // set only after logEvent returns, so an exception leaves it unset and the next
                // call tries again.
                Prefs.putLong("cg6sAzRZ", System.currentTimeMillis());
                Prefs.setFlag("tFotIIYv");
                signedUp = true;
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            } finally {
                signUpRunning.set(false);
            }
        }


        if (!attributed) {
            return;
        }


        if (!retentionSent && Prefs.isFlagSet("B5ptXeYeP")) {
            retentionSent = true;
        }

        if (!retentionSent && retentionRunning.compareAndSet(false, true)) {
            try {
                long old = Prefs.getLong("cg6sAzRZ", 0L);
                long now = System.currentTimeMillis();
                // Both times are shifted by the default zone's raw offset, with no daylight
                // saving, and divided by 86,400,000 ms to get local day numbers. Example: sign-up
                // at 22:00 and now 09:00 the next local day gives a difference of 1 and sends. A
                // stored time of 0, or any gap other than 1, sends nothing.
                long offsetMs = TimeZone.getDefault().getRawOffset();

                // sent once, on the local calendar day right after sign-up
                if (((now + offsetMs) / 86400000) - ((old + offsetMs) / 86400000) == 1) {
                    AppsFlyerLib afLib = AppsFlyerLib.getInstance();
                    HashMap<String, Object> params = new HashMap<String, Object>();
                    params.put("deviceid", AdIdProvider.provider.getId());
                    params.put(Tracker.guidKey, AdIdProvider.provider.getId());
                    afLib.logEvent(context, "DAY2_RETENTION", params);
                    Prefs.setFlag("B5ptXeYeP");
                    retentionSent = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                retentionRunning.set(false);
            }
        }
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        if (TrackingSdk.disabled) {
            return;
        }
        // started is set only at the end; the empty-key path returns earlier, so a later call can
        // try again.
        if (started) {
            return;
        }
        String afDevKey = SdkConfig.INSTANCE.afDevKey;
        if (afDevKey == null) {
            afDevKey = Prefs.getString("qA2pIa2q", "");
            SdkConfig.INSTANCE.afDevKey = afDevKey;
        }
        // An empty key shows a toast and stops, leaving started false.
        if (TextUtils.isEmpty(afDevKey)) {
            try {
                Toast.makeText(context, "AF-Key IS EMPTY!", Toast.LENGTH_LONG).show();
            } catch (Throwable throwable) {
            }
            return;
        }
        // The application context is captured by both listeners and used for every later call.
        final Context appContext = AppInfo.getAppContext(context);
        AppsFlyerLib.getInstance().setDebugLog(false);
        AppsFlyerLib.getInstance().init(afDevKey, new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> map) {
                // attributed is set and events are sent before the callback runs, so a failing
                // callback cannot stop the events.
                if (!attributed) {
                    attributed = true;
                }
                Tracker.sendEvents(appContext);
                try {
                    if (callback != null) {
                        callback.onSuccess(map);
                    }
                } catch (Throwable throwable) {

                }
            }

            @Override
            public void onConversionDataFail(String error) {
                try {
                    if (callback != null) {
                        callback.onFailure(error);
                    }
                } catch (Throwable throwable) { }
                if (!failureReported) {
                    failureReported = true;
                }
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> map) {
            }

            @Override
            public void onAttributionFailure(String s) {
            }
        }, appContext);


        AppsFlyerRequestListener listener = new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                if (!attributed) {
                    attributed = true;
                }
                Tracker.sendEvents(appContext);
            }

            @Override
            public void onError(int code, @NonNull String error) {
                // Error code 10 leaves failureReported unchanged; every other code sets it.
                if (code != 10) {
                    if (!failureReported) {
                        failureReported = true;
                    }
                }
            }
        };

        // With no ad id yet, AppsFlyer is told to wait for a customer user id and the id is
        // requested with an AppsFlyerIdListener. Otherwise the id becomes the customer user id,
        // attribution is marked at once and events are sent right away.
        String customerUserId = AdIdProvider.provider.getId();
        if (TextUtils.isEmpty(customerUserId)) {
            AppsFlyerLib.getInstance().waitForCustomerUserId(true);
            AppsFlyerLib.getInstance().start(appContext, afDevKey, listener);
            AdIdProvider.provider.request(appContext, new AppsFlyerIdListener(context));
        } else {
            AppsFlyerLib.getInstance().waitForCustomerUserId(false);
            AppsFlyerLib.getInstance().setCustomerUserId(customerUserId);
            AppsFlyerLib.getInstance().start(appContext, afDevKey, listener);
            if (!attributed) {
                attributed = true;
            }
            Tracker.sendEvents(appContext);
        }
        started = true;
    }

    static {
        // Lowercased with a fixed English locale so the key is "guid" on every device, whatever
        // the default locale's case rules, such as the dotless i.
        guidKey = ("GUID").toLowerCase(Locale.ENGLISH);
    }
}
