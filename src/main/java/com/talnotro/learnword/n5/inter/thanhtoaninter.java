/*
 * Callback contract with a single no-argument method, thanhtoanxong.
 */
package com.talnotro.learnword.n5.inter;

public interface thanhtoaninter {

	public void thanhtoanxong();
}
