/*
 * Robolectric tests of WordDao and TestDao on the app's SQLite database. The counts and ids assume
 * each test starts with no rows and fills the table itself. A WordDao is opened before and closed
 * after every test. The model class Test hides JUnit's annotation of the same name, so the tests
 * write org.junit.Test in full.
 */
package com.talnotro.learnword.n5.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private WordDao words;

	@Before
	public void open() {
		words = new WordDao(RuntimeEnvironment.getApplication());
		words.open();
	}

	@After
	public void close() {
		words.close();
	}

	/**
	 * A word with the given server id, tugoc "tu" plus that id, and no studies.
	 */
	private static Word word(int serverid, String dahoc) {
		Word w = new Word();
		w.setServerid(String.valueOf(serverid));
		w.setTugoc("tu" + serverid);
		w.setDahoc(dahoc);
		w.setSolanhoc("0");
		return w;
	}

	@org.junit.Test
	public void updateMatchesTheServerIdAndKeepsTheFields() {
		words.insert(word(7, "0"));
		words.insert(word(8, "0"));
		Word w = word(7, "1");
		w.setNghia3("mới");
		// update finds the row by server id and returns how many rows changed: 1 here, and 0 for
		// id 99, which was never stored.
		assertEquals(1, words.update(w));
		List<Word> found = words.findByServerId("7");
		assertEquals(1, found.size());
		assertEquals("mới", found.get(0).getNghia3());
		assertEquals("1", found.get(0).getDahoc());
		// Word 8 has another server id, so it stays unlearned.
		assertEquals("0", words.findByServerId("8").get(0).getDahoc());
		assertEquals(0, words.update(word(99, "1")));
	}

	@org.junit.Test
	public void learnedAndUnlearnedSelectionsAndTheirFiftyWordLimits() {
		for (int i = 1; i <= 60; i++) {
			words.insert(word(i, "0"));
		}
		for (int i = 61; i <= 115; i++) {
			words.insert(word(i, "1"));
		}
		// A word with an empty dahoc counts as neither kind: 60 unlearned plus 55 learned leaves
		// it out.
		words.insert(word(200, ""));
		assertEquals(60, words.GetWordChuahoc().size());
		assertEquals(55, words.GetWordDahoc().size());
		// Both limited queries stop at 50 rows, and each starts with the first inserted row of its
		// kind.
		assertEquals(50, words.GetWordChuahocLimit().size());
		assertEquals(50, words.GetWordDahocLimit().size());
		assertEquals("1", words.GetWordChuahocLimit().get(0).getServerid());
		assertEquals("61", words.GetWordDahocLimit().get(0).getServerid());
	}

	@org.junit.Test
	public void wordsArePagedByTwenty() {
		for (int i = 1; i <= 45; i++) {
			words.insert(word(i, "0"));
		}
		// Pages hold 20 rows: page 1 starts at row 21, and page 2 holds rows 41 to 45, five in
		// all.
		assertEquals(20, words.GetAllWordByPagding(0).size());
		assertEquals("21", words.GetAllWordByPagding(1).get(0).getServerid());
		assertEquals(5, words.GetAllWordByPagding(2).size());
	}

	@org.junit.Test
	public void testsAreInsertedAndPagedByTwenty() {
		Context context = RuntimeEnvironment.getApplication();
		TestDao tests = new TestDao(context);
		tests.open();
		for (int i = 1; i <= 23; i++) {
			Test t = new Test();
			t.setStartime("s" + i);
			t.setDiemso(String.valueOf(i));
			t.setMode(i % 6);
			// insert returns the new row id, 1 to 23 here.
			assertEquals(i, tests.insert(t));
		}
		List<Test> page = tests.GetAllTestByPagding(1);
		tests.close();
		// Page 1 holds rows 21 to 23, and mode keeps its int value: 21 % 6 = 3.
		assertEquals(3, page.size());
		assertEquals("21", page.get(0).getId());
		assertEquals("s21", page.get(0).getStartime());
		assertEquals(21 % 6, page.get(0).getMode());
	}
}
