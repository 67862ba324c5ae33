/*
 * Callbacks reporting whether an item is bought, or an integer error code.
 */
package com.ralbetec.asdk.handler;

public interface CheckItemBoughtHandler {
	public void onCheckItemBoughtSuccess(boolean isBought);
	
	public void onCheckItemBoughtError(int errorCode);
}
