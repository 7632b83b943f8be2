package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.open.utils.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the QQ sign-in SDK (a sign-in service, not rebuilt). login starts QQ's sign-in
 * screen for a result; QQ's answer comes back in the result intent: EXTRA_RESPONSE holds the JSON
 * response, EXTRA_ERROR_CODE and EXTRA_ERROR_MESSAGE an error, and a cancelled result a cancel.
 */
public class Tencent {
    public static final int REQUEST_LOGIN = 10100;
    public static final String ACTION_LOGIN = "com.tencent.qq.action.LOGIN";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_SCOPE = "scope";
    public static final String EXTRA_RESPONSE = "response";
    public static final String EXTRA_ERROR_CODE = "error_code";
    public static final String EXTRA_ERROR_MESSAGE = "error_message";

    private static Tencent instance;

    private final String appId;
    private boolean sessionValid;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        d.a(context);
        instance = new Tencent(appId);
        return instance;
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    /**
     * The listener is ignored here and 0 is always returned. QQ's answer reaches a listener only
     * when the caller passes the result to onActivityResultData.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        Intent intent = new Intent(ACTION_LOGIN).setPackage("com.tencent.mobileqq")
                .putExtra(EXTRA_APP_ID, appId).putExtra(EXTRA_SCOPE, scope);
        activity.startActivityForResult(intent, REQUEST_LOGIN);
        return 0;
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            listener.onCancel();
        } else if (data.hasExtra(EXTRA_ERROR_CODE)) {
            listener.onError(new UiError(data.getIntExtra(EXTRA_ERROR_CODE, -1),
                    data.getStringExtra(EXTRA_ERROR_MESSAGE), null));
        } else {
            String response = data.getStringExtra(EXTRA_RESPONSE);
            try {
                JSONObject json = new JSONObject(response == null ? "" : response);
                if (instance != null) {
                    instance.sessionValid = true;
                }
                listener.onComplete(json);
            } catch (JSONException e) {
                listener.onError(new UiError(-4, "bad response", e.getMessage()));
            }
        }
        return true;
    }
}
