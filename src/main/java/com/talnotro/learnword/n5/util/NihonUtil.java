/*
 * Tests whether a string occurs inside a fixed table of escaped characters, logging each call and
 * each true result.
 */
package com.talnotro.learnword.n5.util;

import android.util.Log;

public class NihonUtil {
	/**
	 * Package-private and non-final, so other code in the package could replace the table that
	 * isHiragana searches.
	 */
	static String arrayHira = "\u3042 \u3044 \u3046 \u3048 \u304a \u304b \u304d \u304f \u3051 \u3053 \u3055 \u3057 \u3059 \u305b \u305d \u305f \u3061 \u3064 \u3066 \u3068 \u307e \u307f \u3080 \u3081 \u3082 \u306a \u306b \u306c \u306d \u306e \u306f \u3072 \u3075 \u3078 \u307b \u3089\u3000\u308a\u3000\u308b\u3000\u308c\u3000\u308d\u3000\u306a\u3000\u306b\u3000\u306c\u3000\u306d\u3000\u306e\u3000\u3084 \u3086 \u3088 \u308f \u3092 \u3093 \u304c \u304e \u3050 \u3052 \u3054 \u3056 \u3058 \u305a \u305c \u305e \u3060 \u3062 \u3065 \u3067 \u3069 \u3070 \u3073\u3000\u3076\u3000\u3079\u3000\u307c\u3000\u3071\u3000\u3074\u3000\u3077\u3000\u307a\u3000\u307d";
	private static String TAG="NihonUtil";
	/**
	 * The length guard matters because indexOf of an empty string returns 0, which would otherwise
	 * report true for "".
	 */
	public static boolean isHiragana(String now) {
		Log.v(TAG, "isHiragana  now = "+now);
		// Substring test against arrayHira. Any non-empty run written exactly as there, separators
		// included, returns true. A null argument throws.
		if (now.length() > 0 && arrayHira.indexOf(now) != -1) {
			Log.v(TAG, "isHiragana  return true");
			return true;
		} else
			return false;
	}

}
