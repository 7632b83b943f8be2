package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass SDK's payment entry (a billing service, not rebuilt). It starts the
 * payment screen for the request it is given, carrying its app id, token and trade type, and pays
 * nothing.
 */
public final class PayPlugin {
    public static final String ACTION_PAY = "com.switfpass.pay.action.PAY";

    private PayPlugin() {
    }

    public static void unifiedAppPay(Activity activity, RequestMsg msg) {
        activity.startActivity(new Intent(ACTION_PAY)
                .putExtra("appId", msg.getAppId())
                .putExtra("tokenId", msg.getTokenId())
                .putExtra("tradeType", msg.getTradeType()));
    }
}
