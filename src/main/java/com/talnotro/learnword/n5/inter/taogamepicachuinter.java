/*
 * CreateGamePicachuTask calls taogamefinish and CreateGamePicachuKanjiTask calls
 * taogamekanjfinish, each with the picked words first and the board tiles second.
 */
package com.talnotro.learnword.n5.inter;

import com.talnotro.learnword.n5.model.Word;

import java.util.List;

public interface taogamepicachuinter {

	public void taogamefinish(List<Word> listWord,List<Word> listWord2);
	public void taogamekanjfinish(List<Word> listWord,List<Word> listWord2);
}
