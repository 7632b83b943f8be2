package com.switfpass.pay.bean;

/**
 * Stand-in for the SwiftPass SDK's payment request (a billing service, not rebuilt).
 */
public class RequestMsg {
    private String appId;
    private String tokenId;
    private String tradeType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
