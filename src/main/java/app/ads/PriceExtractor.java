/*
 * Reads a winning price from an AdMob ResponseInfo through its private fields. It goes through
 * three fields in turn: a wrapper on ResponseInfo, a field of the same name on the wrapper's
 * superclass, then a double on the inner object. The two field names are built once from byte
 * arrays into static fields that all instances share. Each outcome is logged with a status code: 1
 * when a positive price is stored, and 20, 21, 22 or 23 for each failure point.
 */
package app.ads;

import com.google.android.gms.ads.ResponseInfo;

import java.lang.reflect.Field;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

public final class PriceExtractor {
    public static String wrapperFieldName = "";
    public static String valueFieldName = "";
    public static boolean namesInitialized;
    /**
     * Stays null until a positive value is read; a later failed read leaves any earlier price in
     * place.
     */
    public Double price;
    public String adUnitId = "";
    public String placement = "";

    // Reads the winning price out of the SDK's internal response objects via reflection
    public final void extractPrice(@NotNull String unitId, @NotNull String placementName, ResponseInfo responseInfo) {
        // The ids are stored before the null check, so they are updated even when there is no
        // response to read.
        this.adUnitId = unitId;
        this.placement = placementName;
        if (responseInfo == null) {
            return;
        }
        // The names are built on the first call that has a non-null response and are reused by
        // every instance afterwards.
        if (!namesInitialized) {
            namesInitialized = true;
            byte repeated = (byte) 122;
            byte[] wrapperBytes = {repeated, repeated, (byte) 97};
            Charset charset;
            wrapperFieldName = new String(wrapperBytes, charset = Charsets.UTF_8);
            byte[] valueBytes = {(byte) 103};
            valueFieldName = new String(valueBytes, charset);
        }
        try {
            Field declaredField = ResponseInfo.class.getDeclaredField(wrapperFieldName);
            declaredField.setAccessible(true);
            Object wrapper = declaredField.get(responseInfo);
            if (wrapper == null) {
                AnalyticsLogger.logNamedValues(unitId, placementName, 20);
                return;
            }
            // This field is looked up on the wrapper's direct superclass, not its runtime class,
            // under the same name as the first field.
            Field declaredField2 = wrapper.getClass().getSuperclass().getDeclaredField(wrapperFieldName);
            declaredField2.setAccessible(true);
            Object inner = declaredField2.get(wrapper);
            if (inner == null) {
                AnalyticsLogger.logNamedValues(unitId, placementName, 21);
                return;
            }
            Field declaredField3 = inner.getClass().getDeclaredField(valueFieldName);
            declaredField3.setAccessible(true);
            // getDouble throws for a field that is not a numeric primitive; the catch below logs
            // that as status 23.
            double value = declaredField3.getDouble(inner);
            // Zero and negative values are not stored and are logged as 22.
            if (value > 0.0d) {
                this.price = value;
                AnalyticsLogger.logNamedValues(unitId, placementName, 1);
            } else {
                AnalyticsLogger.logNamedValues(unitId, placementName, 22);
            }
        } catch (Throwable th) {
            // Any reflection failure, such as a missing field or denied access, prints its trace
            // and logs 23 without changing price.
            th.printStackTrace();
            AnalyticsLogger.logNamedValues(unitId, placementName, 23);
        }
    }
}
