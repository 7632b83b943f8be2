/*
 * Forwards a QQ login result to Unity. onComplete reads access_token from the response JSON and
 * sends it to DoQQLoginCallback through the activity held in the static m_MainAct. Errors and
 * cancels are ignored.
 */
package com.milazo.gf.iapppay;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class QQUiListener implements IUiListener {
    public static UnityPlayerNativeActivity m_MainAct = null;

    public QQUiListener(UnityPlayerNativeActivity m_MainAct)
    {
        super();
        QQUiListener.m_MainAct = m_MainAct;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject obj = (JSONObject) response;
        // If access_token is missing, the exception is printed and an empty string is still sent.
        String strKey = "";
        try {
            strKey = obj.getString("access_token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        m_MainAct.SendUnityCallback("DoQQLoginCallback", strKey);
    }
    @Override
    public void onError(UiError error) {
    }
    @Override
    public void onCancel() {
    }
}
