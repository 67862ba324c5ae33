/*
 * Formats epoch milliseconds as MM/dd/yyyy with a 12-hour clock and no AM/PM marker, so 13:05 and
 * 01:05 look alike.
 */
package com.talnotro.learnword.n5.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	public static String getDate(long now) {
		SimpleDateFormat format1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss");
		Date dd = new Date(now);
		return format1.format(dd);
	}
}
