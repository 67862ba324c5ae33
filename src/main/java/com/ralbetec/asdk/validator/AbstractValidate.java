/*
 * Contract for a group of validators bound to one TextView: it collects validators, checks a
 * string and reports the resulting message.
 */
package com.ralbetec.asdk.validator;

import android.widget.TextView;

public abstract class AbstractValidate {
	public abstract void addValidator(AbstractValidator validator);
	
	public abstract boolean isValid(String text);
	
	public abstract String getMessages();
	
	public abstract TextView getSource();
}
