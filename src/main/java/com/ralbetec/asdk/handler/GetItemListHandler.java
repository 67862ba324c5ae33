/*
 * Callbacks delivering a list of RalbetecItem on success, or an integer error code on failure.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.RalbetecItem;

import java.util.List;

public interface GetItemListHandler {
	public void onGetItemListSuccess(List<RalbetecItem> itemList);
	
	public void onGetItemListError(int errorCode);
}
