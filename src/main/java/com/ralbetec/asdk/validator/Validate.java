/*
 * Runs the validators added for one TextView against a string, in the order they were added. A run
 * stops at the first validator that rejects the text or throws. The rejecting validator's message,
 * or the exception's message, is kept for getMessages until the next isValid call.
 */
package com.ralbetec.asdk.validator;

import android.widget.TextView;

import java.util.ArrayList;

public class Validate extends AbstractValidate{
	protected ArrayList<AbstractValidator> _validators = new ArrayList<AbstractValidator>();
	protected String _message = new String();
	protected TextView _source;

	public Validate(TextView source) {
		this._source = source;
	}

	public void addValidator(AbstractValidator validator) {
		_validators.add(validator);
	}

	public boolean isValid(String text) {
		boolean result = true;
		// Reset here so a message from an earlier failure does not outlive a passing run; with no
		// validators the result is true and the message empty.
		_message = new String();
		// stops at the first validator that fails
		for (AbstractValidator validator : _validators) {
			try {
				if (validator.isValid(text)) {
				} else {
					_message = validator.getMessage();
					result = false;
					break;
				}
			} catch (ValidatorException e) {
				// An exception counts as a failure, and its message becomes the one getMessages
				// returns.
				System.err.println(e.getMessage());
				System.err.println(e.getStackTrace());
				_message = e.getMessage();
				result = false;
				break;
			}
		}
		return result;
	}

	@Override
	public String getMessages() {
		return _message;
	}

	@Override
	public TextView getSource() {
		return _source;
	}
}
