package app.ads;

import android.os.Bundle;

import kotlin.collections.MapsKt;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Static helpers that turn AdMob paid events into BidPrice and build AdMob requests that carry
 * network extras and optional targeting.
 */
public final class AdUtils {

    /**
     * Starts false. No method in this class changes it.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Convert an AdMob impression value to internal ECPM information.
     * <p>
     * Steps:
     * 1. Map precisionType to logging level
     * 2. Map the ad source id to its network id
     * 3. Fall back to the extracted or cached price for zero-value impressions
     * 4. Log price differences (if applicable)
     * 5. Convert and scale
     */
    @NotNull
    public static BidPrice buildRevenue(@NotNull AdValue impressionData, @NotNull PriceExtractor priceExtractor) {
        // 1. Map precisionType to logging level
        int precisionType = impressionData.getPrecisionType();
        long valueMicros = impressionData.getValueMicros();
        String currencyCode = impressionData.getCurrencyCode();

        // Precision types 1 to 3 pass through unchanged. Any other value, including 0, is logged
        // as level 0.
        int loggingLevel = 0; // Default fallback
        switch (precisionType) {
            case 1:
                loggingLevel = 1;
                break;
            case 2:
                loggingLevel = 2;
                break;
            case 3:
                loggingLevel = 3;
                break;
            default:
                loggingLevel = 0;
                break;
        }

        // 2. Map the ad source id to its network id
        int networkId = mapAdSourceNetworkId(priceExtractor.placement);

        // 3. Zero-value impressions of network 11 use the extracted price, else the cached eCPM
        double finalPrice;
        // Only network 11 with a zero micros value takes this path. It returns early, so the
        // consistency log and the micros scaling below are skipped. The price here is used as is
        // and is not divided by 1000.
        if (networkId == 11 && valueMicros == 0L) {
            Double reflectPrice = priceExtractor.price;
            if (reflectPrice != null) {
                finalPrice = reflectPrice;
                AnalyticsLogger.logPairThree(1, loggingLevel);
            } else {
                // The cached value is returned even when it is not positive. The branch only
                // changes the logged code: 2 when positive, 3 otherwise.
                double cachedPrice = EcpmCache.getEcpm(priceExtractor.adUnitId);
                if (cachedPrice > 0.0) {
                    finalPrice = cachedPrice;
                    AnalyticsLogger.logPairThree(2, loggingLevel);
                } else {
                    finalPrice = cachedPrice;
                    AnalyticsLogger.logPairThree(3, loggingLevel);
                }
            }
            return new BidPrice(finalPrice, networkId);
        }

        // 4. Log price difference (Price Consistency Checks)
        Double reflectPrice = priceExtractor.price;
        if (reflectPrice != null) {
            // Multiplies the extracted price by 1,000 to compare it with valueMicros. For example,
            // 2.5 becomes 2500.0.
            double microsValue = reflectPrice * 1_000;
            int checkStatus = 0;
            // An exact match logs status 1, a gap under 10 logs 2, a gap under 100 logs 3, and
            // anything larger logs 0.
            if (microsValue == valueMicros) {
                checkStatus = 1;
            } else {
                double diff = microsValue - valueMicros;
                if (Math.abs(diff) < 10) {
                    checkStatus = 2;
                } else if (Math.abs(diff) < 100) {
                    checkStatus = 3;
                } else {
                    checkStatus = 0;
                }
            }
            // Log price comparison result
            Map<String, String> params = MapsKt.mapOf(
                new Pair<>("a", priceExtractor.adUnitId),
                new Pair<>("b", priceExtractor.placement),
                new Pair<>("c", String.valueOf(checkStatus))
            );
            // Logging only. On this path the returned value always comes from valueMicros, never
            // from the extracted price.
            AdAnalytics.logAdTest("a2", params);
        }

        // 5. Convert to standard Double and scale
        BigDecimal priceBig = new BigDecimal(valueMicros);
        // Divides micros by 1000 to six decimals, rounding half up. For example, 1,234,567 micros
        // gives 1234.567000. Conversion to double happens only at the end.
        BigDecimal ecpmBig = priceBig.divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP);
        double ecpmValue = ecpmBig.doubleValue();

        return new BidPrice(ecpmValue, networkId);
    }

    /**
     * Create a collapsible banner request.
     * <p>
     * bannerType 1 collapses at the bottom, 2 at the top; any non-zero type gets a request id.
     */
    @NotNull
    public static AdRequest buildCollapsibleRequest(int bannerType, @NotNull String rusd) {
        final Bundle extras = new Bundle();
        // Types other than 1 and 2 set no collapsible position.
        switch (bannerType) {
            case 1: extras.putString("collapsible", "bottom"); break;
            case 2: extras.putString("collapsible", "top");    break;
        }
        // Any non-zero type gets a fresh random request id, including types that set no position.
        if (bannerType != 0) extras.putString("collapsible_request_id", UUID.randomUUID().toString());
        // An empty rusd adds no extra.
        if (rusd.length() > 0) extras.putString("rusd", rusd);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        boolean meta;
        Boolean cachedMeta = BooleanFlags.noMeta;
        // Once BooleanFlags.noMeta is set, "data3" is not read again here, so later changes to it
        // do not affect requests.
        if (cachedMeta == null) {
            // Computed once from the stored "data3" value, then cached
            String stored = KvStore.getString("data3");
            if (stored == null) {
                stored = "";
            }
            // The match is case-sensitive. Either substring anywhere in the stored value enables
            // the "nometa" targeting.
            meta = StringsKt.contains(stored, "onedigitalturbine_int", false)
                    || StringsKt.contains(stored, "aura_int", false);
            BooleanFlags.noMeta = meta;
        } else {
            meta = cachedMeta;
        }
        if (meta) requestBuilder.addCustomTargeting("nometa", "1");
        return requestBuilder
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Create a basic ad request with the optional rusd extra.
     */
    @NotNull
    public static AdRequest buildRequest(@NotNull String rusd) {
        final Bundle extras = new Bundle();
        if (rusd.length() > 0) extras.putString("rusd", rusd);
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        boolean meta;
        Boolean cachedMeta = BooleanFlags.noMeta;
        // Same noMeta logic as buildCollapsibleRequest. Both methods share the cached flag, so
        // whichever runs first decides it.
        if (cachedMeta == null) {
            // Computed once from the stored "data3" value, then cached
            String stored = KvStore.getString("data3");
            if (stored == null) {
                stored = "";
            }
            meta = false;
            if (StringsKt.contains(stored, "onedigitalturbine_int", false)
                    || StringsKt.contains(stored, "aura_int", false)) {
                meta = true;
            }
            BooleanFlags.noMeta = meta;
        } else {
            meta = cachedMeta;
        }
        if (meta) requestBuilder.addCustomTargeting("nometa", "1");
        return requestBuilder
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();
    }

    /**
     * Maps an AdMob ad source id to the network id of the mediated network. Several ad sources
     * share a network, and any unlisted or empty id gets 4 (AdMob itself).
     */
    public static int mapAdSourceNetworkId(@NotNull String adSourceId) {
        if ("11198165126854996598".equals(adSourceId)) {
            return 11;
        }
        if ("1215381445328257950".equals(adSourceId)) {
            return 38;
        }
        if ("10568273599589928883".equals(adSourceId)) {
            return 11;
        }
        if ("3525379893916449117".equals(adSourceId) || "4069896914521993236".equals(adSourceId)) {
            return 6;
        }
        if ("1063618907739174004".equals(adSourceId) || "1328079684332308356".equals(adSourceId)) {
            return 9;
        }
        if ("1357746574408896200".equals(adSourceId) || "6250601289653372374".equals(adSourceId)) {
            return 14;
        }
        if ("1953547073528090325".equals(adSourceId) || "4692500501762622185".equals(adSourceId)) {
            return 12;
        }
        if ("7681903010231960328".equals(adSourceId)
                || "6325663098072678541".equals(adSourceId)
                || "8468954295581492586".equals(adSourceId)) {
            return 13;
        }
        if ("4970775877303683148".equals(adSourceId) || "7069338991535737586".equals(adSourceId)) {
            return 10;
        }
        // Default fallback
        return 4;
    }
}
