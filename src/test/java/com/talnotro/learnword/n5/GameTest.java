/*
 * Drives the two games through the real activities: the word-choice game on menu button 1 and the
 * picachu board on button 2. Game length and word count come from the gameTime and gameMax
 * preferences that settings writes. Boards are read from the adapters' static lists, and taps go
 * through GridView.performItemClick. Every game that runs out its one-minute clock must save
 * exactly one result row, and that row's mode tells the two games apart.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;

import com.talnotro.learnword.n5.activity.GameActivity;
import com.talnotro.learnword.n5.activity.GameSettingActivity;
import com.talnotro.learnword.n5.activity.PicachuGameActivity;
import com.talnotro.learnword.n5.adapter.GameKanjiListAdapter;
import com.talnotro.learnword.n5.adapter.GameTuvungListAdapter;
import com.talnotro.learnword.n5.adapter.PicachuKanjiListAdapter;
import com.talnotro.learnword.n5.adapter.PicachuTuvungListAdapter;
import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.dialog.FinishGameDialog;
import com.talnotro.learnword.n5.dialog.ShowHelpForGameDialog;
import com.talnotro.learnword.n5.model.LWPoint;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.NihonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private static void settings(int minutes, int words) {
		// commit writes synchronously, so the next activity started reads the new values.
		AppRun.prefs().edit()
				.putInt(GloableVariable.gameTime, minutes).putInt(GloableVariable.gameMax, words).commit();
	}

	/**
	 * Position of the first tile with the given serverid and, when tugoc is not null, that exact
	 * text; -1 when no tile matches.
	 */
	private static int indexOf(List<Word> grid, String serverid, String tugoc) {
		for (int i = 0; i < grid.size(); i++) {
			if (grid.get(i).getServerid().equals(serverid) && (tugoc == null || grid.get(i).getTugoc().equals(tugoc))) {
				return i;
			}
		}
		return -1;
	}

	/** Ends the game by its clock, confirms the finish dialog, and returns the mode of the saved row. */
	private static int timeUpSavesARow(Activity game) {
		// 61 seconds passes the one-minute game that every caller sets, so the finish dialog is
		// up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		Dialog finish = ShadowDialog.getLatestDialog();
		assertTrue(finish instanceof FinishGameDialog);
		// This button confirms the finish, which writes the result row.
		finish.findViewById(R.id.btn_deletedialog).performClick();
		TestDao dao = new TestDao(game);
		dao.open();
		List<com.talnotro.learnword.n5.model.Test> rows = dao.getAllUser();
		dao.close();
		// The tests expect an empty database at the start, so exactly one row means this game
		// saved once.
		assertEquals(1, rows.size());
		return rows.get(0).getMode();
	}

	@Test
	public void gamesWithoutSettingsOpenTheSettingsFirstAndStartNoGame() {
		// With no game settings saved, both games hand over to GameSettingActivity: the game
		// activity finishes, and an unchanged dialog count shows that no help dialog opened.
		for (int button : new int[] { 1, 2 }) {
			Activity main = AppRun.launch();
			int dialogs = ShadowDialog.getShownDialogs().size();
			StartTest.pressMenu(main, button);
			assertTrue(AppRun.follow().isFinishing());
			assertEquals(GameSettingActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
			assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
		}
	}

	private static Activity learnAllBut(int left) {
		Activity learn = StudyTest.openFromMenu(0);
		// The loop relies on each ok press taking one word off listWord; it stops once left words
		// remain.
		while (GloableVariable.listWord.size() > left) {
			learn.findViewById(R.id.hoctuok_btn).performClick();
		}
		// Back leaves the study screen, and the menu it starts is returned.
		learn.findViewById(R.id.hoctu_backbtn).performClick();
		return AppRun.follow();
	}

	private static Set<String> serverids(List<Word> tiles) {
		Set<String> ids = new HashSet<String>();
		for (Word w : tiles) {
			ids.add(w.getServerid());
		}
		return ids;
	}

	@Test
	public void smallGamesAndTheLastFewUnlearnedWordsStillMakeWholeGames() {
		// Three words a game: a kanji board of one row.
		settings(1, 3);
		StudyTest.openFromMenu(2);
		assertEquals(GloableVariable.numbercollum, PicachuKanjiListAdapter.listData.size());

		settings(1, 13);
		// Thirteen words per game with only two unlearned: the picachu board must still hold both
		// of those words among its tiles.
		Activity main = learnAllBut(2);
		Set<String> left = serverids(GloableVariable.listWord);
		StartTest.pressMenu(main, 2);
		AppRun.follow();
		assertTrue(serverids(PicachuTuvungListAdapter.listData).containsAll(left));

		// With one unlearned word left, the word game's tiles carry exactly the serverids still in
		// listWord.
		main = learnAllBut(1);
		StartTest.pressMenu(main, 1);
		AppRun.follow();
		assertEquals(serverids(GloableVariable.listWord), serverids(GameTuvungListAdapter.listData));
	}

	@Test
	public void wordGameScoresRightAndWrongTapsPlaysKanjiAndSavesItsResult() {
		settings(1, 20);
		GameActivity game = (GameActivity) StudyTest.openFromMenu(1);
		// The help dialog opens on entry until it is turned off.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShowHelpForGameDialog);
		GridView grid = (GridView) game.findViewById(R.id.gridview);
		// The board fills the screen's width in several columns; the targets stand one a line.
		assertEquals(game.findViewById(R.id.touchlayoutgame).getWidth(), grid.getWidth());
		assertTrue(grid.getNumColumns() > 1);
		assertTrue(game.findViewById(R.id.textPlay2).getTop() > game.findViewById(R.id.textPlay1).getTop());
		Word target = GameTuvungListAdapter.listTaget.get(0);
		assertEquals(target.getNghia3(), AppRun.text(game, R.id.textPlay1));
		int right = indexOf(GameTuvungListAdapter.listData, target.getServerid(), null);
		// Tapping the tile of the first target's word scores 1 and marks that tile found.
		grid.performItemClick(null, right, 0);
		assertEquals(game.getString(R.string.diemso) + "1", AppRun.text(game, R.id.gamediem));
		assertTrue(GameTuvungListAdapter.listData.get(right).isFound());
		int wrong = 0;
		// Walks to the first tile whose Word is not one of the targets.
		while (GameTuvungListAdapter.listTaget.contains(GameTuvungListAdapter.listData.get(wrong))) {
			wrong++;
		}
		grid.performItemClick(null, wrong, 0);
		// A wrong tap costs a point, so the score goes from 1 back to 0.
		assertEquals(game.getString(R.string.diemso) + "0", AppRun.text(game, R.id.gamediem));

		game.findViewById(R.id.gamekanji).performClick();
		// Drains the switch to kanji mode before its targets and tiles are read.
		AppRun.idle();
		Word kanji = GameKanjiListAdapter.listTaget.get(0);
		assertEquals(1, kanji.getTugoc().length());
		assertEquals(kanji.getNghia3(), AppRun.text(game, R.id.textPlay1));
		// The tile is matched on serverid and tugoc together, so the tile with that exact
		// character is the one tapped.
		grid.performItemClick(null, indexOf(GameKanjiListAdapter.listData, kanji.getServerid(), kanji.getTugoc()), 0);
		// The kanji tap adds to the 0 left by the wrong tap, giving 1.
		assertEquals(game.getString(R.string.diemso) + "1", AppRun.text(game, R.id.gamediem));
		// Kana are no kanji tiles, whichever row they stand in; an empty text is no kana.
		assertTrue(NihonUtil.isHiragana("\u304c") && NihonUtil.isHiragana("\u3092"));
		assertFalse(NihonUtil.isHiragana(""));

		assertEquals(4, timeUpSavesARow(game));
	}

	@Test
	public void helpDialogStopsOnceDontShowAgainIsTicked() {
		settings(1, 20);
		StudyTest.openFromMenu(1);
		Dialog help = ShadowDialog.getLatestDialog();
		((CheckBox) help.findViewById(R.id.helpdialog_vb)).setChecked(true);
		// Dismissing after ticking the box stores the choice; on the next entry no help dialog may
		// be open.
		help.dismiss();
		StudyTest.openFromMenu(1);
		assertFalse(ShadowDialog.getLatestDialog() instanceof ShowHelpForGameDialog && ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void picachuWithNoWordsAtHandLoadsThemAndStartsItsBoard() {
		settings(1, 13);
		Activity main = AppRun.launch();
		// An empty listWord makes the picachu screen load its words itself before it deals the
		// board.
		GloableVariable.listWord = new ArrayList<Word>();
		StartTest.pressMenu(main, 2);
		GridView grid = (GridView) AppRun.follow().findViewById(R.id.gridview);
		assertTrue(grid.getAdapter() instanceof PicachuTuvungListAdapter);
		assertTrue(grid.getAdapter().getCount() > 0);
	}

	/** Tile positions of a joinable pair (both on the border ring, or side by side) and of a blocked one. */
	private static int[] pairs(List<Word> board) {
		// Slots 0 and 1 receive a joinable pair and slots 2 and 3 a blocked one; -1 means that
		// kind was not found on this board.
		int[] found = { -1, -1, -1, -1 };
		for (int a = 0; a < board.size(); a++) {
			Word w = board.get(a);
			if (w.isFound()) {
				continue;
			}
			// b is the first other position holding the same serverid; the loop assumes every
			// unfound tile's word has a second tile on the board.
			int b = 0;
			while (b == a || !board.get(b).getServerid().equals(w.getServerid())) {
				b++;
			}
			// Side by side means one row apart (a difference of numbercollum) or next to each
			// other in the same row, with rows taken as 13 wide here: a=12 and b=13 differ by 1
			// but fall in rows 0 and 1, so they are not side by side.
			boolean side = Math.abs(a - b) == GloableVariable.numbercollum || (Math.abs(a - b) == 1 && a / 13 == b / 13);
			if (found[0] < 0 && (side || ("1".equals(w.getDahoc()) && "1".equals(board.get(b).getDahoc())))) {
				found[0] = a;
				found[1] = b;
			}
			// A blocked pair needs a tile that is not beside its partner and whose every first
			// step is taken.
			if (found[2] < 0 && !side && enclosed(board, a)) {
				found[2] = a;
				found[3] = b;
			}
		}
		return found;
	}

	/** A tile off the border whose every neighbour is another word's unfound tile: no first step is free. */
	private static boolean enclosed(List<Word> board, int a) {
		// A tile whose dahoc is not empty is not treated as off the border here.
		if (!board.get(a).getDahoc().isEmpty()) {
			return false;
		}
		for (int n : new int[] { a - 1, a + 1, a - 13, a + 13 }) {
			// Positions outside the board are skipped; a found neighbour is a free cell and a
			// same-word neighbour could be joined at once, so either one frees the tile.
			if (n >= 0 && n < board.size()
					&& (board.get(n).isFound() || board.get(n).getServerid().equals(board.get(a).getServerid()))) {
				return false;
			}
		}
		return true;
	}

	@Test
	public void picachuClearsAJoinablePairNotABlockedOneAndSavesItsResult() {
		settings(1, 13);
		PicachuGameActivity game = null;
		int[] p = { -1 };
		// Deals up to 20 boards until one has both kinds of pair; p starts with a single slot, and
		// the || stops at p[0] < 0 before p[2] is ever read.
		for (int tries = 0; tries < 20 && (p[0] < 0 || p[2] < 0); tries++) {
			game = (PicachuGameActivity) StudyTest.openFromMenu(2);
			p = pairs(PicachuTuvungListAdapter.listData);
		}
		assertTrue(p[0] >= 0 && p[2] >= 0);
		assertEquals(GloableVariable.numbercollum, ((GridView) game.findViewById(R.id.gridview)).getNumColumns());
		GridView grid = (GridView) game.findViewById(R.id.gridview);
		// The blocked pair goes first and must leave the score at 0 and its tile unfound.
		grid.performItemClick(null, p[2], 0);
		grid.performItemClick(null, p[3], 0);
		assertEquals(game.getString(R.string.diemso) + "0", AppRun.text(game, R.id.diemsotv));
		assertFalse(PicachuTuvungListAdapter.listData.get(p[2]).isFound());
		// The joinable pair then scores 1 and marks its tile found.
		grid.performItemClick(null, p[0], 0);
		grid.performItemClick(null, p[1], 0);
		assertEquals(game.getString(R.string.diemso) + "1", AppRun.text(game, R.id.diemsotv));
		assertTrue(PicachuTuvungListAdapter.listData.get(p[0]).isFound());
		// A tile in the last column has no right neighbour.
		LWPoint last = new LWPoint();
		// Y holds the column here, and numbercollum - 1 is the last one.
		last.setY(GloableVariable.numbercollum - 1);
		assertEquals(-1, last.getRightPoint().getY());
		assertEquals(5, timeUpSavesARow(game));
	}
}
