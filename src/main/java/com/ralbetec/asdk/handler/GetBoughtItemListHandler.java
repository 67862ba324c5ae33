/*
 * Callbacks delivering the list of BoughtItem results on success, or an integer error code when
 * the request fails.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.BoughtItem;

import java.util.List;

public interface GetBoughtItemListHandler {
	public void onGetBoughtItemListSuccess(List<BoughtItem> boughtItemList);
	
	public void onGetBoughtItemListError(int errorCode);
}
