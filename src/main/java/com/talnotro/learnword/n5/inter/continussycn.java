/*
 * Callback contract with a single no-argument method, continus, for implementers.
 */
package com.talnotro.learnword.n5.inter;

public interface continussycn {

	public void continus();
	
}
