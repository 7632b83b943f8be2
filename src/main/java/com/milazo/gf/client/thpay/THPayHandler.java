/*
 * Pays by opening payInfoParams as a URI with an ACTION_VIEW intent, so the system picks a browser
 * or app to handle it. No result is reported back.
 */
package com.milazo.gf.client.thpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.milazo.gf.client.Tools;

/**
 * - 打开支付链接进行支付
 *
 */
public class THPayHandler
{
	private static final String TAG = THPayHandler.class.getSimpleName();
	private final Activity mainActivity;

	public THPayHandler(Activity mainActivity)
	{
		this.mainActivity = mainActivity;
	}

	public void doPay(final String payInfoParams)
	{
		try
		{
			// If no activity can handle the URI, startActivity throws, and the stack trace is both
			// logged and toasted.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(payInfoParams));
			mainActivity.startActivity(intent);
		}
		catch (Exception e)
		{
			Log.e(TAG, Tools.getStackTrace(e));
			Toast.makeText(mainActivity, Tools.getStackTrace(e), Toast.LENGTH_LONG).show();
		}
	}
}
