/*
 * A Gson model of one bid in BidPayload's list. Fields whose keys are missing keep the Java
 * defaults of null or 0.
 */
package app.ads;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are filled by their serialized names. Only bidResponse and requestId (the item's request
 * id, echoed) have getters, and toString always returns empty.
 */
public final class BidEntry {
   @SerializedName("kxps")
   private BidResponse bidResponse;
   @SerializedName("wqf2")
   private int priority;
   @SerializedName("wcx4")
   private int weight;
   @SerializedName("l3wr")
   private int retryCode;
   @SerializedName("u0ex")
   private long requestId;

   /**
    * Null when the kxps key is absent from the bid.
    */
   public final BidResponse getBidResponse() {
      return this.bidResponse;
   }

   public final long getRequestId() {
      return this.requestId;
   }

   @Override
   @NotNull
   public final String toString() {
      return "";
   }
}
