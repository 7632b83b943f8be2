/*
 * Turns a JSON order from the server into a WeChat PayReq and sends it through the WeChat SDK. The
 * result comes back later in WXPayEntryActivity.onResp. A JSON body that has a retcode key is
 * treated as an error reply, and only its retmsg is shown.
 */
package com.milazo.gf.client.wxapi;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.milazo.gf.client.Tools;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

/**
 * - 微信支付
 */
public class WeChatPayHandler
{
	private static final String TAG = WeChatPayHandler.class.getSimpleName();

	private final Activity mainActivity;

	private IWXAPI api;

	public WeChatPayHandler(Activity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void doPay(String payInfoParams)
	{
		try
		{
			JSONObject json = new JSONObject(payInfoParams);

			if (json.has("retcode"))
			{
				Log.d(TAG, "返回错误" + json.getString("retmsg"));
				Toast.makeText(mainActivity, "返回错误" + json.getString("retmsg"), Toast.LENGTH_LONG).show();
				return;
			}

			PayReq req = new PayReq();
			// - 微信开放平台审核通过的应用APPID
			req.appId = json.getString("appid");
			// -- 微信支付分配的商户号，微信支付分配的商户号
			req.partnerId = json.getString("partnerid");
			// -- 预支付交易会话ID，微信返回的支付交易会话ID
			req.prepayId = json.getString("prepayid");
			// -- 随机字符串，随机字符串，不长于32位
			req.nonceStr = json.getString("noncestr");
			// -- 时间戳，时间戳
			req.timeStamp = json.getString("timestamp");
			// -- 扩展字段，扩展字段，暂填写固定值Sign=WXPay
			req.packageValue = json.getString("package");
			// - 签名，签名，详见签名生成算法
			req.sign = json.getString("sign");

			// The appId must be stored before sendReq so that WXPayEntryActivity can create its
			// IWXAPI with the same id when WeChat returns.
			WXPayEntryActivity.setAppId(req.appId);

			api = WXAPIFactory.createWXAPI(mainActivity, req.appId);
			api.sendReq(req);
		}
		catch (Exception e)
		{
			Log.e(TAG, Tools.getStackTrace(e));
			Toast.makeText(mainActivity, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
		}
	}
}
