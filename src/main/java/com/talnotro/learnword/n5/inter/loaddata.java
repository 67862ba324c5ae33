/*
 * Callback contract that passes Word lists through updatelist and loaddatafinish, and an integer
 * id through onread.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.Word;

import java.util.List;

public interface loaddata {

	public void updatelist(List<Word> listWord);
	public void loaddatafinish(List<Word> listWord,List<Word> listWord1);
	public void onread(int id);
}
