// Stand-in for the TradPlus SDK's error of a custom adapter: a code and a message.
package com.tradplus.ads.base.common;

public class TPError {
    public static final String NETWORK_NO_FILL = "NETWORK_NO_FILL";

    private final String errorCode;
    private String errorMessage;

    public TPError(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
