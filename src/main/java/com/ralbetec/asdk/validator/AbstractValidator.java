/*
 * Base for a single text rule: subclasses decide validity, may throw ValidatorException, and
 * supply a failure message; the Context is stored for their use.
 */
package com.ralbetec.asdk.validator;

import android.content.Context;

public abstract class  AbstractValidator {
	protected Context mContext;
	
	public AbstractValidator(Context context) {
		this.mContext = context;
	}
	
    public abstract boolean isValid(String text) throws ValidatorException;
    
    public abstract String getMessage();
    
}
