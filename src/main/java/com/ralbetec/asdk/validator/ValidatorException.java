/*
 * A checked exception that carries only the failing check's message.
 */
package com.ralbetec.asdk.validator;

/**
 * Thrown by a check that fails; Validate reports its message.
 */
public class ValidatorException extends Exception {

	public ValidatorException(String message) {
		super(message);
	}
}
