/*
 * The ad SDK reports each event by name to one of three sinks: Firebase with a Bundle, AppsFlyer
 * with a map, and Facebook with the name only.
 */
package app.events;

import android.os.Bundle;

import java.util.Map;

/** The app's revenue and event reporters (Firebase, AppsFlyer, Facebook) that the ad SDK calls. */
public interface EventListener {
    void onFirebaseReport(String name, Bundle params);

    void onAfReport(String name, Map<String, Object> params);

    void onFbReport(String name);
}
