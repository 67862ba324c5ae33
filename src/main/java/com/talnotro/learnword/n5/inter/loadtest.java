/*
 * Callback contract with a no-argument loadtestfinish and an updatestlist that receives a Test
 * list.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.Test;

import java.util.List;

public interface loadtest {

	public void loadtestfinish();
	public void updatestlist(List<Test> listTest);
}
