/*
 * Callback contract with a single no-argument method, updateview.
 */
package com.talnotro.learnword.n5.inter;

public interface updateview {

	public void updateview();
}
