/*
 * Runs a timed tile-matching game over two boards: word tiles in listPlay1, shown by
 * mTuvungAdapter, and kanji tiles in listPlay2, shown by mKanjiAdapter. modeView picks which board
 * the grid, taps, timer and helpers act on. onCreate reads the time and pair limits and starts
 * background build tasks; their callbacks taogamefinish and taogamekanjfinish fill the boards and
 * start the once-per-second tick in m_statusChecker. Two taps on tiles with the same server id but
 * different text score a pair when checkDiemLanCan finds a route between them, and
 * checkKhaNangChoiTiep then shuffles, rebuilds or ends. When time runs out the finish dialog
 * opens, and gamecrerate stores the score as a Test row and builds the next game.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.adapter.PicachuKanjiListAdapter;
import com.talnotro.learnword.n5.adapter.PicachuTuvungListAdapter;
import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.dialog.ShowHelpForGameDialog;
import com.talnotro.learnword.n5.inter.gameoverinter;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.mutitouch;
import com.talnotro.learnword.n5.inter.taogamepicachuinter;
import com.talnotro.learnword.n5.model.LWPoint;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.CreateGamePicachuKanjiTask;
import com.talnotro.learnword.n5.sycndata.CreateGamePicachuTask;
import com.talnotro.learnword.n5.sycndata.LoadDataLocalTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.DateUtil;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MutiTouchUtil;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PicachuGameActivity extends Activity implements View.OnClickListener, loaddata,
		CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, gameplayinter, gameoverinter,
		AdapterView.OnItemClickListener, taogamepicachuinter, AdapterView.OnItemLongClickListener,
		View.OnTouchListener, mutitouch {
	private static final String TAG = "PicachuGameActivity";

	private LinearLayout backbtn;
	private LinearLayout okbtn;
	private GridView mGridView;
	/**
	 * Holds the first list handed back by the vocabulary build task; the playable boards live in
	 * listPlay1 and listPlay2.
	 */
	private List<Word> listWord;
	/**
	 * Tiles tapped in the current attempt: empty before the first tap, and the second tap goes to
	 * checkGameRuler, which clears it again.
	 */
	private List<Word> userChooseArray;
	/**
	 * Vocabulary board in grid order; the code indexes it by each tile's LWPoint index to mark
	 * found tiles and walk neighbours.
	 */
	private List<Word> listPlay1;
	/**
	 * Kanji board, used the same way as listPlay1 while modeView is false.
	 */
	private List<Word> listPlay2;

	private LinearLayout gamekanji;
	private LinearLayout gametuvung;
	private LinearLayout changeview;
	private PicachuKanjiListAdapter mKanjiAdapter;
	private PicachuTuvungListAdapter mTuvungAdapter;
	/**
	 * True while the vocabulary board is active, false for the kanji board; the list, adapter and
	 * clock used by the handlers below follow it.
	 */
	private boolean modeView;
	private ProgressBar mTimeProcessBar;

	/**
	 * Game length in milliseconds, converted from stored minutes in loadSetting.
	 */
	private int mTime;
	private boolean playMode;
	private MySharedPref ref;

	/**
	 * Elapsed milliseconds on the vocabulary board's clock; mCountTime1 is the kanji board's, so
	 * each board keeps its own time across switches.
	 */
	private int mCountTime;
	private TextView mTextDiemso;
	private int mCountTime1;
	/**
	 * Pair limit from settings, passed to the build tasks; when demso reaches it the board counts
	 * as done and a new game is built.
	 */
	private int sotumax;
	/**
	 * Pairs matched in the current game; saved as the score by gamecrerate and reset to zero by
	 * startGame.
	 */
	private int demso;
	private TextView tv_time;
	/**
	 * Set only while the user drags a SeekBar, so onProgressChanged updates its label only for
	 * user moves.
	 */
	private boolean touchChanger;

	private LinearLayout topLayout;
	private TextView topTitel;
	/**
	 * Shuffles used in this game, whether by button or automatically; the label shows it out of 5.
	 */
	private int gameResetCount;

	private TextView lamtuoitv;

	private LinearLayout touchLayout;
	private MutiTouchUtil mutitouch;
	private LinearLayout contentLayout;
	/**
	 * Result record of the current game; its start time is set when a game begins, and gamecrerate
	 * fills in the rest.
	 */
	private Test mTest;

	/**
	 * Tick length in milliseconds; each run of m_statusChecker adds this to the active clock.
	 */
	private int m_interval = 1000;
	private Handler m_handler;
	/**
	 * Self-reposting tick. Callers remove pending posts before calling run() so only one chain
	 * exists; two chains would advance the clock twice per second.
	 */
	Runnable m_statusChecker;

	/**
	 * Back leaves for the main screen and stops the timer so no tick fires after finish. Returning
	 * true marks the key as handled here.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ChangeScreen.goToScreen(PicachuGameActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			m_handler.removeCallbacks(m_statusChecker);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving state stops the timer and ends the screen, so a game in progress is never rebuilt
		// from a saved Bundle.
		m_handler.removeCallbacks(m_statusChecker);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picachugamelayout);
		// Keeps the display awake during a timed game.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		backbtn = (LinearLayout) findViewById(R.id.game_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.gamesetting_btn);
		mGridView = (GridView) findViewById(R.id.gridview);
		gamekanji = (LinearLayout) findViewById(R.id.gamekanji);
		mTimeProcessBar = (ProgressBar) findViewById(R.id.progressBar1);
		gametuvung = (LinearLayout) findViewById(R.id.gametuvung);
		changeview = (LinearLayout) findViewById(R.id.gamechange_btn);

		// Both adapters start empty; the board data arrives later through the build callbacks.
		mTuvungAdapter = new PicachuTuvungListAdapter(PicachuGameActivity.this, new ArrayList<Word>(), this);
		mKanjiAdapter = new PicachuKanjiListAdapter(PicachuGameActivity.this, new ArrayList<Word>(), this);

		mTextDiemso = (TextView) findViewById(R.id.diemsotv);
		lamtuoitv = (TextView) findViewById(R.id.lamtuoitv);

		topLayout = (LinearLayout) findViewById(R.id.toplinerlayout);
		topTitel = (TextView) findViewById(R.id.toptiteltv);

		touchLayout = (LinearLayout) findViewById(R.id.touchlayoutgame);
		contentLayout = (LinearLayout) findViewById(R.id.contentlayoutgame);

		topTitel.setVisibility(View.GONE);
		mutitouch = new MutiTouchUtil();
		listPlay1 = new ArrayList<Word>();
		listPlay2 = new ArrayList<Word>();

		backbtn.setOnClickListener(this);
		okbtn.setOnClickListener(this);
		gamekanji.setOnClickListener(this);
		gametuvung.setOnClickListener(this);
		changeview.setOnClickListener(this);
		touchLayout.setOnTouchListener(this);
		ref = new MySharedPref(getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE));

		loadSetting();
		// Without settings the screen has finished and no game is built.
		if (isFinishing())
			return;
		// The handler and tick are created only after the settings check passes, so a closing
		// screen never starts the timer.
		m_handler = new Handler();
		m_statusChecker = new Runnable() {
			@Override
			public void run() {
				// Only the active board's clock advances. The next tick is posted before the time
				// check, and endgame removes that pending post.
				if (modeView) {
					mCountTime = mCountTime + m_interval;
					mTimeProcessBar.setProgress(mCountTime);
					m_handler.postDelayed(m_statusChecker, m_interval);
					// Example: 3 minutes gives mTime 180000. startGame's immediate run counts
					// 1000, so the 181st run, 180 s later, exceeds 180000 and ends the game.
					if (mCountTime > mTime) {
						endgame();
					}
				} else {
					mCountTime1 = mCountTime1 + m_interval;
					mTimeProcessBar.setProgress(mCountTime1);
					m_handler.postDelayed(m_statusChecker, m_interval);
					if (mCountTime1 > mTime) {
						endgame();
					}
				}

			}

		};

		listWord = new ArrayList<Word>();
		mTest = new Test();
		mTest.setStartime(DateUtil.getDate(System.currentTimeMillis()));
		// With a word list already loaded, the vocabulary board is built here and the kanji board
		// through resetShow; otherwise the list is loaded locally and the flow continues in
		// loaddatafinish.
		if (GloableVariable.listWord.size() > 0) {
			CreateGamePicachuTask task = new CreateGamePicachuTask(PicachuGameActivity.this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
			resetShow();
		} else {
			LoadDataLocalTask task = new LoadDataLocalTask(PicachuGameActivity.this, "", true, this);
			task.execute();
		}
		showHelp();
	}

	/**
	 * Shows the help dialog while the preference stored under picachuhelpkey is empty; the dialog
	 * receives that key.
	 */
	private void showHelp() {
		String help = ref.getString(GloableVariable.picachuhelpkey);
		if (help.length() == 0) {
			ShowHelpForGameDialog dialog = new ShowHelpForGameDialog(this,
					getString(R.string.picachuhelpcontent), GloableVariable.picachuhelpkey);
			dialog.show();
		}
	}

	/**
	 * Stops the timer and shows the finish dialog with this activity as its gameoverinter; any
	 * exception raised while showing it is ignored.
	 */
	private void endgame() {
		try {
			m_handler.removeCallbacks(m_statusChecker);
			UiUntil.showDialogForFinishGame(PicachuGameActivity.this, this);
		} catch (Exception e) {
		}

	}

	/**
	 * The stored game time is in minutes. A zero time or a zero pair count opens the settings
	 * screen and finishes this one.
	 */
	private void loadSetting() {
		mTime = ref.getInt(GloableVariable.gameTime);
		mTime = mTime * 60 * 1000;
		sotumax = ref.getInt(GloableVariable.gameMax);
		if (mTime == 0 || sotumax == 0) {
			ChangeScreen.goToScreen(PicachuGameActivity.this, ChangeScreen.GameSettingActivity,
					ChangeScreen.PicachuGameActivity);
			finish();
		}
	}

	/**
	 * Puts the screen in its start state: both clocks at zero, vocabulary board shown, no
	 * selection and a progress range of 0..mTime. It then starts the kanji build, whose callback
	 * stores the board but starts no game while vocabulary mode is active.
	 */
	private void resetShow() {
		Log.v(TAG, "listWord.size() = " + listWord.size());
		mCountTime = 0;
		mCountTime1 = 0;
		touchChanger = false;
		modeView = true;
		playMode = true;
		gametuvung.setEnabled(false);
		userChooseArray = new ArrayList<Word>();
		playMode = true;
		mTimeProcessBar.setMax(mTime);
		mTimeProcessBar.setProgress(0);
		mGridView.setAdapter(mTuvungAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);
		mKanjiAdapter.setSeletedPostion(-1);
		mTuvungAdapter.setSeletedPostion(-1);
		mKanjiAdapter.setModeView(playMode);
		mTuvungAdapter.setModeView(playMode);
		mTuvungAdapter.notifyDataSetChanged();
		CreateGamePicachuKanjiTask taks = new CreateGamePicachuKanjiTask(PicachuGameActivity.this,
				GloableVariable.listWord, sotumax, this);
		taks.execute();

	}

	@Override
	public void onClick(View v) {
		// A given view matches only one of these branches; back and settings both stop the timer
		// before leaving.
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(PicachuGameActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			m_handler.removeCallbacks(m_statusChecker);
			finish();
		}
		if (v.equals(okbtn)) {
			ChangeScreen.goToScreen(PicachuGameActivity.this, ChangeScreen.GameSettingActivity,
					ChangeScreen.PicachuGameActivity);
			m_handler.removeCallbacks(m_statusChecker);
			finish();
		}

		if (v.equals(gamekanji)) {
			modeView = false;
			switchModeView();
		}

		if (v.equals(gametuvung)) {
			modeView = true;
			switchModeView();
		}

		// Manual shuffles are capped at five per game: presses one to five shuffle and show n/5,
		// and a sixth press only disables the button.
		if (v.equals(changeview)) {
			if (gameResetCount < 5) {
				gameResetCount++;
				lamtuoitv.setText(getString(R.string.lamtuoi) + String.valueOf(gameResetCount) + "/5");
				refressGameDisplay();
			} else
				changeview.setEnabled(false);

		}

	}

	/**
	 * Switching drops any half-made selection, swaps which mode button is enabled and points the
	 * grid at that board's adapter. If that board's clock has already reached mTime, a fresh game
	 * is built for it. Otherwise the tick chain restarts; the immediate run() counts one interval,
	 * so each switch adds 1000 ms to that board's clock.
	 */
	private void switchModeView() {
		Log.v(TAG, "switchModeView modeView = " + modeView);
		if (modeView) {
			userChooseArray.clear();
			gametuvung.setEnabled(false);
			gamekanji.setEnabled(true);
			mGridView.setAdapter(mTuvungAdapter);
			if (mCountTime >= mTime)
				createNewGame();
			else {
				m_handler.removeCallbacks(m_statusChecker);
				m_statusChecker.run();
				mTuvungAdapter.notifyDataSetChanged();

			}

		} else {
			userChooseArray.clear();
			gametuvung.setEnabled(true);
			gamekanji.setEnabled(false);
			mGridView.setAdapter(mKanjiAdapter);
			mKanjiAdapter.setListData(listPlay2);
			if (mCountTime1 >= mTime)
				createNewGame();

			else {
				m_handler.removeCallbacks(m_statusChecker);
				m_statusChecker.run();

				mTuvungAdapter.notifyDataSetChanged();
			}

		}

	}

	@Override
	public void loaddatafinish(List<Word> list, List<Word> list1) {
		// Storing both lists globally lets a later onCreate skip the local load, since it checks
		// GloableVariable.listWord first.
		GloableVariable.listWord = list;
		GloableVariable.listWord1 = list1;
		// If the first list is empty the game is built from the second list instead.
		if (GloableVariable.listWord.size() > 0) {
			CreateGamePicachuTask task = new CreateGamePicachuTask(PicachuGameActivity.this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		} else {
			CreateGamePicachuTask task = new CreateGamePicachuTask(PicachuGameActivity.this,
					GloableVariable.listWord1, sotumax, this);
			task.execute();
		}
		resetShow();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}

	@Override
	public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
		Log.v(TAG, "onProgressChanged arg1 = " + arg1);
		if (touchChanger) {

			tv_time.setText(getString(R.string.tuthu) + String.valueOf(arg1));
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar arg0) {
		touchChanger = true;
		Log.v(TAG, "onStartTrackingTouch arg0.getProgress() = " + arg0.getProgress());
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		Log.v(TAG, "onStopTrackingTouch seekBar.getProgress() = " + seekBar.getProgress());
		seekBar.getProgress();

		touchChanger = false;
	}

	@Override
	public void onread(int pesent) {

	}

	/**
	 * Each new game gets a new mTest, as the first one does in onCreate, for gamecrerate to save.
	 */
	private void createNewGame() {
		Log.v(TAG, "createNewGame modeView = " + modeView);
		mTest = new Test();
		mTest.setStartime(DateUtil.getDate(System.currentTimeMillis()));
		// Both clocks restart here. demso and the shuffle count are cleared later, by startGame,
		// when the build task calls back.
		mCountTime = 0;
		mCountTime1 = 0;
		// Only the active board is rebuilt, and the kanji callback starts the game only while
		// modeView is false.
		if (modeView) {
			CreateGamePicachuTask task = new CreateGamePicachuTask(PicachuGameActivity.this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		} else {
			CreateGamePicachuKanjiTask task = new CreateGamePicachuKanjiTask(PicachuGameActivity.this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		}
	}

	@Override
	public void gamecrerate() {

		// The score is read before createNewGame runs, and demso is untouched until startGame runs
		// in the build callback, so the finished game's count is what gets saved.
		if (mTest != null) {
			mTest.setEndtime(DateUtil.getDate(System.currentTimeMillis()));
			mTest.setDiemso(String.valueOf(demso));
			// Results of this game are stored with mode 5.
			mTest.setMode(5);

			TestDao TD = new TestDao(PicachuGameActivity.this);
			TD.open();
			TD.insert(mTest);
			TD.close();
		}
		createNewGame();

	}

	/**
	 * Same two-tap flow as onItemClickForTuvung, over listPlay2 and the kanji adapter.
	 */
	public void onItemClickForKanji(AdapterView<?> parent, View view, int position, long id) {
		final Word seletedWord = listPlay2.get(position);
		Log.v(TAG, "onItemClickForTuvung seletedWord.tugoc.leght = " + seletedWord.getTugoc().length());
		Log.v(TAG, "onItemClickForTuvung seletedWord.DaHoc = " + seletedWord.getDahoc());

		if (userChooseArray.size() == 0) {
			if (!seletedWord.isFound()) {
				mKanjiAdapter.setSeletedPostion(position);
				userChooseArray.add(seletedWord);
				topTitel.setText(seletedWord.getTugoc());
				showText();
			} else {
				showDilogForWord(seletedWord);
			}
		} else {
			userChooseArray.add(seletedWord);
			checkGameRuler();
			hideText();
		}

		mKanjiAdapter.notifyDataSetChanged();

	}

	/**
	 * Looks up the tapped, already-found word by server id and shows the first stored row; if the
	 * lookup returns nothing, no dialog appears.
	 */
	private void showDilogForWord(Word seletedWord) {
		WordDao wd = new WordDao(PicachuGameActivity.this);
		wd.open();
		List<Word> listW = wd.findByServerId(seletedWord.getServerid());
		wd.close();
		if (listW.size() > 0)
			UiUntil.showDialogForWordContent(PicachuGameActivity.this, listW.get(0));
	}

	/**
	 * A first tap on an unfound tile highlights it, records it and shows its text in the title
	 * bar; a first tap on a found tile only opens its word details. Any second tap, found or not,
	 * is judged by checkGameRuler, and the title is hidden again.
	 */
	public void onItemClickForTuvung(AdapterView<?> parent, View view, int position, long id) {
		final Word seletedWord = listPlay1.get(position);
		Log.v(TAG, "onItemClickForTuvung userChooseArray.size() = " + userChooseArray.size());
		if (userChooseArray.size() == 0) {
			if (!seletedWord.isFound()) {
				mTuvungAdapter.setSeletedPostion(position);
				userChooseArray.add(seletedWord);
				topTitel.setText(seletedWord.getTugoc());
				showText();
			} else {
				showDilogForWord(seletedWord);
			}
		} else {
			userChooseArray.add(seletedWord);
			checkGameRuler();
			hideText();
		}
		mTuvungAdapter.notifyDataSetChanged();

	}

	private void checkGameRuler() {
		boolean dk1 = false;
		Word w1 = userChooseArray.get(0);
		Word w2 = userChooseArray.get(1);
		// A pair needs equal server ids and different tugoc text, so tapping the same tile twice
		// (same id, same text) never scores.
		if (w1.getServerid().compareTo(w2.getServerid()) == 0
				&& w1.getTugoc().compareTo(w2.getTugoc()) != 0)
			dk1 = true;

		Log.v(TAG, "435 dk1 = " + dk1);

		if (dk1) {
			// Even a valid pair scores only when a route links the two tiles on the current board.
			if (checkDiemLanCan(w1, w2)) {

				demso++;
				if (modeView) {
					// Tiles are marked through their LWPoint index, which changPostion keeps tied
					// to the grid cell, rather than through the tap position.
					listPlay1.get(w1.getmPoint().getIndex()).setFound(true);
					listPlay1.get(w2.getmPoint().getIndex()).setFound(true);
				} else {
					listPlay2.get(w1.getmPoint().getIndex()).setFound(true);
					listPlay2.get(w2.getmPoint().getIndex()).setFound(true);
				}

				mTextDiemso.setText(getString(R.string.diemso) + String.valueOf(demso));
				checkKhaNangChoiTiep();
			}
			// The selection is cleared whether or not the pair scored, so the next tap starts a
			// new attempt.
			resetChoose();
		} else {
			Log.v(TAG, "482 w1.getNghia3() = " + w1.getNghia3());
			Log.v(TAG, "483 w1.getTugoc()= " + w1.getTugoc());

			Log.v(TAG, "482 w2.getNghia3() = " + w2.getNghia3());
			Log.v(TAG, "483 w2.getTugoc()= " + w2.getTugoc());

			resetChoose();
		}
	}

	/**
	 * Decides what follows a board change. When demso equals sotumax, a new game is built.
	 * Otherwise it counts routable pairs among unfound tiles with non-empty getDahoc, and if there
	 * are none it ends the game, rebuilds or shuffles.
	 */
	private void checkKhaNangChoiTiep() {

		int count = 0;
		List<Word> mList;
		if (modeView)
			mList = listPlay1;
		else
			mList = listPlay2;
		if (demso != sotumax) {
			List<Word> listTemp = new ArrayList<Word>();
			for (int i = 0; i < mList.size(); i++) {
				Word mW = mList.get(i);
				if (mW.getDahoc().length() > 0 && !mW.isFound()) {
					listTemp.add(mW);
					Log.v(TAG, "mW.getTugoc()=" + mW.getTugoc() + "mW.getServerId()=" + mW.getServerid());
				}
			}
			Log.v(TAG, "checkKhaNangChoiTiep listTemp.size() = " + listTemp.size());
			for (int i = 0; i < listTemp.size(); i++) {
				Word ww1 = listTemp.get(i);
				for (int j = 0; j < listTemp.size(); j++) {
					Word ww2 = listTemp.get(j);
					// Each pair is tested in both orders (i,j and j,i), so count is twice the
					// number of routable pairs; only whether it is zero is used.
					if (ww1.getServerid().compareTo(ww2.getServerid()) == 0 && i != j) {
						Log.v(TAG, "checkKhaNangChoiTiep ww1.getTugoc()=" + ww1.getTugoc() + "ww2.getTugoc()="
								+ ww2.getTugoc());
						boolean check = checkDiemLanCan(ww1, ww2);
						Log.v(TAG, "checkKhaNangChoiTiep check=" + check);
						if (check)
							count++;
					}
				}

			}

			Log.v(TAG, "checkKhaNangChoiTiep count = " + count);
			if (count == 0) {
				// Automatic shuffles go past the button's cap: at 5 the count becomes 6 and the
				// board shuffles, and the next dead board, at 6, ends the game.
				if (gameResetCount > 5) {
					Log.v(TAG, "checkKhaNangChoiTiep() gameResetCount=" + gameResetCount);
					endgame();
					return;
				}
				// Since count is zero here, this compares sotumax with demso alone and rebuilds
				// once the score has reached the pair limit.
				if (sotumax <= demso + count) {
					createNewGame();
					return;
				}
				gameResetCount++;
				lamtuoitv.setText(getString(R.string.lamtuoi) + String.valueOf(gameResetCount) + "/5");
				refressGameDisplay();
			}
		} else {
			Log.v(TAG, "checkKhaNangChoiTiep() demso=" + demso + "sotumax = " + sotumax);
			createNewGame();
		}
	}

	/**
	 * Shuffles the active board by swapping random pairs among unfound tiles whose server id
	 * parses to a positive number; all other tiles stay in place.
	 */
	private void refressGameDisplay() {
		ArrayList<Integer> listIndex = new ArrayList<Integer>();
		List<Word> mList;
		if (modeView)
			mList = listPlay1;
		else
			mList = listPlay2;
		for (int i = 0; i < mList.size(); i++) {
			if (!mList.get(i).isFound() && mList.get(i).getServerid().length() > 0
					&& Integer.valueOf(mList.get(i).getServerid()) > 0) {
				listIndex.add(Integer.valueOf(i));
			}
		}

		Random rd = new Random();
		// Each round swaps two distinct entries and removes both, so each chosen tile moves at
		// most once.
		while (listIndex.size() > 0) {
			Log.v(TAG, "refressGameDisplay listIndex = " + listIndex);
			int index1 = rd.nextInt(listIndex.size());
			int index2 = rd.nextInt(listIndex.size());
			while (index1 == index2) {
				index2 = rd.nextInt(listIndex.size());
			}
			changPostion(listIndex.get(index1), listIndex.get(index2));
			// index1 and index2 are int, so remove works by position, and removing the higher
			// position first keeps the lower one valid. Example: listIndex [2,5,7,9] with index1 3
			// and index2 1 swaps tiles 9 and 5, removes positions 3 then 1, and leaves [2,7].
			if (index1 < index2) {
				listIndex.remove(index2);
				listIndex.remove(index1);
			} else {
				listIndex.remove(index1);
				listIndex.remove(index2);
			}

		}

	}

	/**
	 * Swaps two tiles in the active list, then swaps their LWPoints back so each cell keeps its
	 * own point and neighbours. Without that, a tile's point would describe its old cell, and
	 * route and found-marking lookups would hit the wrong tiles.
	 */
	private void changPostion(Integer integer, Integer integer2) {
		if (modeView) {
			Word wt = listPlay1.get(integer);
			listPlay1.set(integer, listPlay1.get(integer2));
			listPlay1.set(integer2, wt);
			LWPoint p1 = listPlay1.get(integer).getmPoint();
			listPlay1.get(integer).setmPoint(listPlay1.get(integer2).getmPoint());
			listPlay1.get(integer2).setmPoint(p1);
			mTuvungAdapter.setListData(listPlay1);
			mTuvungAdapter.notifyDataSetChanged();
		} else {
			Word wt = listPlay2.get(integer);
			listPlay2.set(integer, listPlay2.get(integer2));
			listPlay2.set(integer2, wt);
			LWPoint p1 = listPlay2.get(integer).getmPoint();
			listPlay2.get(integer).setmPoint(listPlay2.get(integer2).getmPoint());
			listPlay2.get(integer2).setmPoint(p1);
			mKanjiAdapter.setListData(listPlay2);
			mKanjiAdapter.notifyDataSetChanged();

		}

	}

	/**
	 * Depth-first search from w1 over the active board's LWPoint neighbours; it returns true on
	 * reaching a tile with w2's server id. diemcanxet is the stack still to explore and diemdaxet
	 * the finished tiles; w1 starts as finished so it is never re-entered.
	 */
	private boolean checkDiemLanCan(Word w1, Word w2) {
		Log.v(TAG, "checkDiemLanCan w1.getServerid() = " + w1.getServerid());
		Log.v(TAG, "checkDiemLanCan w1.getTugoc()= " + w1.getTugoc());

		Log.v(TAG, "checkDiemLanCanw2.getServerid() = " + w2.getServerid());
		Log.v(TAG, "checkDiemLanCan w2.getTugoc()= " + w2.getTugoc());
		List<Word> mList;
		if (modeView)
			mList = listPlay1;
		else
			mList = listPlay2;
		boolean coduongdi = false;
		List<Word> diemcanxet = new ArrayList<Word>();
		List<Word> diemdaxet = new ArrayList<Word>();
		diemdaxet.add(w1);
		LWPoint p = w1.getmPoint();
		LWPoint p1 = p.getLeftPoint();
		LWPoint p2 = p.getTopPoint();
		LWPoint p3 = p.getRightPoint();
		LWPoint p4 = p.getBoptomPoint();

		// First ring: a neighbour of w1 is entered when isBien holds with w1 (the null third
		// argument turns off its found-tile clause), when it is found, or when it carries w2's id,
		// so adjacent pairs match at once. Neighbour indexes outside the list are skipped.
		if (p1.getIndex() >= 0 && p1.getIndex() < mList.size()) {
			if (isBien(mList.get(p1.getIndex()), w1, null) || mList.get(p1.getIndex()).isFound()
					|| mList.get(p1.getIndex()).getServerid().compareTo(w2.getServerid()) == 0) {
				Log.v(TAG, "checkDiemLanCan diemcanxet.add(mList.get(p1.getIndex())) = "
						+ mList.get(p1.getIndex()).getTugoc());

				diemcanxet.add(mList.get(p1.getIndex()));
			}
		}

		if (p2.getIndex() >= 0 && p2.getIndex() < mList.size()) {
			if (isBien(mList.get(p2.getIndex()), w1, null) || mList.get(p2.getIndex()).isFound()
					|| mList.get(p2.getIndex()).getServerid().compareTo(w2.getServerid()) == 0) {
				Log.v(TAG, "checkDiemLanCan diemcanxet.add(mList.get(p2.getIndex())) = "
						+ mList.get(p2.getIndex()).getTugoc());

				diemcanxet.add(mList.get(p2.getIndex()));
			}
		}

		if (p3.getIndex() >= 0 && p3.getIndex() < mList.size()) {
			if (isBien(mList.get(p3.getIndex()), w1, null) || mList.get(p3.getIndex()).isFound()
					|| mList.get(p3.getIndex()).getServerid().compareTo(w2.getServerid()) == 0) {
				Log.v(TAG, "checkDiemLanCan diemcanxet.add(mList.get(p3.getIndex())) = "
						+ mList.get(p3.getIndex()).getTugoc());

				diemcanxet.add(mList.get(p3.getIndex()));
			}
		}

		if (p4.getIndex() >= 0 && p4.getIndex() < mList.size()) {
			if (isBien(mList.get(p4.getIndex()), w1, null) || mList.get(p4.getIndex()).isFound()
					|| mList.get(p4.getIndex()).getServerid().compareTo(w2.getServerid()) == 0) {
				Log.v(TAG, "checkDiemLanCan diemcanxet.add(mList.get(p4.getIndex())) = "
						+ mList.get(p4.getIndex()).getTugoc());

				diemcanxet.add(mList.get(p4.getIndex()));
			}
		}

		// The top of the stack is examined but stays until it yields no new neighbour, then moves
		// to the finished list. A tile is pushed only when absent from both lists, so the loop
		// ends once each reachable tile is finished.
		while (diemcanxet.size() > 0) {

			int index = diemcanxet.size() - 1;
			Word w = diemcanxet.get(index);
			Log.v(TAG, "checkDiemLanCan w.getServerid() = " + w.getServerid() + ":" + w.getTugoc());
			// Any tile with w2's server id ends the search; the match is by id alone.
			if (w.getServerid().compareTo(w2.getServerid()) == 0) {
				coduongdi = true;
				break;
			}

			LWPoint p5 = w.getmPoint();
			LWPoint p11 = p5.getLeftPoint();
			LWPoint p21 = p5.getTopPoint();
			LWPoint p31 = p5.getRightPoint();
			LWPoint p41 = p5.getBoptomPoint();

			boolean addnew = false;
			if (p11.getIndex() >= 0 && p11.getIndex() < mList.size()) {
				// Beyond the first ring, a neighbour is entered when it is found or when isBien
				// holds with w and w2; that includes stepping from a found tile onto a tile with
				// w2's id.
				if (isBien(mList.get(p11.getIndex()), w, w2) || mList.get(p11.getIndex()).isFound()) {
					Word wfound = mList.get(p11.getIndex());
					Log.v(TAG, "p1 wfound.getServerid() = " + wfound.getServerid() + ":wfound.getTugoc() = "
							+ wfound.getTugoc());
					// isWordInList returns true when the tile is absent, so the two checks
					// together mean "not queued and not finished".
					if (isWordInList(wfound, diemcanxet)) {
						if (isWordInList(wfound, diemdaxet)) {
							Log.v(TAG, "p1 diemcanxet.add(wfound) = " + wfound.getServerid()
									+ ":wfound.getTugoc() = " + wfound.getTugoc());
							diemcanxet.add(wfound);
							addnew = true;
						}
					}
				}
			}

			if (p21.getIndex() >= 0 && p21.getIndex() < mList.size()) {
				if (isBien(mList.get(p21.getIndex()), w, w2) || mList.get(p21.getIndex()).isFound()) {
					Word wfound = mList.get(p21.getIndex());
					Log.v(TAG, "p2 wfound.getServerid() = " + wfound.getServerid()
							+ ":wfound.getTugoc() = " + wfound.getTugoc());
					if (isWordInList(wfound, diemcanxet)) {
						if (isWordInList(wfound, diemdaxet)) {
							Log.v(TAG, "p2diemcanxet.add(wfound) = " + wfound.getServerid()
									+ ":wfound.getTugoc() = " + wfound.getTugoc());
							diemcanxet.add(wfound);
							addnew = true;
						}
					}
				}
			}

			if (p31.getIndex() >= 0 && p31.getIndex() < mList.size()) {
				if (isBien(mList.get(p31.getIndex()), w, w2) || mList.get(p31.getIndex()).isFound()) {
					Word wfound = mList.get(p31.getIndex());
					Log.v(TAG, "p3 wfound.getServerid() = " + wfound.getServerid()
							+ ":wfound.getTugoc() = " + wfound.getTugoc());
					if (isWordInList(wfound, diemcanxet)) {
						if (isWordInList(wfound, diemdaxet)) {
							Log.v(TAG, "p3 diemcanxet.add(wfound) = " + wfound.getServerid()
									+ ":wfound.getTugoc() = " + wfound.getTugoc());
							diemcanxet.add(wfound);
							addnew = true;
						}
					}
				}
			}

			if (p41.getIndex() >= 0 && p41.getIndex() < mList.size()) {
				if (isBien(mList.get(p41.getIndex()), w, w2) || mList.get(p41.getIndex()).isFound()) {
					Word wfound = mList.get(p41.getIndex());
					Log.v(TAG, "p4 wfound.getServerid() = " + wfound.getServerid()
							+ ":wfound.getTugoc() = " + wfound.getTugoc());
					if (isWordInList(wfound, diemcanxet)) {
						if (isWordInList(wfound, diemdaxet)) {
							Log.v(TAG, "p4 diemcanxet.add(wfound) = " + wfound.getServerid()
									+ ":wfound.getTugoc() = " + wfound.getTugoc());
							diemcanxet.add(wfound);
							addnew = true;
						}
					}
				}
			}

			if (!addnew) {
				diemdaxet.add(w);
				diemcanxet.remove(index);
			}
		}
		Log.v(TAG, "checkDiemLanCan coduongdi = " + coduongdi);
		return coduongdi;
	}

	/**
	 * Returns false as soon as an entry has the same server id and tugoc, and true otherwise,
	 * including for an empty list.
	 */
	private boolean isWordInList(Word wfound, List<Word> diemcanxet) {
		boolean ketqua = true;
		for (int i = 0; i < diemcanxet.size(); i++) {
			if (wfound.getServerid().compareTo(diemcanxet.get(i).getServerid()) == 0
					&& wfound.getTugoc().compareTo(diemcanxet.get(i).getTugoc()) == 0) {
				ketqua = false;
				break;
			}
		}
		return ketqua;
	}

	/**
	 * True when both word and word1 have getDahoc equal to "1", or when word2 is given, word1 is
	 * found and word shares word2's server id.
	 */
	private boolean isBien(Word word, Word word1, Word word2) {
		return ((word.getDahoc().compareTo("1") == 0 && word1.getDahoc().compareTo("1") == 0) || (word2 != null
				&& word1.isFound() && word.getServerid().compareTo(word2.getServerid()) == 0));

	}

	/**
	 * Hàm này để reset danh sách từ đã chọn
	 */
	private void resetChoose() {

		Log.v(TAG, "resetChoose = " + modeView);
		userChooseArray.clear();
		// Only the active adapter's highlight is cleared.
		if (modeView) {
			mTuvungAdapter.setSeletedPostion(-1);
			mTuvungAdapter.notifyDataSetChanged();
		} else {
			mKanjiAdapter.setSeletedPostion(-1);
			mKanjiAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Log.v(TAG, "onItemClick modeView = " + modeView);
		if (modeView)
			onItemClickForTuvung(arg0, arg1, arg2, arg3);
		else
			onItemClickForKanji(arg0, arg1, arg2, arg3);
	}

	private void hideText() {
		Log.v(TAG, "hideText");
		topLayout.setVisibility(View.VISIBLE);
		topTitel.setVisibility(View.GONE);

	}

	/**
	 * Vocabulary build callback: list2 becomes the board and list1 is kept in listWord. The game
	 * starts whichever mode is active.
	 */
	@Override
	public void taogamefinish(List<Word> list1, List<Word> list2) {
		listWord = list1;
		listPlay1 = list2;
		mTuvungAdapter.setListData(listPlay1);
		mTuvungAdapter.notifyDataSetChanged();

		startGame();

	}

	/**
	 * Clears the score and shuffle count and restarts the single tick chain with an immediate
	 * tick. It then checks the new board at once, so a board with no routable pair is shuffled or
	 * rebuilt before play.
	 */
	private void startGame() {
		mCountTime = 0;
		demso = 0;
		lamtuoitv.setText(getString(R.string.lamtuoi) + "0/5");
		mTextDiemso.setText(getString(R.string.diemso) + "0");
		gameResetCount = 0;
		m_handler.removeCallbacks(m_statusChecker);

		m_statusChecker.run();
		checkKhaNangChoiTiep();
	}

	@Override
	public void reomveword(int i, int postion) {

	}

	@Override
	public void reomvekanji(int i, int postion) {
	}

	/**
	 * The kanji board is always stored, but the game starts from here only while the kanji board
	 * is shown; in vocabulary mode it waits for a switch.
	 */
	@Override
	public void taogamekanjfinish(List<Word> list1, List<Word> list2) {
		listPlay2 = list2;
		mKanjiAdapter.setListData(listPlay2);
		if (!modeView) {
			mKanjiAdapter.notifyDataSetChanged();
			startGame();
		}
	}

	@Override
	public void updatelist(List<Word> list) {

	}

	/**
	 * A long press only previews the tile's text in the title bar and selects nothing; returning
	 * false leaves the press unconsumed by this listener.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (modeView)
			onItemLongClickForTuvung(arg0, arg1, arg2, arg3);
		else
			onItemLongClickForKanji(arg0, arg1, arg2, arg3);

		return false;
	}

	private void onItemLongClickForKanji(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Word seletedWord = listPlay2.get(position);
		topTitel.setText(seletedWord.getTugoc());
		showText();
	}

	private void onItemLongClickForTuvung(AdapterView<?> arg0, View arg1, int position, long arg3) {
		Word seletedWord = listPlay1.get(position);
		topTitel.setText(seletedWord.getTugoc());
		showText();
	}

	/**
	 * Swaps the top bar for the title text; hideText reverses this after a second tap.
	 */
	private void showText() {
		Log.v(TAG, "showText");
		topLayout.setVisibility(View.GONE);
		topTitel.setVisibility(View.VISIBLE);

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The helper sees every event first, and only when it returns true is the event passed on
		// to the content layout; returning true keeps all touches on touchLayout.
		if (mutitouch.onTouch(this, event))
			try {
				contentLayout.dispatchTouchEvent(event);
			} catch (Exception e) {

			}
		return true;
	}

	/**
	 * Zoom requests go to the active board's adapter only.
	 */
	@Override
	public void zoomin() {
		if (modeView)
			mTuvungAdapter.zoomin();
		else
			mKanjiAdapter.zoomin();

	}

	@Override
	public void zoomout() {
		if (modeView)
			mTuvungAdapter.zoomout();
		else
			mKanjiAdapter.zoomout();

	}

}
