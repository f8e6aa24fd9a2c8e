// Stand-in for Google Mobile Ads' AdValue: a paid event's value in micros.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** The paid value of one impression of an ad loaded with the request: its price per mille / 1000, in micros. */
    public static AdValue of(AdRequest request) {
        // A 2.50 USD price gives 2500 micros.
        return new AdValue(1, "USD", Math.round(request.price() * 1_000));
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
