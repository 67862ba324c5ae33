/*
 * Builds Validate instances from small anonymous checks and pins three rules: checks run in the
 * order added, the first failing check stops the run and its message becomes getMessages(), and a
 * thrown ValidatorException counts as a failure carrying the exception's message.
 */
package com.ralbetec.asdk.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateTest {

	/**
	 * Passes when the text contains mustContain; with null it throws ValidatorException with the
	 * given message, so one helper gives both failing and throwing checks.
	 */
	private static AbstractValidator check(final String mustContain, final String message) {
		return new AbstractValidator(null) {
			@Override
			public boolean isValid(String text) throws ValidatorException {
				if (mustContain == null) {
					throw new ValidatorException(message);
				}
				return text.contains(mustContain);
			}

			@Override
			public String getMessage() {
				return message;
			}
		};
	}

	@Test
	public void allChecksPassLeavesNoMessage() {
		Validate v = new Validate(null);
		v.addValidator(check("@", "no at"));
		v.addValidator(check(".", "no dot"));
		assertTrue(v.isValid("a@b.c"));
		assertEquals("", v.getMessages());
	}

	@Test
	public void firstFailingCheckGivesItsMessageAndAPassClearsIt() {
		Validate v = new Validate(null);
		v.addValidator(check("@", "no at"));
		v.addValidator(check(".", "no dot"));
		// This check would throw if it ran, so both calls below also show that the run stops at
		// the first failure.
		v.addValidator(check(null, "never reached"));
		assertFalse(v.isValid("abc"));
		assertEquals("no at", v.getMessages());
		// The second call passes "@" and fails on ".", replacing the earlier message rather than
		// adding to it.
		assertFalse(v.isValid("a@bc"));
		assertEquals("no dot", v.getMessages());
	}

	@Test
	public void thrownValidatorExceptionMakesTheTextInvalid() {
		Validate v = new Validate(null);
		v.addValidator(check(null, "thrown"));
		assertFalse(v.isValid("anything"));
		assertEquals("thrown", v.getMessages());
	}
}
