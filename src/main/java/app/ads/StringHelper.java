package app.ads;

import android.os.Bundle;
import android.util.Base64;

import okhttp3.logging.HttpLoggingInterceptor;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.MediaItem;

/**
 * Static string helpers, plus an HTTP log sink that drops every line and a bundle creator.
 */
public final class StringHelper implements HttpLoggingInterceptor.Logger, Bundleable.Creator {

    // Joins a and b, then appends the given character.
    public static String concatWithChar(char c, String a, String b) {
        // For example, ('!', "ab", "cd") gives "abcd!".
        StringBuilder stringBuilder = new StringBuilder(a);
        stringBuilder.append(b);
        stringBuilder.append(c);
        return stringBuilder.toString();
    }

    // Base64-encodes the string's bytes with the given flags.
    public static String encodeBase64(int code, String rawString) {
        // Bytes come from the platform default charset, and the flags go straight to
        // android.util.Base64.
        String encrypted = Base64.encodeToString(rawString.getBytes(), code);
        com.anythink.expressad.atsignalcommon.windvane.h_2.a();
        return encrypted;
    }

    // Appends an integer and a character to the builder and returns its contents.
    public static String appendIntAndChar(StringBuilder stringBuilder, int integer, char character) {
        // The caller's builder is mutated. For example, a builder holding "x" with 5 and ';'
        // returns "x5;" and keeps that text.
        stringBuilder.append(integer);
        stringBuilder.append(character);
        String result = stringBuilder.toString();
        return result;
    }

    // Forwards both strings together with the SDK's context.
    public static void trackEvent(String track, String data) {
        // The arguments are passed in the order data, then track, which is the reverse of this
        // method's parameters.
        com.anythink.core.common.t.e_2.a(track, data, com.anythink.core.common.d.t_2.b().r());
    }

    // Joins a and b and passes the result with the tag to the MBridge tools helper.
    public static void logConcatenated(String a, String b, String tag) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        String message = builder.toString();
        com.mbridge.msdk.foundation.tools.o0_2.b(tag, message);
    }

    @Override
    public void log(String message) {
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Delegates bundle restoration to MediaItem.RequestMetadata.
        return MediaItem.RequestMetadata.a(bundle);
    }

}
