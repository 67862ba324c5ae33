package com.talnotro.learnword.n5.util;

/**
 * Local status codes; these are not HTTP response numbers.
 */
public class StatusConstant {
	// No Internet
	public static final int HTTP_CAN_NOT_CONNECT = 0;
	
	// Time Out
	public static final int HTTP_TIME_OUT = 1;
}
