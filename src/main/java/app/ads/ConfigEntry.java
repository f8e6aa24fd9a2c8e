package app.ads;

import org.jetbrains.annotations.NotNull;

import serialization.JsonField;

/**
 * Fields are filled by the JsonField names. Only response and cacheTime have getters, and toString
 * always returns empty.
 */
public final class ConfigEntry {
   @JsonField("kxps")
   private BidResponse response;
   @JsonField("wqf2")
   private int priority;
   @JsonField("wcx4")
   private int weight;
   @JsonField("l3wr")
   private int retryCode;
   @JsonField("u0ex")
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
