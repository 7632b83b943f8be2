/*
 * Contract for passing an order between Unity and native payment code: first the goods, then a
 * request for order parameters, then the order parameters, then the result. MainService implements
 * it and MainActivity forwards Unity's calls to it.
 */
package com.milazo.gf.client;

public interface DataTransit {

	void acceptOrderGoods(int shopId, int goodsId, String goodsName, float goodsPrice);

	void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName, float goodsPrice);

	void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName, float goodsPrice, String payCtrl);

	void acceptOrderGoods(String gameObjectName, int shopId, int goodsId, String goodsName, float goodsPrice, String payCtrl, int aliPayDiscount);

	void applyOrderParams(int payPlat, int payType, int shopId, int goodsId);

	void acceptOrderParams(String orderId, String orderParams);

	void passOrderResult(int result);

	void acceptOrderResult(int result, String orderStatus, String orderResult);
	
	String getDeviceUuid();

}
