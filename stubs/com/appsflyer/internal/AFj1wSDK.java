// Stand-in for an AppsFlyer SDK internal: called members only, no behaviour.
package com.appsflyer.internal;

import android.hardware.SensorEvent;

public class AFj1wSDK {
    public static void a(AFj1wSDK aFj1wSDK, SensorEvent sensorEvent) {
    }
}
