// Stand-in for the AppsFlyer attribution SDK: no network. start calls back success at once, and
// every logged event is kept in memory (loggedEvents) for runs and tests to print.
package com.appsflyer;

import android.content.Context;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public final List<String> loggedEvents = Collections.synchronizedList(new ArrayList<String>());
    public String devKey;
    public String customerUserId;
    public boolean waitForCustomerUserId;
    private final String uid = UUID.randomUUID().toString();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    /**
     * Unlike the AppsFlyer SDK, which answers only after its launch request, this calls onSuccess
     * at once on the caller's thread and never calls onError.
     */
    public void start(Context context, String devKey, AppsFlyerRequestListener listener) {
        if (listener != null) {
            listener.onSuccess();
        }
    }

    public void setDebugLog(boolean debug) {
    }

    public void waitForCustomerUserId(boolean wait) {
        waitForCustomerUserId = wait;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        waitForCustomerUserId = false;
    }

    public String getAppsFlyerUID(Context context) {
        return uid;
    }

    public void logEvent(Context context, String eventName, Map<String, Object> values) {
        loggedEvents.add(eventName + " " + values);
        System.out.println("AppsFlyer logEvent " + eventName + " " + values);
    }
}
