package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * 竞价 Payload 构建接口
 */
public interface BiddingPayloadBuilder {

    @NotNull
    String buildBidPayload(double bidFloor, String adUnitId);

    /**
     * The argument order differs: buildWinPayload takes adUnitId first, unlike the other two
     * builders.
     */
    @NotNull
    String buildLossPayload(double floorPrice, String adUnitId);

    @NotNull
    String buildWinPayload(String adUnitId, double bidFloor, BidLossReason reason);

    /**
     * 竞价请求用 token
     */
    String getBiddingToken();
}
