/*
 * Callback contract with a single no-argument method, gamecrerate, for implementers.
 */
package com.talnotro.learnword.n5.inter;

public interface gameoverinter {

	public void gamecrerate();
}
