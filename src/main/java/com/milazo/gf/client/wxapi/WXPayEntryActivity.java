/*
 * Receives WeChat's reply to a payment request and passes it to MainService. The activity is
 * launched with the SDK's intent, and both onCreate and onNewIntent hand that intent to
 * IWXAPI.handleIntent, which calls back onResp. onResp reports the outcome and then finishes the
 * activity. appId is static so that WeChatPayHandler can set it before this activity exists.
 */
package com.milazo.gf.client.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.milazo.gf.client.Constants;
import com.milazo.gf.client.MainService;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler
{
	private static final String TAG = WXPayEntryActivity.class.getSimpleName();
	private final MainService mainService;

	private IWXAPI api;
	private static String appId;

	public WXPayEntryActivity()
	{
		// MainService is fetched in the constructor, so it must already exist when the system
		// creates this activity.
		mainService = MainService.getMainService();
	}

	// - 必须保证设置了；否则这个微信activity和微信api之间无法通信
	public static void setAppId(String id)
	{
		appId = id;
	}

	private static final int RET_CODE_OK = 0;
	private static final int RET_CODE_ERR = -1;
	private static final int RET_CODE_CANCEL = -2;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, appId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{

		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req)
	{
	}

	// - 支付结果回调
	@Override
	public void onResp(BaseResp resp)
	{
		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

		// - 5：微信支付的回调类型
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX)
		{
			if (resp.errCode == RET_CODE_OK)
			{
				// - 微信支付成功
				mainService.acceptOrderResult(Constants.PAY_RESULT_OK, "" + resp.errCode, resp.errStr);
			}
			else if (resp.errCode == RET_CODE_ERR)
			{
				// - 错误
				mainService.acceptOrderResult(Constants.PAY_RESULT_FAILED, "" + resp.errCode, resp.errStr);
			}
			else if (resp.errCode == RET_CODE_CANCEL)
			{
				// - 用户取消支付
				mainService.processPayCancel();
				// On cancel, processPayCancel runs first, then PAY_RESULT_UNDO is reported.
				mainService.acceptOrderResult(Constants.PAY_RESULT_UNDO, "" + resp.errCode, resp.errStr);
			}
		}
		// finish runs for every response, including responses of other types and error codes other
		// than 0, -1 and -2, which report nothing.
		finish();
	}
}
