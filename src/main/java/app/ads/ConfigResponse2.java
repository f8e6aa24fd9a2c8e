package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import serialization.JsonName;

/**
 * 广告配置数据类
 */
public final class ConfigResponse2 {

    @JsonName("pd")
    @NotNull
    private List<AdUrls> priceList;

    @JsonName("pc")
    private int priceCode;

    /**
     * Getters return the parsed values directly, without copying the list.
     */
    public final int getPriceCode() {
        return this.priceCode;
    }

    @NotNull
    public final List<AdUrls> getPriceList() {
        return this.priceList;
    }

    @NotNull
    public final String toString() {
        return "";
    }
}
