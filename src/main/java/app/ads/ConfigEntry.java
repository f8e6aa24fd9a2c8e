package app.ads;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are filled by the JsonField names. Only response and cacheTime have getters, and toString
 * always returns empty.
 */
public final class ConfigEntry {
   @SerializedName("kxps")
   private BidResponse response;
   @SerializedName("wqf2")
   private int priority;
   @SerializedName("wcx4")
   private int weight;
   @SerializedName("l3wr")
   private int retryCode;
   @SerializedName("u0ex")
   private long cacheTime;

   public final BidResponse getResponse() {
      return this.response;
   }

   public final long getCacheTime() {
      return this.cacheTime;
   }

   @Override
   @NotNull
   public final String toString() {
      return "";
   }
}
