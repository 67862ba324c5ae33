/*
 * CreateGameKanjiTask calls taogamekanjifinish on the UI thread with the tile list it generated.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.Word;

import java.util.List;

public interface taogameinter {

	public void taogamekanjifinish(List<Word> listWord);
	public void taogamewordfinish(List<Word> listWord);
}
