/*
 * Callbacks for buying an item: success or failure by item id, or an error code.
 */
package com.ralbetec.asdk.handler;

public interface BuyItemHandler {
	public void onBuyItemSuccess(String itemId);
	
	public void onBuyItemFail(String itemId);
	
	public void onBuyItemError(int errorCode);
}
