/*
 * Three sendEvent variants map event ids 1 to 9 to fixed ids, with 9 mapping to "Unknown", and
 * pass them to PayloadUtils.sendPayload; only the urgent variant sends with priority. A few small
 * static arithmetic and string helpers sit alongside. fromBundle hands the bundle to
 * ThumbRating.b.
 */
package analytics.session;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.ThumbRating;
import com.mbridge.msdk.foundation.tools.o0_2;

public final class BundleableCreator implements Bundleable.Creator {

	/**
	 * Ids outside 1 to 9 throw NullPointerException before anything is sent.
	 */
	public static final void sendEvent(int eid, String log) {
		String s = switch (eid) {
			case 1 -> "x0ti";
			case 2 -> "y4le";
			case 3 -> "f6f6";
			case 4 -> "l5a4";
			case 5 -> "zvdl";
			case 6 -> "bck2";
			case 7 -> "tp1v";
			case 8 -> "p0q9";
			case 9 -> "Unknown";
			default -> throw new NullPointerException();
		};
		PayloadUtils.sendPayload(s, log, false);
	}

	/**
	 * Priority true makes sendPayload add the permission flag to the params.
	 */
	public static final void sendEventUrgent(int eid, String log) {
		String s = switch (eid) {
			case 1 -> "wt5p";
			case 2 -> "debd";
			case 3 -> "mi1x";
			case 4 -> "ort5";
			case 5 -> "fwvv";
			case 6 -> "u6qr";
			case 7 -> "mh9x";
			case 8 -> "n0wy";
			case 9 -> "Unknown";
			default -> throw new NullPointerException();
		};
		PayloadUtils.sendPayload(s, log, true);
	}

	/**
	 * Uses the same non-priority path as sendEvent, with its own id table.
	 */
	public static final void sendEventSilent(int eid, String log) {
		String s = switch (eid) {
			case 1 -> "rakc";
			case 2 -> "tsl5";
			case 3 -> "a557";
			case 4 -> "c2yw";
			case 5 -> "vtbp";
			case 6 -> "z0f2";
			case 7 -> "lvzv";
			case 8 -> "zrua";
			case 9 -> "Unknown";
			default -> throw new NullPointerException();
		};
		PayloadUtils.sendPayload(s, log, false);
	}

	/**
	 * Example: value 5, offset 2, scale 3 and bias 1 give (5 - 2) * 3 + 1 = 10.
	 */
	public static float scaleOffset(float value, float offset, float scale, float bias) {
		return (value - offset) * scale + bias;
	}

	public static int combineHash(int hash0, int hash1, int hash2, int hash3) {
		// Only hash0 goes through the helper; the other three are added as they are, and int
		// overflow wraps.
		return androidx.datastore.preferences.protobuf.l_2.w(hash0) + hash1 + hash2 + hash3;
	}

	public static String replaceIndexed(StringBuilder builder, int value, String original, String regex) {
		// The appended value goes after whatever the builder already holds, and the builder keeps
		// it afterwards. Because replaceAll is used, regex is a regular expression, and a $ or
		// backslash in the replacement is read as a group reference or escape.
		builder.append(value);
		String replaced = original.replaceAll(regex, builder.toString());
		return replaced;
	}

	public static void sendPair(String prefix, String key, String value) {
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(key);
		// The key passed on is prefix followed by key.
		key = sb.toString();
		o0_2.a(value, key);
	}

	@Override
	public Bundleable fromBundle(Bundle bundle) {
		return ThumbRating.b(bundle);
	}
}
