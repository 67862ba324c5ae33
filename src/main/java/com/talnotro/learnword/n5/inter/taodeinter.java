/*
 * Callback contract whose single method, taodefinish, receives one Test.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.Test;

public interface taodeinter {

	public void taodefinish(Test test);
	
}
