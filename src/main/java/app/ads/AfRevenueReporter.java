/*
 * Builds a USD revenue event map and hands it to the callback stored in ReportState, if one is
 * set.
 */
package app.ads;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;

import app.events.EventListener;

import org.jetbrains.annotations.NotNull;

/**
 * AppsFlyer 广告收益上报工具，向 AF 上报含 USD 货币的收益数据。
 */
public final class AfRevenueReporter {
    public static void reportRevenue(double revenue, @NotNull String eventId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("af_currency", "USD");

        // Going through String.valueOf keeps the short decimal form, so 0.12345678 rounds half-up
        // at six places to 0.123457.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(revenue));
        params.put("af_revenue", bigDecimal.setScale(6, RoundingMode.HALF_UP).doubleValue());

        EventListener onAfReport = ReportState.reportCallback;
        // With no callback registered, the event is dropped without any signal.
        if (onAfReport != null) {
            onAfReport.onAfReport(eventId, params);
        }
    }
}
