/*
 * Integer codes shared with Unity and the payment handlers, covering payment platforms, payment
 * types and payment results. MainService compares payPlat and payType with these codes to pick a
 * handler, and it sends result codes back to Unity as decimal text, so PAY_RESULT_OK arrives as
 * "1".
 */
package com.milazo.gf.client;

public final class Constants {

	public static final int PAY_PLAT_ANDROID = 1;
	public static final int PAY_PLAT_IOS = 2;
	public static final int PAY_PLAT_IAPPPAY = 3;
	public static final int PAY_PLAT_PRIBETRA = 4;
	public static final int PAY_PLAT_PRIBETRA_XINGZHI = 28;
	public static final int PAY_PLAT_DESHI = 20;
	public static final int PAY_PLAT_FENGYUNSHENGSHI = 21;
	public static final int PAY_PLAT_SPAY_ANDROID = 13;
	public static final int PAY_PLAT_THPAY_ANDROID = 15;

	/**
	 * Types, results and platforms are separate sets: PAY_TYPE_UNIONPAY, PAY_RESULT_PAYING and
	 * PAY_PLAT_PRIBETRA all equal 4.
	 */
	public static final int PAY_TYPE_CHANNEL = 0;
	public static final int PAY_TYPE_ALIPAY = 1;
	public static final int PAY_TYPE_WECHAT = 2;
	public static final int PAY_RESULT_EXIT = 0;
	public static final int PAY_RESULT_OK = 1;
	public static final int PAY_RESULT_UNDO = 2;
	public static final int PAY_RESULT_FAILED = 3;
	public static final int PAY_RESULT_PAYING = 4;
	public static final int PAY_TYPE_UNIONPAY = 4;

}
