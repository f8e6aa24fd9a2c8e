/*
 * Process-wide settings holder read through INSTANCE. It holds app credentials, server URL,
 * language, channel, listener and the activity class names excluded from tracking. The time zone
 * defaults to GMT-5.
 */
package analytics.session;

import android.widget.Toast;

import androidx.collection.ArraySet;

import java.util.TimeZone;

public final class SdkConfig {
	public static final SdkConfig INSTANCE = new SdkConfig();
	public int appId;
	public TimeZone timeZone = TimeZone.getTimeZone("GMT-5");
	public String appKey;
	public String serverUrl;
	public String extra;
	public String language;
	public callback.RegisterListener listener;
	public String afDevKey;
	public String channel;
	/**
	 * Filled by TrackingSdk.init from a separate config and checked on activity events.
	 */
	public final ArraySet excludedActivities = new ArraySet<>();

	/**
	 * Shows text as a long toast using the SDK's app context and prints a stack trace carrying the
	 * same text; any failure is swallowed.
	 */
	public static void showToast(String text) {
		try {
			Toast.makeText(TrackingSdk.INSTANCE.appContext, text, Toast.LENGTH_LONG).show();

			Throwable cause = new IllegalArgumentException(text);
			cause.printStackTrace();
		} catch(Throwable ignored) {
		}
	}
}
