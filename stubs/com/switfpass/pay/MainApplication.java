package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass SDK's constants (a billing service, not rebuilt).
 */
public final class MainApplication {
    /** Trade type of a WeChat in-app payment. */
    public static final String WX_APP_TYPE = "wx.app";

    private MainApplication() {
    }
}
