/*
 * Bridges the game to the WeChat SDK for login and timeline sharing. Login and Share send requests
 * through the shared WXHelp.m_apiWX, which must be created first; WeChat then starts this
 * activity, whose intent goes back to handleIntent so the SDK calls onResp. onResp turns the
 * result into a status string for WXHelp.m_MainAct.SendUnityCallback and finishes the activity,
 * while a successful login is instead reported by getAccessToken from a background thread.
 */
package com.milazo.gf.iapppay.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.milazo.gf.iapppay.WXHelp;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Read only by getAccessToken, which puts both into the token-exchange query string with the
     * auth code.
     */
    String strAppID = "YOUR_WECHAT_APP_ID";
    String strSecret = "YOUR_WECHAT_APP_SECRET";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WeChat may answer a restarted process before the game has made WXHelp's API.
        if (WXHelp.m_apiWX == null) {
            finish();
            return;
        }
        WXHelp.m_apiWX.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the latest delivery when the
        // activity is reused rather than recreated.
        setIntent(intent);
        WXHelp.m_apiWX.handleIntent(intent, this);
    }

    public static void Login() {
        // Returns without sending anything, and so without any callback, when the API has not been
        // created yet.
        if (WXHelp.m_apiWX == null)
            return;
        String from = "100000";
        // The state is "100000" followed by the 32 hex digits of a random UUID with its four
        // hyphens removed, 38 characters in all.
        final String state = from + UUID.randomUUID().toString().replace("-", "");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;

        WXHelp.m_apiWX.sendReq(req);
    }

    /**
     * Posts a link card with no thumbnail to the timeline scene; the outcome arrives later in
     * onResp and is reported under "DoWXShare".
     */
    public static void Share(String title, String desc, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = null;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Appending the current time in milliseconds gives each share its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        WXHelp.m_apiWX.sendReq(req);

    }

    @Override
    public void onReq(BaseReq req) {
        // Incoming requests are ignored; every type falls through to default.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        // Codes sent: "2" denied, "1" cancelled, "3" unsupported, "0" share ok, "-1" otherwise;
        // the "0,<code>" built for a successful login is never sent.
        String strResp = "-1";
        String strAuthCode = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED: {
                strResp = "2";
                break;
            }
            case BaseResp.ErrCode.ERR_USER_CANCEL: {
                strResp = "1";
                break;
            }
            case BaseResp.ErrCode.ERR_OK:
                if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                    strAuthCode = ((SendAuth.Resp) resp).code;
                    strResp = "0," + strAuthCode;

                } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    strResp = "0";
                }
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT: {
                strResp = "3";
                break;
            }
            case BaseResp.ErrCode.ERR_COMM:
                break;
            default: {
                strResp = "-1";
            }
        }

        // Only a successful login defers its callback to the token thread; failed logins and share
        // results are reported here, and finish() runs at once either way.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK)
            getAccessToken(strAuthCode);
        else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH)
            WXHelp.m_MainAct.SendUnityCallback("DoWXLoginCallback", strResp);
        else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX)
            WXHelp.m_MainAct.SendUnityCallback("DoWXShare", strResp);
        finish();
    }

    private void getAccessToken(final String code) {
        // The callback below is therefore made from this new thread, not the UI thread.
        new Thread() {

            @Override
            public void run() {
                String path = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + strAppID
                        + "&secret=" + strSecret + "&code=" + code + "&grant_type=authorization_code";
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(path);
                try {
                    HttpResponse httpResponse = httpClient.execute(httpGet);
                    // A reply lacking "openid" or "access_token" makes getString throw
                    // JSONException; the outer catch covers execute or body-reading failures; both
                    // send "-1".
                    try {
                        String strResult = EntityUtils.toString(httpResponse.getEntity());
                        JSONObject jsonResultObject = new JSONObject(strResult);
                        String strOpenId = jsonResultObject.getString("openid").trim();
                        String strAccessToken = jsonResultObject.getString("access_token").trim();
                        // Success is reported as "<access_token>,<openid>", unlike the numeric
                        // failure codes.
                        String strResult2 = strAccessToken + "," + strOpenId;
                        WXHelp.m_MainAct.SendUnityCallback("DoWXLoginCallback", strResult2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        WXHelp.m_MainAct.SendUnityCallback("DoWXLoginCallback", "-1");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    WXHelp.m_MainAct.SendUnityCallback("DoWXLoginCallback", "-1");
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }.start();
    }
}
