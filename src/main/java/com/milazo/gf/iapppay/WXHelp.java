/*
 * Creates the WeChat API for the app ID and keeps it, with the activity, in static fields so other
 * code can reach both without an instance. Registration runs only when the WeChat client is
 * installed. Each new WXHelp replaces both shared values.
 */
package com.milazo.gf.iapppay;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXHelp {

    public String m_strState;

    public static IWXAPI m_apiWX = null;

    public static UnityPlayerNativeActivity m_MainAct = null;

    public static String APPID = "YOUR_WX_APP_ID";

    public  WXHelp(UnityPlayerNativeActivity mainAct)
    {
        m_MainAct = mainAct;
        m_apiWX = WXAPIFactory.createWXAPI(m_MainAct, APPID, true);

        //微信客户端是否安装；
        if (!m_apiWX.isWXAppInstalled()) {
            return;
        }
        m_apiWX.registerApp(APPID);
    }

    public IWXAPI GetWXApi()
    {
        return m_apiWX;
    }

    public UnityPlayerNativeActivity GetUnityPlayer()
    {
        return m_MainAct;
    }
}
