/*
 * Callback contract whose two methods each take an integer pair, vtstart and vtend.
 */
package com.talnotro.learnword.n5.inter;

public interface gameplayinter {

	public void reomvekanji(int vtstart, int vtend);
	public void reomveword(int vtstart, int vtend);
	
}
