/*
 * Parses and sends payloads and provides argument checks. parseOneDt takes the onedt property from
 * a JSON response's data object. On empty, unparsable or non-matching input it returns an empty
 * value with refresh time -1. sendPayload wraps a string in SDK params and passes them to
 * AdRetryManager. The check methods throw index, argument, null or state exceptions with
 * lenient-formatted messages.
 */
package analytics.session;

import android.text.TextUtils;

import app.events.AdRetryManager;
import logging.Logger;

import com.google.common.base.Strings;
import support.Prefs;

import org.json.JSONObject;

public final class PayloadUtils {
	public static onedt.OneDtResult parseOneDt(String json) {
		if (TextUtils.isEmpty(json)) {
			Logger.log("%s : empty one dt", "OneDTParser");
			return new onedt.OneDtResult("", -1L);
		}
		try {
			JSONObject root = new JSONObject(json);
			JSONObject jsonData = root.optJSONObject("data");
			if (jsonData != null) {
				String propertyName = jsonData.optString("propertyName", "");
				// The name match ignores case; any other name falls through to the empty result.
				if ("onedtid".equalsIgnoreCase(propertyName)) {
					String propertyValue = jsonData.optString("propertyValue", "");
					// Missing fields default to an empty value and -1.
					long refreshTime = jsonData.optLong("refreshTime", -1L);
					return new onedt.OneDtResult(propertyValue, refreshTime);
				}
			}
		} catch (Exception e) {
			// A parse error is reported and then falls through to the same empty result.
			errors.ErrorReporter.report(errors.ErrorType.ONE_DT_PARSE_ERROR, e);
			Logger.log("%s : failed parse one dt", "OneDTParser");
		}
		return new onedt.OneDtResult("", -1L);
	}

	public static void sendPayload(final String id, String payloadString, boolean priority) {
		// createParams returns null for an empty payload string; the flag step is then skipped.
		com.google.gson.JsonObject params = TrackingSdk.createParams(payloadString, null);
		if (priority && params != null) {
			// The flag is 0 when the permission is granted and 1 otherwise.
			int flag = permissions.PermissionChecker.isGranted(TrackingSdk.INSTANCE.appContext) ? 0 : 1;
			params.addProperty("v7jm", flag);
		}
		AdRetryManager retryManager = AdRetryManager.INSTANCE;
		retryManager.send(id, params, 0L, true);
	}

	/**
	 * Builds the message for an out-of-range position. Callers pass only invalid positions, so a
	 * non-negative index with a non-negative size means index > size. Example: index 5, size 3 and
	 * "end index" give "end index (5) must not be greater than size (3)".
	 */
	public static String badPositionIndex(int index, int size, String desc) {
		if (index < 0) {
			return Strings.lenientFormat("%s (%s) must not be negative", desc, index);
		}
		if (size < 0) {
			throw new IllegalArgumentException(new StringBuilder(26).append("negative size: ").append(size).toString());
		}
		return Strings.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size);
	}

	/**
	 * The valid range is 0 <= index < size. A negative index is reported before a negative size.
	 */
	public static void checkIndex(int index, int size) {
		String msg;
		if (index >= 0 && index < size) {
			return;
		}
		// The index sign is tested before the size, so index -1 with size -2 gives
		// IndexOutOfBoundsException, not IllegalArgumentException.
		if (index < 0) {
			msg = Strings.lenientFormat("%s (%s) must not be negative", "index", index);
			throw new java.lang.IndexOutOfBoundsException(msg);
		}
		if (size < 0) {
			throw new IllegalArgumentException(
					new StringBuilder(26).append("negative size: ").append(size).toString()
			);
		}
		msg = Strings.lenientFormat("%s (%s) must be less than size (%s)", "index", index, size);
		throw new IndexOutOfBoundsException(msg);
	}


	public static void checkNotNull(Object obj, String msg) {
		if (obj == null) {
			throw new NullPointerException(msg);
		}
	}

	public static void checkPositionIndex(int index, int size) {
		// Unlike checkIndex, an index equal to size passes; for example, index 3 with size 3
		// passes.
		if (index < 0 || index > size) {
			throw new IndexOutOfBoundsException(badPositionIndex(index, size, "index"));
		}
	}

	public static void checkPositionIndexes(int start, int end, int size) {
		// Start is reported first, then end. The order message appears only when both lie in
		// range. Example: start 4, end 2, size 5 gives "end index (2) must not be less than start
		// index (4)".
		if (start < 0 || end < start || end > size) {
			String msg;
			if (start >= 0 && start <= size) {
				if (end >= 0 && end <= size) {
					// end lies before start; reported below
				} else {
					msg = badPositionIndex(end, size, "end index");
					throw new IndexOutOfBoundsException(msg);
				}
			} else {
				msg = badPositionIndex(start, size, "start index");
				throw new IndexOutOfBoundsException(msg);
			}
			msg = Strings.lenientFormat("end index (%s) must not be less than start index (%s)",
					end, start
			);
			throw new java.lang.IndexOutOfBoundsException(msg);
		}
	}

	public static void checkState(boolean expression, String msg) {
		if (!expression) throw new IllegalStateException(msg);
	}

	public static void sendNotifyReport() {
		// Sends a fixed event with payload "1", then stores the current time under the notify
		// report key.
		final String message = "i8yq";
		sendPayload(message, "1", false);
		long timeMillis = System.currentTimeMillis();
		Prefs.putLong("key_notify_report", timeMillis);
	}
}
