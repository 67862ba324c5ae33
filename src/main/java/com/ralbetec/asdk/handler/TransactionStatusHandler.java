/*
 * Callbacks reporting a transaction's outcome: a TransactionResult on success, or an integer error
 * code.
 */
package com.ralbetec.asdk.handler;

import com.ralbetec.asdk.model.TransactionResult;

public interface TransactionStatusHandler {
	public void onTransactionSuccess(TransactionResult transactionResult);
		
	public void onTransactionError(int errorCode);
}
