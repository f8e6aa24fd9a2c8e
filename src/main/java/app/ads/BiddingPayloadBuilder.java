package app.ads;

import org.jetbrains.annotations.NotNull;

/**
 * 竞价 Payload 构建接口
 */
public interface BiddingPayloadBuilder {

    @NotNull
    String fillWinUrl(double price, String response);

    /**
     * The argument order differs: fillLossUrl takes the response first, unlike the other two.
     */
    @NotNull
    String fillBillUrl(double price, String response);

    @NotNull
    String fillLossUrl(String response, double price, BidLossReason reason);

    /**
     * 竞价请求用 token
     */
    String getBiddingToken();
}
