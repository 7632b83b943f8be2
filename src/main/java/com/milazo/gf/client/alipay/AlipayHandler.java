/*
 * Runs an Alipay payment off the main thread and turns its result map into an order result for
 * MainService. doPay starts a worker thread that blocks in PayTask.payV2, then posts the map back
 * as an SDK_PAY_FLAG message. handleMessage runs on the Looper this Handler was created on, reads
 * the status and reports OK, UNDO or FAILED. The handler must be built on a thread that has a
 * Looper, usually the UI thread, because the no-argument Handler constructor binds to the current
 * thread's Looper.
 */
package com.milazo.gf.client.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.milazo.gf.client.Constants;
import com.milazo.gf.client.MainService;

import java.util.Map;

/**
 * - 处理支付宝支付
 *
 */
public class AlipayHandler extends Handler
{
	private final MainService mainService;
	private final Activity mainActivity;

	public AlipayHandler(Activity mainActivity, MainService mainService)
	{
		this.mainActivity = mainActivity;
		this.mainService = mainService;
	}

	// 支付结果的响应码
	public static final String RET_OK = "9000"; // 支付成功
	public static final String RET_PAYING = "8000"; // 支付结果确认中
	public static final String RET_FAIL = "4000"; // 支付失败
	public static final String RET_USER_CANCLE = "6001"; // 用户中途取消
	public static final String RET_NET_ERR = "6002"; // 网络连接出错

	/**
	 * These what codes tell handleMessage which payload msg.obj holds: SDK_PAY_FLAG carries the
	 * SDK's result map, and SDK_CHECK_FLAG carries an object that is shown in a toast.
	 */
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case SDK_PAY_FLAG:
		{
			// The cast is unchecked, so msg.obj must be the Map that doPay posted.
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			// Only 9000 and 6001 are told apart; everything else, including 8000 (still being
			// confirmed), is reported as PAY_RESULT_FAILED.
			String resultStatus = payResult.getResultStatus();
			String memo = payResult.getMemo();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, RET_OK))
			{
				// 支付成功
				mainService.acceptOrderResult(Constants.PAY_RESULT_OK, resultStatus, memo);
			}
			else if (TextUtils.equals(resultStatus, RET_USER_CANCLE))
			{
				// 用户中途取消
				mainService.acceptOrderResult(Constants.PAY_RESULT_UNDO, resultStatus, memo);
			}
			else
			{
				// 均未成功
				mainService.acceptOrderResult(Constants.PAY_RESULT_FAILED, resultStatus, memo);
			}
		}
			break;

		case SDK_CHECK_FLAG:
		{
			Toast.makeText(mainActivity, "检查结果为：" + msg.obj, Toast.LENGTH_LONG).show();
		}
			break;

		default:
			break;
		}
	}

	/**
	 * Returns at once, and the result arrives later through handleMessage. Each call starts its
	 * own thread, so two calls can run two payments at the same time.
	 */
	public void doPay(final String payInfoParams)
	{
		Runnable payRunnable = new Runnable()
		{

			@Override
			public void run()
			{
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mainActivity);
				// 调用支付接口，获取支付结果
				Map<String, String> result = alipay.payV2(payInfoParams, true);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// sendMessage queues the message on this Handler's Looper, so acceptOrderResult
				// runs there and not on the worker thread.
				sendMessage(msg);
			}
		};

		// 在子线程中调用支付接口
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

}
