package com.pribetra.plugin.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the Pribetra payment plug-in (a billing service, not rebuilt). pay starts the
 * plug-in's payment screen for a result, carrying the order's params, and pays nothing; an answer
 * (result code 4128 with an extra respCode) comes back only when a test supplies one.
 */
public final class PribetraPlugin {
    public static final String ACTION_PAY = "com.pribetra.plugin.action.PAY";
    public static final int REQUEST_PAY = 4127;

    private PribetraPlugin() {
    }

    public static void pay(Activity activity, String params) {
        activity.startActivityForResult(new Intent(ACTION_PAY).putExtra("params", params), REQUEST_PAY);
    }
}
