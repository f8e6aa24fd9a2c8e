package app.ads;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * 广告配置数据类
 */
public final class ConfigResponse2 {

    @SerializedName("pd")
    @NotNull
    private List<AdUrls> priceList;

    @SerializedName("pc")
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
