/*
 * Starts a payment through PribetraPlugin and maps the plugin's activity result to an order result
 * for MainService. doPay runs the plugin call on the UI thread and shows any thrown exception in a
 * toast. processResult takes the three values of an activity result and returns true only for a
 * successful payment.
 */
package com.milazo.gf.client.pribetra;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.pribetra.plugin.api.PribetraPlugin;
import com.milazo.gf.client.Constants;
import com.milazo.gf.client.MainService;
import com.milazo.gf.client.Tools;

public class PribetraHandler
{
	private static final String TAG = PribetraHandler.class.getSimpleName();
	private final MainService mainService;
	private final Activity mainActivity;

	public PribetraHandler(Activity mainActivity, MainService mainService)
	{
		this.mainActivity = mainActivity;
		this.mainService = mainService;
	}

	public void doPay(final String payInfoParams)
	{
		Log.d(TAG, "doPay, payInfoParams = " + payInfoParams);
		mainActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					PribetraPlugin.pay(mainActivity, payInfoParams);
				}
				catch (Exception e)
				{
					Toast.makeText(mainActivity, "支付异常：" + Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	// - 处理支付插件返回的结果；仅在支付成功时返回true
	public boolean processResult(int requestCode, int resultCode, Intent data)
	{
		// Only result code 4128 is examined. Any other code, and any respCode other than "01",
		// "00" and "-1", reports nothing and returns false. requestCode is never read.
		if (resultCode == 4128)
		{
			String respCode = data.getExtras().getString("respCode");
			if ("01".equals(respCode))
			{
				mainService.acceptOrderResult(Constants.PAY_RESULT_OK, respCode, "");
				return true;
			}
			else if ("00".equals(respCode))
			{
				// PAY_RESULT_PAYING is kept apart from PAY_RESULT_FAILED, and still returns false.
				mainService.acceptOrderResult(Constants.PAY_RESULT_PAYING, respCode, "");
			}
			else if ("-1".equals(respCode))
			{
				mainService.acceptOrderResult(Constants.PAY_RESULT_FAILED, respCode, "");
			}
		}
		return false;
	}
}
