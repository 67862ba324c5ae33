/*
 * Callback contract whose single method, saveuser, receives a message string and a User.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.User;

public interface longininter {

	public void saveuser(String message, User mUser);
}
