/*
 * Unity activity that keeps a static reference to itself and forwards Unity's order calls,
 * lifecycle events and device-id requests to a MainService it creates in onCreate.
 */
package com.milazo.gf.client;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Set in onCreate and never cleared, so currentActivity returns null before the first onCreate
	 * and the latest instance after it.
	 */
	private static MainActivity mainActivity;

	public static MainActivity currentActivity() {
		return mainActivity;
	}

	private MainService mainService;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		mainActivity = this;
		mainService = new MainService(this);
		
	}

	public void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName, float goodsPrice) {
		mainService.acceptOrderGoods(gameObjectName, shopId, goodsId, goodsName, goodsPrice);
	}

	public void acceptOrderGoods(int shopId, int goodsId, String goodsName, float goodsPrice) {
		mainService.acceptOrderGoods(shopId, goodsId, goodsName, goodsPrice);
	}

	public void acceptOrderParams(String orderId, String orderParams) {
		mainService.acceptOrderParams(orderId, orderParams);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Lets MainService reopen the payment screen when the user comes back from the WeChat app.
		mainService.onRestart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so a Pribetra WeChat result can be processed.
		mainService.onActivityResult(requestCode, resultCode, data);
	}

	public String getDeviceUuid() {
		return mainService.getDeviceUuid();
	}
	
}
