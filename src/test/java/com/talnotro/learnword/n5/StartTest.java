/*
 * Robolectric tests of the app's start. The first launch seeds the database and loads every word,
 * and a later launch reads from the database. Each cell of the main menu grid opens its screen,
 * and the back key brings up the exit dialog. No server runs, so syncs fail. pressMenu is shared
 * with StudyTest, which opens its screens the same way.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.talnotro.learnword.n5.activity.DanhsachActivity;
import com.talnotro.learnword.n5.activity.GameActivity;
import com.talnotro.learnword.n5.activity.HelloActivity;
import com.talnotro.learnword.n5.activity.HelpActivity;
import com.talnotro.learnword.n5.activity.HistoryActivity;
import com.talnotro.learnword.n5.activity.HoctuvungActivity;
import com.talnotro.learnword.n5.activity.KiemtraChooseActivity;
import com.talnotro.learnword.n5.activity.MainActivity;
import com.talnotro.learnword.n5.activity.PicachuGameActivity;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.dialog.FinishAppActionDialog;
import com.talnotro.learnword.n5.util.GloableVariable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	/**
	 * The word count the first launch writes to the database and lists as unlearned.
	 */
	private static final int SEED_WORDS = 71;

	/**
	 * Counts every stored row through a fresh WordDao, opened and closed here.
	 */
	private static int wordsInDatabase(Activity activity) {
		WordDao dao = new WordDao(activity);
		dao.open();
		int n = dao.GetAllWord().size();
		dao.close();
		return n;
	}

	@Test
	public void firstLaunchSeedsTheDatabaseAndTheNextLoadsFromIt() {
		HelloActivity hello = AppRun.start(HelloActivity.class);
		// HelloActivity finishes itself and hands over to MainActivity.
		assertTrue(hello.isFinishing());
		Activity main = AppRun.follow();
		assertTrue(main instanceof MainActivity);
		assertEquals(SEED_WORDS, GloableVariable.listWord.size());
		// Nothing is learned yet, so listWord1 is empty.
		assertEquals(0, GloableVariable.listWord1.size());
		assertEquals(SEED_WORDS, wordsInDatabase(main));

		// With no server the sync fails quietly; the second launch reads the database, unpaid: 50.
		AppRun.nextStarted();
		Activity again = AppRun.launch();
		assertTrue(again instanceof MainActivity);
		// The second launch caps the unlearned list at MAXSOTU, while the database keeps all its
		// rows.
		assertEquals(GloableVariable.MAXSOTU, GloableVariable.listWord.size());
		assertEquals(SEED_WORDS, wordsInDatabase(again));
	}

	/**
	 * Builds the grid cell at that position from the adapter and clicks its button. The returned
	 * dialog is simply the latest one shown, which may come from an earlier press, so only a press
	 * that opens a dialog should rely on it.
	 */
	static Dialog pressMenu(Activity main, int position) {
		GridView grid = (GridView) main.findViewById(R.id.gridviewmain);
		grid.getAdapter().getView(position, null, grid).findViewById(R.id.mainviewbtn).performClick();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void eachMenuButtonStartsItsScreen() {
		Class<?>[] screens = { HoctuvungActivity.class, GameActivity.class, PicachuGameActivity.class,
				KiemtraChooseActivity.class, DanhsachActivity.class, HistoryActivity.class, HelpActivity.class };
		Activity main = AppRun.launch();
		// Cells 0 to 6 open the screens in array order; cell 7 opens the exit dialog instead.
		for (int i = 0; i < screens.length; i++) {
			pressMenu(main, i);
			Intent started = AppRun.nextStarted();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
		}
		assertTrue(pressMenu(main, 7) instanceof FinishAppActionDialog);
	}

	@Test
	public void backKeyShowsTheExitDialogWhoseCancelClosesIt() {
		Activity main = AppRun.launch();
		// The back key is sent straight to onKeyDown.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof FinishAppActionDialog);
		assertTrue(dialog.isShowing());
		assertEquals(main.getString(R.string.finishactionmessage), ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
		// Its confirm calls System.exit, so no test presses it.
		dialog.findViewById(R.id.btn_editdialog).performClick();
		// btn_editdialog closes only the dialog; the main screen keeps running.
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}
}
