/*
 * Starts a WeChat-type app payment through PayPlugin, using a JSON string that holds appId and
 * tokenId. The work runs on the UI thread. Parse errors, missing keys and plugin exceptions are
 * logged and shown in a toast, and no result is returned here.
 */
package com.milazo.gf.client.wxapi;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.milazo.gf.client.Tools;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;

import org.json.JSONObject;

// - 威富通sdk
public class SPayHandler
{
	private static final String TAG = WeChatPayHandler.class.getSimpleName();
	private final Activity mainActivity;

	public SPayHandler(Activity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void doPay(final String payInfoParams)
	{
		Log.d(TAG, "doPay, payInfoParams=" + payInfoParams);
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// getString throws JSONException if either key is missing, so no request is
					// sent in that case.
					final JSONObject payInfo = new JSONObject(payInfoParams);
					String appId = payInfo.getString("appId");		// 公众号appId
					String tokenId = payInfo.getString("tokenId");		// 预支付交易会话标识；开发者调用支付统一下单API生成

					RequestMsg msg = new RequestMsg();
					msg.setAppId(appId);
					msg.setTokenId(tokenId);
					msg.setTradeType(MainApplication.WX_APP_TYPE);
					PayPlugin.unifiedAppPay(mainActivity, msg);
				}
				catch (Exception e)
				{
					Log.e(TAG, Tools.getStackTrace(e));
					Toast.makeText(mainActivity, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
				}
			}
		});
	}
}
