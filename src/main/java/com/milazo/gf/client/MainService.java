/*
 * Holds the state of one purchase and moves it between Unity, the payment screen and the payment
 * handlers. Goods from Unity are stored and shown in MainUIActivity. applyOrderParams asks Unity
 * for order parameters, acceptOrderParams picks a handler by platform and type, and
 * acceptOrderResult closes or reopens the screen and reports back. Messages go to the game object
 * named in the last acceptOrderGoods call, and the static instance lets handlers reach the latest
 * service. It also builds a device UUID and maps compiled resource ids to ids in the running
 * package.
 */
package com.milazo.gf.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.milazo.gf.client.alipay.AlipayHandler;
import com.milazo.gf.client.pribetra.PribetraHandler;
import com.milazo.gf.client.thpay.THPayHandler;
import com.milazo.gf.client.wxapi.SPayHandler;
import com.milazo.gf.client.wxapi.WeChatPayHandler;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

public class MainService implements DataTransit {
	
	private static final String TAG = MainActivity.class.getSimpleName();
	private static final String DEFAULT_GAME_OBJECT_NAME = "shopDialog";
	private static final String METHOD_APPLY_ORDER_PARAMS = "applyOrderParams";
	private static final String METHOD_PASS_ORDER_RESULT = "passOrderResult";

	private static MainService mainService;
	
	public static MainService getMainService() {
		return mainService;
	}

	private Activity mainActivity;
	
	@SuppressLint("UseSparseArrays")
	private Map<Integer, Entry<String, String>> resIdToResNameMap = new HashMap<Integer, Entry<String, String>>();
	
	private String gameObjectName;
	
	private int shopId;
	private int goodsId;
	private String goodsName;
	private float goodsPrice;
	private String payCtrl;
	private int aliPayDiscount;
	private int payPlat;
	private int payType;
	
	/**
	 * True from the moment a direct WeChat payment starts until its result arrives or the activity
	 * restarts.
	 */
	private boolean wechatPayPending = false;
	
	public MainService(Activity mainActivity) {
		this.mainActivity = mainActivity;
		mainService = this;
		initMapping();
	}

	private void startMainUIActivity() {
		Intent intent = new Intent(mainActivity, MainUIActivity.class);
		intent.putExtra("shopId", shopId);
		intent.putExtra("goodsId", goodsId);
		intent.putExtra("goodsName", goodsName);
		intent.putExtra("goodsPrice", goodsPrice);
		intent.putExtra("payCtrl", payCtrl);
		intent.putExtra("aliPayDiscount", aliPayDiscount);
		mainActivity.startActivity(intent);
	}

	@Override
	public void acceptOrderGoods(int shopId, int goodsId, String goodsName,
			float goodsPrice) {
		acceptOrderGoods(DEFAULT_GAME_OBJECT_NAME, shopId, goodsId, goodsName, goodsPrice);
	}

	@Override
	public void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName,
			float goodsPrice) {
		// Defaults when Unity gives no payment control: "1,0,1" with no discount (100).
		acceptOrderGoods(gameObjectName, shopId, goodsId, goodsName, goodsPrice, "1,0,1", 100);
	}

	@Override
	public void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName,
			float goodsPrice, String payCtrl) {
		acceptOrderGoods(gameObjectName, shopId, goodsId, goodsName, goodsPrice, payCtrl, 100);
	}

	@Override
	public void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName,
			float goodsPrice, String payCtrl, int aliPayDiscount) {
		this.gameObjectName = gameObjectName;
		this.shopId = shopId;
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.goodsPrice = goodsPrice;
		this.payCtrl = payCtrl;
		this.aliPayDiscount = aliPayDiscount;
		startMainUIActivity();
	}

	@Override
	public void applyOrderParams(int payPlat, int payType, int shopId, int goodsId) {
		this.payPlat = payPlat;
		this.payType = payType;

		// For payPlat 1, payType 2, shopId 3 and goodsId 5 this builds
		// {"payPlat":1,"payType":2,"shopId":3,"goodsId":5}. payPlat and payType are kept so that
		// acceptOrderParams, onRestart and onActivityResult later know which handler is active.
		String jsonParams = "{";
		jsonParams += "\"payPlat\":" + payPlat + ",";
		jsonParams += "\"payType\":" + payType + ",";
		jsonParams += "\"shopId\":" + shopId + ",";
		jsonParams += "\"goodsId\":" + goodsId;
		jsonParams += "}";

		backToUnity(METHOD_APPLY_ORDER_PARAMS, jsonParams);
	}

	@Override
	public void acceptOrderParams(final String orderId, final String orderParams) {
		Log.d(TAG, "payPlat=" + payPlat + ", payType=" + payType + ", orderId=" + orderId + ", orderParams=" + orderParams);
		// An empty order makes Unity leave the purchase through PAY_RESULT_EXIT.
		if (orderParams == null || "".equals(orderParams)) {
			this.mainActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(mainActivity, "订单生成失败！", Toast.LENGTH_LONG).show();
				}
			});
			passOrderResult(Constants.PAY_RESULT_EXIT);
			return;
		}

		// Platform and type combinations not handled below start no payment and send nothing back
		// to Unity.
		if (payPlat == Constants.PAY_PLAT_ANDROID) {
			if (payType == Constants.PAY_TYPE_ALIPAY) {
				this.mainActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						(new AlipayHandler(mainActivity, MainService.this)).doPay(orderParams);
					}
				});
			} else if (payType == Constants.PAY_TYPE_WECHAT) {
				// Set before the WeChat app opens, so that onRestart can reopen the payment screen
				// when the user returns to this activity.
				wechatPayPending = true;
				(new WeChatPayHandler(mainActivity)).doPay(orderParams);
			}
		} else if (payPlat == Constants.PAY_PLAT_PRIBETRA) {
			if (payType == Constants.PAY_TYPE_WECHAT || payType == Constants.PAY_TYPE_ALIPAY) {
				(new PribetraHandler(mainActivity, this)).doPay(orderParams);
			}
		} else if (payPlat == Constants.PAY_PLAT_SPAY_ANDROID) {
			if (payType == Constants.PAY_TYPE_WECHAT) {
				(new SPayHandler(mainActivity)).doPay(orderParams);
			}
		} else if (payPlat == Constants.PAY_PLAT_THPAY_ANDROID) {
			if (payType == Constants.PAY_TYPE_WECHAT) {
				(new THPayHandler(mainActivity)).doPay(orderParams);
			}
		}
	}

	@Override
	public void passOrderResult(int result) {
		backToUnity(METHOD_PASS_ORDER_RESULT, String.valueOf(result));
	}

	@Override
	public void acceptOrderResult(int payResult, String orderStatus, String orderResult) {
		Log.d(TAG, "payResult=" + payResult + ", orderStatus=" + orderStatus + ", orderResult=" + orderResult);
		if (payPlat == Constants.PAY_PLAT_ANDROID && payType == Constants.PAY_TYPE_WECHAT) {
			wechatPayPending = false;
		}
		// On success the payment screen is closed and the goods and platform are cleared. On any
		// other result the screen is reopened if it is not showing, so the user can try again.
		// Unity is told the result in both cases, and gameObjectName survives cleanup for that
		// message.
		if (payResult == Constants.PAY_RESULT_OK) {
			if (MainUIActivity.getMainUIActivity() != null) {
				MainUIActivity.getMainUIActivity().finish();
			}
			this.cleanup();
		} else {
			if (MainUIActivity.getMainUIActivity() == null) {
				startMainUIActivity();
			}
		}
		passOrderResult(payResult);
	}

	public void processPayCancel() {
		if (payPlat == Constants.PAY_PLAT_PRIBETRA && payType == Constants.PAY_TYPE_WECHAT) {
			wechatPayPending = false;
		}
	}

	public void passDebugInfo(String debugInfo) {
		backToUnity("doDebug", debugInfo);
	}

	public void backToUnity(String methodName, String message) {
		UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
	}
	
	public void cleanup() {
		// gameObjectName, payCtrl and aliPayDiscount keep their values; zeroing payPlat and
		// payType turns off the WeChat branches in onRestart and onActivityResult.
		this.shopId = 0;
		this.goodsId = 0;
		this.goodsName = null;
		this.goodsPrice = 0;
		this.payPlat = 0;
		this.payType = 0;
	}

	protected void onRestart() {
		if (payPlat == Constants.PAY_PLAT_ANDROID && payType == Constants.PAY_TYPE_WECHAT) {
			// wechatPayPending is cleared first so the UI is reopened at most once for each
			// payment.
			if (wechatPayPending) {
				wechatPayPending = false;
				startMainUIActivity();
			}
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a Pribetra WeChat payment reads the activity result, and a new handler is built for
		// it.
		if (payPlat == Constants.PAY_PLAT_PRIBETRA && payType == Constants.PAY_TYPE_WECHAT) {
			(new PribetraHandler(mainActivity, this)).processResult(requestCode, resultCode, data);
		}
	}

	@Override
	public String getDeviceUuid() {
		TelephonyManager tm = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);  
		
		String tmDevice = null, tmSerial = null;
		final String androidId;  
		// Each of these may be null (no SIM, no device id); getHashCode counts null as 0.
		try {
			tmDevice = tm.getDeviceId();  
			tmSerial = tm.getSimSerialNumber();  
		} catch (SecurityException e) {
			// Android 10 and later refuse both; the Android ID alone then makes the UUID.
		}
		
		androidId = Settings.Secure.getString(mainActivity.getContentResolver(), Settings.Secure.ANDROID_ID);  
		
		// Each part is a base-31 polynomial hash that wraps within a long. For example "ab" gives
		// 97*31+98 = 3105, and a null or empty string gives 0, so with no device id the high half
		// is 0 and the low half is p2 OR p3.
		long p1 = getHashCode(tmDevice), p2 = getHashCode(tmSerial), p3 = getHashCode(androidId);
		UUID deviceUuid = new UUID(p1, (p2 | p3));
		return deviceUuid.toString();
	}
	
	private long getHashCode(String src) {
		long result = 0;
		for (int i=0; src != null && i<src.length(); i++) {
			result = result * 31 + src.charAt(i);
		}
		return result;
	}

	private void initMapping() {
		try {
			// Reflection reads every public int field of each nested class of R, so the map holds
			// the ids compiled into this code; an exception stops the scan and leaves the map
			// partly filled.
			for (Class<?> clazz : R.class.getClasses()) {
				for (final Field field : clazz.getFields()) {
					resIdToResNameMap.put(field.getInt(clazz),
							new AbstractMap.SimpleEntry<String, String>(clazz.getSimpleName(), field.getName()));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Unknown ids come back unchanged. Known ids are looked up again by type and name in the
	 * running package, and getIdentifier returns 0 when that package has no such resource.
	 */
	public int getResIdFromContext(int resId) {
		Entry<String, String> tuple = resIdToResNameMap.get(resId);
		if (tuple == null) {
			return resId;
		}

		return mainActivity.getResources().getIdentifier(tuple.getValue(), tuple.getKey(),
				mainActivity.getPackageName());
	}

}
