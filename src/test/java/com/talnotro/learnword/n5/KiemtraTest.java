/*
 * Drives the test screens. The chooser on menu button 3 builds a test in KiemtraActivity from
 * learned words; answers are ticked through the three answer boxes; confirming the submit dialog
 * saves the result. The built test is read from GloableVariable.currenttest, and saved results
 * from TestDao and the preferences. Words are learned first on the study screen behind button 0.
 * Each score is ten times the share of right answers.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnotro.learnword.n5.activity.HistoryActivity;
import com.talnotro.learnword.n5.activity.KiemtraActivity;
import com.talnotro.learnword.n5.activity.KiemtraChooseActivity;
import com.talnotro.learnword.n5.activity.MainActivity;
import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.dialog.NopbaiActionDialog;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.model.WordTest;
import com.talnotro.learnword.n5.util.GloableVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KiemtraTest {

	private static void learnWords(int n) {
		Activity learn = StudyTest.openFromMenu(0);
		for (int i = 0; i < n; i++) {
			// Each ok press on the study screen marks one more word learned.
			learn.findViewById(R.id.hoctuok_btn).performClick();
		}
	}

	private static List<String> ids(List<WordTest> words) {
		List<String> ids = new ArrayList<String>();
		for (WordTest w : words) {
			// Each question is identified by the serverid of its word, in question order.
			ids.add(w.getTugoc().getServerid());
		}
		return ids;
	}

	@Test
	public void withNoLearnedWordTheTestSendsBackToTheMenu() {
		// With no word learned yet, the chooser shows a toast, finishes and starts MainActivity.
		KiemtraChooseActivity choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		assertEquals(choose.getString(R.string.banphaichontu), ShadowToast.getTextOfLatestToast());
		assertTrue(choose.isFinishing());
		assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
	}

	private static KiemtraActivity build(KiemtraChooseActivity choose) {
		choose.findViewById(R.id.ktchooseok_btn).performClick();
		// The test is built in the background; draining the looper lets it start the test screen
		// before follow takes it.
		AppRun.idle();
		return (KiemtraActivity) AppRun.follow();
	}

	@Test
	public void inOrderAndRandomTestsTakeTheWordsTheySay() {
		learnWords(6);
		KiemtraChooseActivity choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		// Retest stays disabled until a test has been saved.
		assertFalse(((CheckBox) choose.findViewById(R.id.cb_ktlai)).isEnabled());
		((SeekBar) choose.findViewById(R.id.seb_batdau)).setProgress(1);
		((SeekBar) choose.findViewById(R.id.seb_ketthuc)).setProgress(5);
		// A typed end that is no number falls back to its bar.
		((EditText) choose.findViewById(R.id.ett_kethuc)).setText("x");
		build(choose);
		List<String> expected = new ArrayList<String>();
		// Start 1 and end 5 take listWord1 positions 1 to 4: four words, with the end excluded.
		for (Word w : GloableVariable.listWord1.subList(1, 5)) {
			expected.add(w.getServerid());
		}
		assertEquals(expected, ids(GloableVariable.currenttest.getmListWord()));

		choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		((CheckBox) choose.findViewById(R.id.cb_ktnguaunhien)).setChecked(true);
		((SeekBar) choose.findViewById(R.id.seb_nhapsoluong)).setProgress(4);
		build(choose);
		List<String> random = ids(GloableVariable.currenttest.getmListWord());
		// The random test holds four different words.
		assertEquals(4, new HashSet<String>(random).size());
		for (WordTest t : GloableVariable.currenttest.getmListWord()) {
			// Every random question's word is learned, and its first two answers are Word objects
			// different from it and from each other.
			assertEquals("1", t.getTugoc().getDahoc());
			assertFalse(t.getDapan1() == t.getTugoc() || t.getDapan2() == t.getTugoc() || t.getDapan1() == t.getDapan2());
		}

		// A test of one word still has its three answers.
		choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		((SeekBar) choose.findViewById(R.id.seb_ketthuc)).setProgress(1);
		build(choose);
		assertEquals(1, GloableVariable.currenttest.getmListWord().size());

		// The back key does as the back button: to the menu, not to a finished test.
		choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		choose.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
	}

	/** Learns six words and starts a test of the first four in order. */
	private static KiemtraActivity firstFourLearnedWords() {
		learnWords(6);
		KiemtraChooseActivity choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		((SeekBar) choose.findViewById(R.id.seb_ketthuc)).setProgress(4);
		return build(choose);
	}

	@Test
	public void submittedTestIsScoredSavedAndCanBeTakenAgain() {
		KiemtraActivity test = firstFourLearnedWords();
		List<WordTest> words = GloableVariable.currenttest.getmListWord();
		// The content label starts out empty.
		assertEquals("", ((TextView) test.findViewById(R.id.lbl_tuhoc_content)).getText().toString());
		for (int i = 0; i < words.size(); i++) {
			// The last word is answered wrong.
			answer(test, words.get(i), i < words.size() - 1);
			test.findViewById(R.id.kiemtra_next_btn).performClick();
		}
		// Three of four right gives 7.5, that is 10 * 3 / 4.
		Dialog submit = submit(test, 7.5f);
		// Confirming saves the test and returns to MainActivity.
		submit.findViewById(R.id.btn_deletedialog).performClick();
		assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
		// The saved test's clock stops.
		AppRun.clockStandsStill(() -> AppRun.text(test, R.id.lbl_time));

		SharedPreferences prefs = AppRun.prefs();
		// The test's serverids are kept in question order, joined by '#'.
		assertEquals(String.join("#", ids(words)), prefs.getString(GloableVariable.listwordoftest, ""));
		TestDao dao = new TestDao(test);
		dao.open();
		com.talnotro.learnword.n5.model.Test saved = dao.getAllUser().get(0);
		dao.close();
		assertEquals(saved.getId(), prefs.getString(GloableVariable.lasttestid, ""));
		// The score is stored in the same "%.2f " form that the dialog shows.
		assertEquals(String.format("%.2f ", 7.5f), saved.getDiemso());

		KiemtraChooseActivity choose = (KiemtraChooseActivity) StudyTest.openFromMenu(3);
		CheckBox again = (CheckBox) choose.findViewById(R.id.cb_ktlai);
		// Once a test is saved, retest is enabled and rebuilds the same words in the same order.
		assertTrue(again.isEnabled());
		again.setChecked(true);
		KiemtraActivity retest = build(choose);
		assertEquals(ids(words), ids(GloableVariable.currenttest.getmListWord()));
		AppRun.stateSaveStopsTheClock(retest, () -> AppRun.text(retest, R.id.lbl_time));
	}

	/** Ticks the box that holds the word's right answer, or a wrong one. */
	private static void answer(KiemtraActivity test, WordTest word, boolean right) {
		for (int id : new int[] { R.id.cb_dapan1, R.id.cb_dapan2, R.id.cb_dapan3 }) {
			CheckBox box = (CheckBox) test.findViewById(id);
			// When right is true, ticks the box whose text equals the word's tugoc; when false,
			// the first box whose text differs. When no box matches, nothing is ticked.
			if (box.getText().toString().equals(word.getTugoc().getTugoc()) == right) {
				box.setChecked(true);
				return;
			}
		}
	}

	/** Submits the test and checks the score that the submit dialog shows. */
	private static Dialog submit(KiemtraActivity test, float score) {
		// On the test screen this ok button submits the test instead of moving on.
		test.findViewById(R.id.hoctuok_btn).performClick();
		Dialog submit = ShadowDialog.getLatestDialog();
		assertTrue(submit instanceof NopbaiActionDialog);
		// The dialog text is the question string followed by the score in "%.2f " form.
		assertEquals(test.getString(R.string.bancomuonnobai) + String.format("%.2f ", score),
				((TextView) submit.findViewById(R.id.txt_name)).getText().toString());
		return submit;
	}

	@Test
	public void wordsAfterAnUnansweredOneStillScore() {
		KiemtraActivity test = firstFourLearnedWords();
		List<WordTest> words = GloableVariable.currenttest.getmListWord();
		answer(test, words.get(0), true);
		// Back from the first word to the last: the two between are never shown.
		test.findViewById(R.id.kiemtra_previous_btn).performClick();
		answer(test, words.get(3), true);
		// Two of four right gives 5: the two words never shown count as wrong, and the last word
		// still scores.
		submit(test, 5f);
	}

	@Test
	public void historyListsEachResultWithItsDateScoreAndKind() {
		TestDao dao = new TestDao(AppRun.app());
		dao.open();
		int[] modes = { 1, 4, 5 };
		for (int mode : modes) {
			com.talnotro.learnword.n5.model.Test t = new com.talnotro.learnword.n5.model.Test();
			// Each row gets its own start time and a score equal to its mode, so every list row
			// can be matched to its insert.
			t.setStartime("12/15/2026 0" + mode + ":00:00");
			t.setDiemso(String.valueOf(mode));
			t.setMode(mode);
			dao.insert(t);
		}
		dao.close();
		HistoryActivity history = (HistoryActivity) StudyTest.openFromMenu(5);
		ListView list = (ListView) history.findViewById(R.id.historylistview);
		int[] labels = { R.string.kiemtra, R.string.gamechonchu, R.string.gamepicachu };
		// Rows are listed in insert order, with mode 1 labelled as a test, 4 as the word game and
		// 5 as picachu.
		assertEquals(3, list.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			android.view.View row = list.getAdapter().getView(i, null, list);
			assertEquals("12/15/2026 0" + modes[i] + ":00:00", ((TextView) row.findViewById(R.id.history_date_tv)).getText().toString());
			assertEquals(history.getString(R.string.diemso) + modes[i], ((TextView) row.findViewById(R.id.history_diem_tv)).getText().toString());
			assertEquals(history.getString(labels[i]), ((TextView) row.findViewById(R.id.history_type_tv)).getText().toString());
		}
	}
}
