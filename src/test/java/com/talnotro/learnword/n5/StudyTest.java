/*
 * Robolectric tests of the learning card, the word list, the word editor and the game settings,
 * each reached from the main menu as a user would. State is checked in the shared lists of
 * GloableVariable, with listWord for unlearned and listWord1 for learned words, and in the
 * database through WordDao. The card's clock is driven by hand on the main looper. Background
 * loads are held back through an overridden AsyncTask executor.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnotro.learnword.n5.activity.DanhsachActivity;
import com.talnotro.learnword.n5.activity.EditWordActivity;
import com.talnotro.learnword.n5.activity.GameActivity;
import com.talnotro.learnword.n5.activity.GameSettingActivity;
import com.talnotro.learnword.n5.activity.HoctuvungActivity;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StudyTest {

	/**
	 * GloableVariable fields are static and can outlive a test, so view mode and edit index go
	 * back to their starting values before each test.
	 */
	@Before
	public void reset() {
		GloableVariable.danhsachModeView = true;
		GloableVariable.editIndex = 0;
	}

	/**
	 * Launches the main screen, presses the given menu cell and returns the screen it started.
	 */
	static Activity openFromMenu(int button) {
		StartTest.pressMenu(AppRun.launch(), button);
		return AppRun.follow();
	}

	/**
	 * Reads the word again from the database, so the checks see what was saved rather than the
	 * object in memory.
	 */
	private static Word stored(Context context, String serverid) {
		WordDao dao = new WordDao(context);
		dao.open();
		Word w = dao.findByServerId(serverid).get(0);
		dao.close();
		return w;
	}

	@Test
	public void learnedAndForgetMoveAWordBetweenTheListsAndTheDatabase() {
		HoctuvungActivity learn = (HoctuvungActivity) openFromMenu(0);
		Word first = GloableVariable.listWord.get(0);
		assertEquals(first.getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));
		// List size before the word is learned; the later checks count from it.
		int unlearned = GloableVariable.listWord.size();

		// OK marks the card's word learned. It leaves listWord, goes to the front of listWord1,
		// and its row gets dahoc 1 and one study.
		learn.findViewById(R.id.hoctuok_btn).performClick();
		assertEquals(unlearned - 1, GloableVariable.listWord.size());
		// assertSame shows the same object moves between the lists.
		assertSame(first, GloableVariable.listWord1.get(0));
		assertEquals("1", stored(learn, first.getServerid()).getDahoc());
		assertEquals("1", stored(learn, first.getServerid()).getSolanhoc());
		// The card now shows the word that moved up to index 0.
		assertEquals(GloableVariable.listWord.get(0).getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));

		// The second mode shows learned words, and first is the only one.
		learn.findViewById(R.id.hoctumodeview2).performClick();
		assertEquals(first.getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));
		// Delete sends the word back: it is appended as the last unlearned word and its row is
		// marked unlearned.
		learn.findViewById(R.id.hoctudelete_btn).performClick();
		assertEquals(0, GloableVariable.listWord1.size());
		assertSame(first, GloableVariable.listWord.get(unlearned - 1));
		assertEquals("0", stored(learn, first.getServerid()).getDahoc());
	}

	@Test
	public void nextPreviousPlayAndCheckBoxesChangeTheCard() {
		HoctuvungActivity learn = (HoctuvungActivity) openFromMenu(0);
		// Previous from the first word wraps to the last.
		learn.findViewById(R.id.hoctu_previous_btn).performClick();
		assertEquals(GloableVariable.listWord.get(GloableVariable.listWord.size() - 1).getTugoc(),
				AppRun.text(learn, R.id.lbl_tuhoc_content));
		// Next twice goes from the last word to index 0 and then to 1.
		learn.findViewById(R.id.hoctu_next_btn).performClick();
		learn.findViewById(R.id.hoctu_next_btn).performClick();
		assertEquals(GloableVariable.listWord.get(1).getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));

		// Play: each tick shows the next word; next makes the tick a second longer.
		learn.findViewById(R.id.hoctu_play_btn).performClick();
		learn.findViewById(R.id.hoctu_next_btn).performClick();
		// The looper is advanced by hand: after one second the card is on word 2, and after two
		// more seconds on word 3.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(GloableVariable.listWord.get(2).getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(GloableVariable.listWord.get(3).getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));

		((CheckBox) learn.findViewById(R.id.cb_nghia3)).setChecked(false);
		// Unchecking a meaning's box hides its label.
		assertEquals(View.GONE, learn.findViewById(R.id.lbl_nghia3_content).getVisibility());
		((SeekBar) learn.findViewById(R.id.progressBar1)).setProgress(10);
		// setProgress fires no stop-tracking callback, so the test calls onStopTrackingTouch
		// itself. After it, progress 10 shows word 10.
		learn.onStopTrackingTouch((SeekBar) learn.findViewById(R.id.progressBar1));
		assertEquals(GloableVariable.listWord.get(10).getTugoc(), AppRun.text(learn, R.id.lbl_tuhoc_content));

		// Passes the activity and a reader of its lbl_time text to the shared AppRun check.
		AppRun.stateSaveStopsTheClock(learn, () -> AppRun.text(learn, R.id.lbl_time));
	}

	/** Fingers on one line at these x positions; the first is the one that MotionEvent.getX() reads. */
	private static MotionEvent fingers(int action, float... xs) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			props[i] = new MotionEvent.PointerProperties();
			// Pointer ids match array positions, 0 for the first finger.
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			// Every finger has the same y, so the distance between two fingers is just the
			// difference in x.
			coords[i].y = 100;
		}
		// Down and event time 0, no meta or button state, precision 1 on both axes, and zero
		// device, edge flags, source and flags.
		return MotionEvent.obtain(0, 0, action, xs.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	@Test
	public void aPinchZoomsTheCardOnceForEachChangeOfDistance() {
		HoctuvungActivity learn = (HoctuvungActivity) openFromMenu(0);
		View touch = learn.findViewById(R.id.touchlayout);
		touch.dispatchTouchEvent(fingers(MotionEvent.ACTION_DOWN, 100));
		// The second finger comes down with its index 1 in the action's pointer index bits,
		// leaving the fingers 100 px apart.
		touch.dispatchTouchEvent(fingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
		// The fingers spread from 100 to 150 px apart and move once more at that distance.
		touch.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50, 200));
		// A second move at the same 150 px must not zoom again.
		touch.dispatchTouchEvent(fingers(MotionEvent.ACTION_MOVE, 50, 200));
		TextView word = (TextView) learn.findViewById(R.id.lbl_tuhoc_content);
		// Text size in px divided by scaledDensity gives sp. One zoom step takes 12 sp to 12 × 1.1
		// = 13.2.
		assertEquals(12 * 1.1f, word.getTextSize() / learn.getResources().getDisplayMetrics().scaledDensity, 0.01f);
	}

	@Test
	public void tapsBeforeTheWordsHaveLoadedWaitForThem() {
		Activity main = AppRun.launch();
		// Emptying the list makes the learning screen start with no words, so it has to load them.
		GloableVariable.listWord = new ArrayList<Word>();
		StartTest.pressMenu(main, 0);
		List<Runnable> loads = new ArrayList<Runnable>();
		// AsyncTask work is queued in loads instead of run, so the taps below happen before any
		// load finishes.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		// Built after the override, with the intent pressMenu started, so the screen's loads go
		// into the queue.
		HoctuvungActivity learn = Robolectric.buildActivity(HoctuvungActivity.class, AppRun.nextStarted()).setup().get();
		learn.findViewById(R.id.hoctu_next_btn).performClick();
		learn.findViewById(R.id.hoctu_previous_btn).performClick();
		learn.findViewById(R.id.hoctumodeview2).performClick();
		// Runs the held loads, then idles so their results reach the screen.
		loads.forEach(Runnable::run);
		AppRun.idle();
		// The card shows a word once the loads are done, so the early taps on empty lists left it
		// working.
		assertTrue(AppRun.text(learn, R.id.lbl_tuhoc_content).length() > 0);
	}

	/**
	 * Builds a fresh row view for the position and reads one of its text views.
	 */
	private static String row(ListView list, int position, int id) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void wordListShowsBothViewsAndATapEditsThatWord() {
		// Learns the first word so the list has a learned row.
		openFromMenu(0).findViewById(R.id.hoctuok_btn).performClick();
		DanhsachActivity list = (DanhsachActivity) openFromMenu(4);
		ListView words = (ListView) list.findViewById(R.id.wordlistview);
		// Learned words follow the unlearned ones, in green.
		int learned = GloableVariable.listWord.size();
		assertEquals(Color.GREEN, ((TextView) words.getAdapter().getView(learned, null, words)
				.findViewById(R.id.worditem_nghia1)).getCurrentTextColor());
		Word third = GloableVariable.listWord.get(2);
		// The default view shows tugoc and nghia3; gamekanji switches the rows to nghia1 and
		// nghia4.
		assertEquals(third.getTugoc(), row(words, 2, R.id.worditem_nghia1));
		assertEquals(third.getNghia3(), row(words, 2, R.id.worditem_nghia2));
		list.findViewById(R.id.gamekanji).performClick();
		assertEquals(third.getNghia1(), row(words, 2, R.id.worditem_nghia1));
		assertEquals(third.getNghia4(), row(words, 2, R.id.worditem_nghia2));

		// Tapping row 2 opens the editor on that word.
		words.performItemClick(null, 2, 0);
		EditWordActivity edit = (EditWordActivity) AppRun.follow();
		assertEquals(third.getNghia1(), ((EditText) edit.findViewById(R.id.edit_nghia1_content)).getText().toString());
		((EditText) edit.findViewById(R.id.edit_nghia3_content)).setText("nghĩa mới");
		edit.findViewById(R.id.edit_ok_btn).performClick();
		// OK saves the change to the database and to the word in listWord, then returns to the
		// list.
		assertEquals("nghĩa mới", stored(edit, third.getServerid()).getNghia3());
		assertEquals("nghĩa mới", GloableVariable.listWord.get(2).getNghia3());
		assertTrue(AppRun.follow() instanceof DanhsachActivity);
	}

	@Test
	public void settingsAreKeptAndReturnToTheCaller() {
		DanhsachActivity list = (DanhsachActivity) openFromMenu(4);
		list.findViewById(R.id.gamesetting_btn).performClick();
		GameSettingActivity settings = (GameSettingActivity) AppRun.follow();
		// The time field starts at 15.
		assertEquals("15", AppRun.text(settings, R.id.settingthoigian));
		((SeekBar) settings.findViewById(R.id.seb_settingthoigian)).setProgress(3);
		((SeekBar) settings.findViewById(R.id.seb_settingsoluong)).setProgress(20);
		// A cleared field falls back to its bar.
		((EditText) settings.findViewById(R.id.ett_batdau)).setText("");
		settings.findViewById(R.id.gamesettingok_btn).performClick();
		// OK starts the game and stores the bar values in the preferences: time 3 and count 20.
		assertEquals(GameActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
		android.content.SharedPreferences prefs = AppRun.prefs();
		assertEquals(3, prefs.getInt(GloableVariable.gameTime, 0));
		assertEquals(20, prefs.getInt(GloableVariable.gameMax, 0));
	}
}
