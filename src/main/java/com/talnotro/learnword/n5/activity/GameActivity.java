/*
 * Runs a timed matching game over a grid of words, in a vocabulary mode (modeView true) or a kanji
 * mode (modeView false). createNewGame starts a background task, and its callback
 * (taogamewordfinish or taogamekanjifinish) loads the grid and starts a round. A round draws up to
 * five unfound words as targets, shows them in five text slots and restarts the one-second timer
 * runnable. Grid taps are matched against the targets and change the score; when every target has
 * been chosen, the next round is drawn. When time runs out, endgame shows the finish dialog, and
 * gamecrerate, the gameoverinter callback, saves a Test row and builds a new game.
 */
package com.talnotro.learnword.n5.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotro.learnword.n5.R;
import com.talnotro.learnword.n5.adapter.GameKanjiListAdapter;
import com.talnotro.learnword.n5.adapter.GameTuvungListAdapter;
import com.talnotro.learnword.n5.database.TestDao;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.dialog.ShowHelpForGameDialog;
import com.talnotro.learnword.n5.inter.gameoverinter;
import com.talnotro.learnword.n5.inter.gameplayinter;
import com.talnotro.learnword.n5.inter.loaddata;
import com.talnotro.learnword.n5.inter.mutitouch;
import com.talnotro.learnword.n5.inter.taogameinter;
import com.talnotro.learnword.n5.model.Test;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.sycndata.CreateGameKanjiTask;
import com.talnotro.learnword.n5.sycndata.CreateGameWordTask;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.DateUtil;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.MutiTouchUtil;
import com.talnotro.learnword.n5.util.MySharedPref;
import com.talnotro.learnword.n5.util.UiUntil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The class implements these listener and callback interfaces so that the adapters, the create
 * tasks and the touch helper can call back into it; the adapters and tasks receive this as their
 * callback.
 */
public class GameActivity extends Activity implements View.OnClickListener,
		loaddata, taogameinter, gameplayinter, gameoverinter,
		AdapterView.OnItemClickListener, View.OnTouchListener, mutitouch,
		AdapterView.OnItemLongClickListener {
	private static final String TAG = "GameActivity";

	/**
	 * khai bao cac doi tuong can su dung
	 */
	private LinearLayout backbtn, okbtn, gamekanji, gametuvung, previousbtn,
			nextbtn, changeview;// cac nut bootm home
	private GridView mGridView;
	/**
	 * listWord is the vocabulary grid data and listWord1 the kanji grid data; listPlay1 and
	 * listPlay2 hold the current round's targets, at most five, for each mode.
	 */
	private List<Word> listWord, listWord1, listPlay1, listPlay2;
	private GameTuvungListAdapter mTuvungAdapter;
	private GameKanjiListAdapter mKanjiAdapter;
	private Test mTest;
	private ProgressBar progressbar;
	private TextView tv_tugoc, tv_nghia1, tv_nghia2, tv_nghia3, tv_nghia4,
			tv_diem;
	private TextView mTextPlay1, mTextPlay2, mTextPlay3, mTextPlay4, mTextPlay5;
	private CheckBox cb_tugoc, cb_nghia1, cb_nghia2, cb_nghia3, cb_nghia4;
	/**
	 * modeView picks the vocabulary or kanji grid; playMode picks whether target slots show
	 * getNghia3 (true) or getTugoc (false), and it is handed to the adapters through setModeView.
	 */
	private boolean modeView, playMode;
	private float zoomlevel;
	/**
	 * Maximum word count from settings; it is passed to every create task, and zero sends the user
	 * back to the settings screen.
	 */
	private int sotumax;
	private TextView tv_time;
	private boolean touchChanger;
	private LinearLayout touchLayout;// dang ki control su kien touch
	private HorizontalScrollView contentLayout;// chua noi dung can di chuyen
	private MySharedPref ref;
	private LinearLayout topLayout;
	private TextView topTitel;
	/**
	 * countPlay1 and countPlay2 count the targets drawn in the current game and stop drawing once
	 * they reach the grid size; countPlyerChoose counts correct picks in the current round; diem
	 * is the running score.
	 */
	private int countPlay1, countPlay2, countPlyerChoose, index1, index2, index,
			diem;// cac tham choke cho viec choi
	private MutiTouchUtil mutitouch;
	private ProgressBar mTimeProcessBar;
	/**
	 * Timer tick in milliseconds; mCountTime adds one tick per run and is compared with mTime, the
	 * limit in milliseconds.
	 */
	private int m_interval = 1000;
	private int mCountTime;
	private Handler m_handler;
	Runnable m_statusChecker;
	private int mTime;

	/**
	 * The back key goes to the main screen and finishes; it returns true so the key is consumed,
	 * while any other key goes to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ketqua;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ChangeScreen.goToScreen(GameActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			// The timer runnable reposts itself every tick, so it must be removed here or it would
			// keep running, and could call endgame, after the activity finishes.
			m_handler.removeCallbacks(m_statusChecker);

			this.finish();

			ketqua = true;
		} else
			ketqua = super.onKeyDown(keyCode, event);
		return ketqua;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Finishing here means the activity is never recreated from saved state, so a running game
		// is dropped whenever the system saves instance state, and its timer stops.
		m_handler.removeCallbacks(m_statusChecker);
		this.finish();
	}

	/**
	 * override on create function
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.gamelayout);
		// Keeps the display on while the timed game is running.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		/**
		 * anh xa cac doi tuong
		 */
		backbtn = (LinearLayout) findViewById(R.id.game_backbtn);
		okbtn = (LinearLayout) findViewById(R.id.gamesetting_btn);
		mGridView = (GridView) findViewById(R.id.gridview);
		// The column width is given in pixels.
		mGridView.setColumnWidth(12);
		gamekanji = (LinearLayout) findViewById(R.id.gamekanji);
		mTimeProcessBar = (ProgressBar) findViewById(R.id.progressBar1);

		gametuvung = (LinearLayout) findViewById(R.id.gametuvung);

		changeview = (LinearLayout) findViewById(R.id.gamechange_btn);

		tv_diem = (TextView) findViewById(R.id.gamediem);
		touchLayout = (LinearLayout) findViewById(R.id.touchlayoutgame);
		contentLayout = (HorizontalScrollView) findViewById(R.id.contentlayoutgame);// chua
		// noi dung
		// cua man
		// hinh
		topLayout = (LinearLayout) findViewById(R.id.toplinerlayout);
		topTitel = (TextView) findViewById(R.id.toptiteltv);
		topTitel.setVisibility(View.GONE);
		mutitouch = new MutiTouchUtil();
		// Both adapters start with empty lists; their data arrives later from the create task
		// callbacks.
		mTuvungAdapter = new GameTuvungListAdapter(this,
				new ArrayList<Word>(), this);
		mKanjiAdapter = new GameKanjiListAdapter(this, new ArrayList<Word>(),
				this);

		mTextPlay1 = (TextView) findViewById(R.id.textPlay1);
		mTextPlay2 = (TextView) findViewById(R.id.textPlay2);
		mTextPlay3 = (TextView) findViewById(R.id.textPlay3);
		mTextPlay4 = (TextView) findViewById(R.id.textPlay4);
		mTextPlay5 = (TextView) findViewById(R.id.textPlay5);
		listPlay1 = new ArrayList<Word>();
		listPlay2 = new ArrayList<Word>();
		// dang ki su kien cai nut
		backbtn.setOnClickListener(this);
		okbtn.setOnClickListener(this);

		gamekanji.setOnClickListener(this);
		gametuvung.setOnClickListener(this);
		changeview.setOnClickListener(this);
		touchLayout.setOnTouchListener(this);

		// load tham choke can thiet va hien thi giao dien
		ref = new MySharedPref(getSharedPreferences(
				"com.talnotro.learnword.n5.util", MODE_PRIVATE));

		// This needs ref, created just above, and must run before resetShow, which uses mTime as
		// the progress bar maximum.
		loadSetting();
		// Without settings the screen has finished and no game is built.
		if (isFinishing())
			return;
		m_handler = new Handler();

		// Each run adds m_interval to mCountTime, moves the bar and reposts itself before checking
		// the limit, so endgame's removeCallbacks cancels the tick just posted. With gameTime 2,
		// mTime is 120000; runs give 1000, 2000, and so on, and the 121st run (121000) ends the
		// game.
		m_statusChecker = new Runnable() {
			@Override
			public void run() {
				mCountTime = mCountTime + m_interval;

				mTimeProcessBar.setProgress(mCountTime);

				m_handler.postDelayed(m_statusChecker, m_interval);
				if (mCountTime > mTime) {
					endgame();
				}

			}
		};

		// listWord must be non-null before resetShow, which logs its size.
		listWord = new ArrayList<Word>();
		resetShow();

		// Only starts the task; the round and the timer start in the task's finish callback.
		createNewGame();// tao doi tuong quan ly

		showHelp();

	}

	/**
	 * show the instruction
	 */
	private void showHelp() {
		// The help dialog is shown only while the value stored under gamehelpkey has length zero;
		// the key is handed to the dialog.
		String help = ref.getString(GloableVariable.gamehelpkey);
		if (help.length() == 0) {
			ShowHelpForGameDialog dialog = new ShowHelpForGameDialog(
					GameActivity.this,
					getString(R.string.gamehelpcontent),
					GloableVariable.gamehelpkey);
			dialog.show();
		}

	}

	/**
	 * hien thi thong bao cho nguoi choi biet da het gio
	 */
	private void endgame() {
		// Stops the timer and shows the finish dialog; any exception from either call is caught
		// and ignored.
		try {
			m_handler.removeCallbacks(m_statusChecker);
			UiUntil.showDialogForFinishGame(GameActivity.this, GameActivity.this);
		} catch (Exception e) {

		}

	}

	private void loadSetting() {
		// The setting is read in minutes and converted to milliseconds, so 3 becomes 180000.
		mTime = ref.getInt(GloableVariable.gameTime);
		mTime = mTime * 60000;
		sotumax = ref.getInt(GloableVariable.gameMax);
		// If either setting is zero, the settings screen opens and this activity finishes.
		if (mTime == 0 || sotumax == 0) {
			ChangeScreen.goToScreen(GameActivity.this,
					ChangeScreen.GameSettingActivity, ChangeScreen.GameActivity);
			this.finish();

		}

	}

	/**
	 * cho hien thi lai trang thai cho nguoi choi
	 */
	private void resetShow() {
		// Puts the screen back into vocabulary play mode with zeroed counters, timer bar and score
		// text; diem itself is not changed here.
		Log.v(TAG, "listWord.size() = " + listWord.size());

		index = 0;
		mCountTime = 0;
		touchChanger = false;
		modeView = true;

		countPlay1 = 0;
		countPlay2 = 0;

		playMode = true;

		// The button of the active mode is disabled; here that is vocabulary, since modeView is
		// set to true above.
		gametuvung.setEnabled(false);
		playMode = true;
		// Uses mTime from loadSetting, so the bar fills exactly when the limit is reached.
		mTimeProcessBar.setMax(mTime);
		mTimeProcessBar.setProgress(0);
		mGridView.setAdapter(mTuvungAdapter);
		mGridView.setOnItemClickListener(this);
		mGridView.setOnItemLongClickListener(this);
		mTuvungAdapter.setListData(listWord);
		mTuvungAdapter.setModeView(playMode);
		mTuvungAdapter.notifyDataSetChanged();

		tv_diem.setText(getString(R.string.diemso) + "0");
	}

	/**
	 * tao ra cac tu de kiem tra . day se la gia tri ban dau de kiem tra moi cau
	 * tra loi khong can tao lai
	 */
	private void createListForWord() {
		// Draws up to five random targets from listWord that are not already found and not already
		// drawn this round (compared by server id). The local index hides the field of the same
		// name.
		int i = 0, size, index = 0, count = 0;
		size = listWord.size();
		listPlay1.clear();
		if (size == 0) {
			Toast.makeText(GameActivity.this, getString(R.string.main_register),
					Toast.LENGTH_LONG).show();// khong co tu vung nao". vui long
			// dang ky
		} else {
			Log.v(TAG, "createListForWord size = " + size);
			Log.v(TAG, "createListForWord countPlay1 = " + countPlay1);
			Random rd = new Random();
			// count counts failed draws in a row and resets to 0 on each success, so 50 misses in
			// a row end the loop. countPlay1 < size caps draws per game: with 3 grid words, the
			// first round gets at most 3 targets and the next round draws none.
			while (i < 5
					&& (countPlay1 < size && count < 50)) {
				count++;
				try {
					index = rd.nextInt(size);

				} catch (Exception e) {
					index = 0;
				}
				Log.v(TAG, "index=" + index);

				Word w = listWord.get(index);
				boolean found = true;
				for (int j = 0; j < listPlay1.size(); j++) {
					if (listPlay1.get(j).getServerid()
							.compareTo(w.getServerid()) == 0) {
						found = false;
						break;
					}
				}
				Log.v(TAG, "found = " + found);
				Log.v(TAG, "w.isFound() = " + w.isFound());
				if (found && !w.isFound()) {
					listPlay1.add(w);
					count = 0;
					i++;
					countPlay1++;
				}
			}

			Log.v(TAG, "210 createListForWord listPlay1.size() = "
					+ listPlay1.size());
			// When there are no targets, the game is rebuilt through a new create task rather than
			// by calling this method again directly.
			if (listPlay1.size() > 0) {

				// A new round starts with zero correct picks; the adapter gets the targets through
				// setTaget, and the slots are recoloured white before their text is filled.
				countPlyerChoose = 0;
				mTuvungAdapter.setTaget(listPlay1);
				mTuvungAdapter.notifyDataSetChanged();
				resetTextColor();
				changeData();
			} else {
				createNewGame();
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Separate ifs, not else-ifs, test the clicked view against each button.
		if (v.equals(backbtn)) {
			ChangeScreen.goToScreen(GameActivity.this, "MainActivity",
					ChangeScreen.LoginActivity);
			m_handler.removeCallbacks(m_statusChecker);

			this.finish();
		}

		// The settings button stops the timer and finishes, like the back button.
		if (v.equals(okbtn)) {
			ChangeScreen.goToScreen(GameActivity.this,
					ChangeScreen.GameSettingActivity, ChangeScreen.GameActivity);
			m_handler.removeCallbacks(m_statusChecker);

			this.finish();
		}

		// The mode buttons set modeView and then rebuild the whole game in that mode.
		if (v.equals(gamekanji)) {
			modeView = false;
			switchModeView();
		}

		if (v.equals(gametuvung)) {
			modeView = true;
			switchModeView();
		}
		// Toggles playMode, applies it to the adapter of the active mode and rewrites the slot
		// texts; the targets of the round stay the same.
		if (v.equals(changeview)) {
			if (playMode) {
				playMode = false;
			} else {
				playMode = true;
			}
			if (modeView) {
				mTuvungAdapter.setModeView(playMode);
				mTuvungAdapter.notifyDataSetChanged();

			} else {
				mKanjiAdapter.setModeView(playMode);
				mKanjiAdapter.notifyDataSetChanged();

			}
			changeData();
		}
	}

	/**
	 * The button of the mode now shown is disabled, and the grid is switched to that mode's
	 * adapter before a new game is requested.
	 */
	private void switchModeView() {
		if (modeView) {// che do la tu vung nhung nhin qua chu hang
			gametuvung.setEnabled(false);
			gamekanji.setEnabled(true);

			mGridView.setAdapter(mTuvungAdapter);
		} else {
			gametuvung.setEnabled(true);
			gamekanji.setEnabled(false);

			mGridView.setAdapter(mKanjiAdapter);

		}
		createNewGame();
	}

	@Override
	public void loaddatafinish(List<Word> list1, List<Word> list2) {
		GloableVariable.listWord = list1;
		GloableVariable.listWord1 = list2;
		if (GloableVariable.listWord.size() > 0) {
			CreateGameWordTask task = new CreateGameWordTask(this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		} else {
			CreateGameWordTask task = new CreateGameWordTask(this,
					GloableVariable.listWord1, sotumax, this);
			task.execute();
		}

	}

	/**
	 * thi hien thi noi dung
	 */
	private void changeData() {
		// Clears all five slots, then fills slot n from element n-1 only where the list has one.
		// With three targets, slots 1 to 3 get text and slots 4 and 5 stay empty.
		List<Word> mList;
		if (modeView) {
			mList = listPlay1;

		} else {
			mList = listPlay2;
		}
		mTextPlay5.setText("");
		mTextPlay4.setText("");
		mTextPlay3.setText("");
		mTextPlay2.setText("");
		mTextPlay1.setText("");
		Log.v(TAG, "showData mList.size() = " + mList.size());
		if (mList.size() > 4) {
			if (playMode) {// phai tra noi dung
				mTextPlay5.setText(mList.get(4).getNghia3());
			} else {
				mTextPlay5.setText(mList.get(4).getTugoc());
			}
		}
		if (mList.size() > 3) {
			if (playMode) {// phai tra noi dung
				mTextPlay4.setText(mList.get(3).getNghia3());
			} else {
				mTextPlay4.setText(mList.get(3).getTugoc());
			}
		}
		if (mList.size() > 2) {
			if (playMode) {// phai tra noi dung
				mTextPlay3.setText(mList.get(2).getNghia3());
			} else {
				mTextPlay3.setText(mList.get(2).getTugoc());
			}

		}
		if (mList.size() > 1) {
			if (playMode) {// phai tra noi dung
				mTextPlay2.setText(mList.get(1).getNghia3());
			} else {
				mTextPlay2.setText(mList.get(1).getTugoc());
			}
		}

		if (mList.size() > 0) {
			if (playMode) {// phai tra noi dung
				mTextPlay1.setText(mList.get(0).getNghia3());
			} else {
				mTextPlay1.setText(mList.get(0).getTugoc());
			}
		}

	}

	/**
	 * Resets the colours that correct answers set in the previous round.
	 */
	private void resetTextColor() {
		mTextPlay5.setTextColor(Color.WHITE);
		mTextPlay4.setTextColor(Color.WHITE);
		mTextPlay3.setTextColor(Color.WHITE);
		mTextPlay2.setTextColor(Color.WHITE);
		mTextPlay1.setTextColor(Color.WHITE);

	}

	/**
	 * neu ke qua dung thi choi tiep vong sau;
	 */
	private void coninusgame() {
		Log.v(TAG, "coninusgame");
		if (modeView)
			createListForWord();
		else
			createGameForKanji();
	}

	@Override
	public void onread(int pesent) {
	}

	/**
	 * Same drawing scheme as createListForWord, but it draws from listWord1 and treats two words
	 * as duplicates when their getTugoc values match.
	 */
	private void createGameForKanji() {
		int i = 0, size, index = 0, count = 0;
		size = listWord1.size();
		listPlay2.clear();
		if (size == 0) {
			Toast.makeText(GameActivity.this, getString(R.string.main_register),
					Toast.LENGTH_LONG).show();// khong co tu vung nao". vui long
												// dang ky
		} else {
			Log.v(TAG, "createGameForKanji size = " + size);
			Log.v(TAG, "createGameForKanji countPlay2 = " + countPlay2);
			Random rd = new Random();

			while ((i < 5)
					&& (countPlay2 < size && count < 50)) {
				count++;
				try {
					index = rd.nextInt(size);
					Log.v(TAG, "index=" + index);
				} catch (Exception e) {
					index = 0;
				}
				Word w = listWord1.get(index);
				boolean found = true;
				for (int j = 0; j < listPlay2.size(); j++) {
					if (listPlay2.get(j).getTugoc().compareTo(w.getTugoc()) == 0) {
						found = false;
						break;
					}
				}

				Log.v(TAG, "createGameForKanji found = " + found);
				Log.v(TAG, "createGameForKanji w.isFound() = " + w.isFound());
				if (found && !w.isFound()) {
					listPlay2.add(w);
					count = 0;
					i++;
					countPlay2++;

				}

			}

			Log.v(TAG,
					"createGameForKanji listPlay2.size( = "
							+ listPlay2.size());
			// When nothing could be drawn, a new game is requested through createNewGame.
			if (listPlay2.size() > 0) {
				countPlyerChoose = 0;
				mKanjiAdapter.setTaget(listPlay2);
				mKanjiAdapter.notifyDataSetChanged();
				resetTextColor();
				changeData();
			} else {
				createNewGame();
			}
		}

	}

	/**
	 * tao moi 1 ban choi. cac lernner se xu ly tiep
	 */
	private void createNewGame() {
		// Starts a new Test record with the current start time and runs the create task for the
		// current mode; both tasks are given GloableVariable.listWord. The result arrives in
		// taogamewordfinish or taogamekanjifinish.
		Log.v(TAG, "createNewGame modeView = " + modeView);
		mTest = new Test();
		mTest.setStartime(DateUtil.getDate(System.currentTimeMillis()));
		if (modeView) {
			CreateGameWordTask task = new CreateGameWordTask(this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		} else {
			CreateGameKanjiTask task = new CreateGameKanjiTask(this,
					GloableVariable.listWord, sotumax, this);
			task.execute();
		}

	}

	@Override
	public void reomveword(int i, int postion) {// neu tra loi dung thi danh
												// dau da tim thay
		countPlyerChoose++;
		// đã trả lời
		listWord.get(postion).setFound(true);
		// tra loi dung. thay doi mau sac va gan cuc bo
		switch (i) {
		case 0:
			mTextPlay1.setTextColor(Color.RED);
			break;
		case 1:
			mTextPlay2.setTextColor(Color.CYAN);
			break;
		case 2:
			mTextPlay3.setTextColor(Color.BLUE);
			break;
		case 3:
			mTextPlay4.setTextColor(Color.GRAY);
			break;
		case 4:
			mTextPlay5.setTextColor(Color.MAGENTA);
			break;

		default:
			break;
		}
		if (listPlay1.size() <= (countPlyerChoose)) {
			// het list thuc hien tiep vong sau
			coninusgame();
		}
	}

	@Override
	public void taogamewordfinish(List<Word> list) {
		listWord = list;
		Log.v(TAG, "listWord.size() = " + listWord.size() + "modeView = "
				+ modeView);
		mTuvungAdapter.setListData(listWord);
		mTuvungAdapter.notifyDataSetChanged();
		startGameWord();
	}

	// khoi dong mot ban choi
	private void startGameWord() {

		// reset gia tri
		countPlay1 = 0;
		mCountTime = 0;
		// The targets are drawn first, then the timer is restarted.
		createListForWord();
		// tao timer cho ban choi
		m_handler.removeCallbacks(m_statusChecker);
		// Calling run() directly makes the first tick happen at once, and that tick reposts
		// itself; removing callbacks first keeps two tick chains from running together.
		m_statusChecker.run();

	}

	@Override
	public void taogamekanjifinish(List<Word> list) {
		listWord1 = list;
		Log.v(TAG, "listWord1.size() = " + listWord1.size() + "modeView = "
				+ modeView);
		if (!modeView) {
			startGameKanji();
		}
	}

	private void startGameKanji() {
		// The adapter gets its mode and data before the round is drawn and the timer restarted,
		// the same order as startGameWord.
		mKanjiAdapter.setModeView(playMode);
		mKanjiAdapter.setListData(listWord1);
		// reset gia tri
		countPlay2 = 0;
		mCountTime = 0;
		createGameForKanji();
		// tao timer cho ban choi
		m_handler.removeCallbacks(m_statusChecker);
		m_statusChecker.run();
	}

	@Override
	public void reomvekanji(int i, int postion) {
		countPlyerChoose++;
		listWord1.get(postion).setFound(true);
		// tra loi dung. thay doi mau sac va gan cuc bo
		switch (i) {
		case 0:
			mTextPlay1.setTextColor(Color.RED);
			break;
		case 1:
			mTextPlay2.setTextColor(Color.CYAN);
			break;
		case 2:
			mTextPlay3.setTextColor(Color.BLUE);
			break;
		case 3:
			mTextPlay4.setTextColor(Color.GRAY);
			break;
		case 4:
			mTextPlay5.setTextColor(Color.MAGENTA);
			break;

		default:
			break;
		}
		if (listPlay2.size() <= (countPlyerChoose)) {
			// het list thuc hien tiep vong sau
			coninusgame();
		}
	}

	@Override
	public void gamecrerate() {
		Log.v(TAG, "gamecrerate ");
		if (mTest != null) {
			mTest.setEndtime(DateUtil.getDate(System.currentTimeMillis()));
			mTest.setDiemso(String.valueOf(diem));
			mTest.setMode(4);
			// luu vao co so du lieu
			TestDao TD = new TestDao(this);
			TD.open();
			TD.insert(mTest);
			TD.close();
		}
		createNewGame();
	}

	/**
	 * position indexes listWord1. For an unfound word, the targets are matched by getTugoc in play
	 * mode and by getNghia3 otherwise; a match adds a point and clears the selection, a miss takes
	 * a point and marks the tapped cell.
	 */
	public void onItemClickForKanji(AdapterView<?> parent, View view,
			int position, long id) {
		Word seletedWord = listWord1.get(position);
		Log.v(TAG,
				"onItemClickForKanji seletedWord.getTugoc() = "
						+ seletedWord.getTugoc());
		if (!seletedWord.isFound()) {
			boolean found = false;
			Log.v(TAG, "onItemClickForKanji listPlay2.size() = "
					+ listPlay2.size());
			for (int i = 0; i < listPlay2.size(); i++) {
				Word wd = listPlay2.get(i);
				Log.v(TAG, "onItemClickForKanji wd.getTugoc() = "
						+ wd.getTugoc());
				if (playMode) {// la tra hang
					Log.v(TAG,
							"onItemClickForKanji seletedWord.getTugoc() = "
									+ seletedWord.getTugoc());
					Log.v(TAG, "wd.getTugoc() = " + wd.getTugoc());
					if (wd.getTugoc().compareTo(seletedWord.getTugoc()) == 0) {
						// If this pick completes the round, the next round is drawn inside this
						// call, before the score and the adapter refresh below.
						reomvekanji(i, position);
						// hien thi trang thai da tick
						mKanjiAdapter.setFound(position);
						found = true;
						break;
					}
				} else {// la tra nghia
					if (wd.getNghia3().compareTo(seletedWord.getNghia3()) == 0) {
						found = true;
						mKanjiAdapter.setFound(position);
						reomvekanji(i, position); // khong xoa khoi list nua,
														// chi set la da tim
														// thay
						break;
					}
				}
			}

			if (found) {
				diem++;
				mKanjiAdapter.setSeletedPostion(-1);
			} else {
				diem--;
				mKanjiAdapter.setSeletedPostion(position);
			}

			tv_diem.setText(getString(R.string.diemso) + String.valueOf(diem));

			mKanjiAdapter.notifyDataSetChanged();
		} else { // hien thi noi dung
			// select detail
			WordDao wd = new WordDao(this);
			wd.open();
			List<Word> listW = wd
					.findByServerId(seletedWord.getServerid());
			wd.close();
			Word showW = seletedWord;
			if (listW.size() > 0) {
				showW = listW.get(0);
			}
			UiUntil.showDialogForWordContent(this, showW);
		}
	}

	/**
	 * position indexes listWord. Both play modes match targets by server id, so playMode only
	 * changes what the slots display; scoring works as in the kanji version.
	 */
	public void onItemClickForTuvung(AdapterView<?> parent, View view,
			int position, long id) {
		Word seletedWord = listWord.get(position);

		if (!seletedWord.isFound()) {
			boolean found = false;
			for (int i = 0; i < listPlay1.size(); i++) {
				Word wd = listPlay1.get(i);
				if (playMode) {// la tra ki tu
					Log.v(TAG,
							"seletedWord.getTugoc() = "
									+ seletedWord.getTugoc());
					Log.v(TAG, "wd.getTugoc() = " + wd.getTugoc());
					if (wd.getServerid().compareTo(seletedWord.getServerid()) == 0) {
						reomveword(i, position);
						// hien thi trang thai da tick
						mTuvungAdapter.setFound(position);
						found = true;
						break;
					}
				} else {// la tra nghia
					if (wd.getServerid().compareTo(seletedWord.getServerid()) == 0) {
						found = true;
						mTuvungAdapter.setFound(position);
						reomveword(i, position);// khong xoa khoi list nua,
												// chi set la da tim thay
						break;
					}
				}
			}

			if (found) {
				diem++;
				mTuvungAdapter.setSeletedPostion(-1);
			} else {
				diem--;
				mTuvungAdapter.setSeletedPostion(position);
			}

			tv_diem.setText(getString(R.string.diemso) + String.valueOf(diem));

			mTuvungAdapter.notifyDataSetChanged();
		} else { // hien thi noi dung
			// A word already found shows its content dialog instead of being scored again.
			UiUntil.showDialogForWordContent(this, seletedWord);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Log.v(TAG, "onItemClick modeView = " + modeView);
		if (modeView) {// hien thi tu vung
			onItemClickForTuvung(arg0, arg1, arg2, arg3);
		} else {
			onItemClickForKanji(arg0, arg1, arg2, arg3);
		}

		hideText();
	}

	private void hideText() {
		topLayout.setVisibility(View.VISIBLE);
		topTitel.setVisibility(View.GONE);
	}

	@Override
	public void updatelist(List<Word> list) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mutitouch.onTouch(this, event)) {
			try {
				contentLayout.dispatchTouchEvent(event);
			} catch (Exception e) {
			}
		}
		return true;
	}

	@Override
	public void zoomin() {
		if (modeView) {
			mTuvungAdapter.zoomin();
		} else {
			mKanjiAdapter.zoomin();
		}
	}

	@Override
	public void zoomout() {
		if (modeView) {
			mTuvungAdapter.zoomout();
		} else {
			mKanjiAdapter.zoomout();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if (modeView) {// hien thi tu vung
			onItemLongClickForTuvung(arg0, arg1, arg2, arg3);
		} else {
			onItemLongClickForKanji(arg0, arg1, arg2, arg3);
		}
		return false;
	}

	/**
	 * While the adapter's mode is true, the title shows the word's getTugoc, otherwise its
	 * getNghia3; it replaces the top bar until the next tap.
	 */
	private void onItemLongClickForKanji(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		Word w = listWord1.get(arg2);
		if (mKanjiAdapter.getModeView()) {
			topTitel.setText(w.getTugoc());
		} else {
			topTitel.setText(w.getNghia3());
		}
		showText();
	}

	/**
	 * Hides the top bar and shows the title in its place, the reverse of hideText.
	 */
	private void showText() {
		topLayout.setVisibility(View.GONE);
		topTitel.setVisibility(View.VISIBLE);
	}

	private void onItemLongClickForTuvung(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {
		Word w = listWord.get(arg2);
		if (mTuvungAdapter.getModeView()) {
			topTitel.setText(w.getTugoc());
		} else {
			topTitel.setText(w.getNghia3());
		}
		showText();

	}

}
