/*
 * Callback contract whose single method, showessage, receives a message string.
 */
package com.talnotro.learnword.n5.inter;

public interface showmessage {

	public void showessage(String message);
}
