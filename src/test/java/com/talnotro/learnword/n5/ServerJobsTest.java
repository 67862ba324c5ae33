/*
 * Robolectric tests that run the app against an AppServer on localhost port 8765. They check word
 * sync, login with registration, a wrong password, a forgotten-password mail, and the help screen.
 * startServer writes the given word lines to a temporary file and starts the server. stopServer
 * runs after every test and stops whatever is left in the server field, so a test that stops the
 * server itself must clear the field. Database state is checked through WordDao and the shared
 * lists in GloableVariable.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.talnotro.learnword.n5.activity.HelpActivity;
import com.talnotro.learnword.n5.activity.LoginActivity;
import com.talnotro.learnword.n5.activity.MainActivity;
import com.talnotro.learnword.n5.database.WordDao;
import com.talnotro.learnword.n5.model.Word;
import com.talnotro.learnword.n5.util.ChangeScreen;
import com.talnotro.learnword.n5.util.GloableVariable;
import com.talnotro.learnword.n5.util.HttpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	/**
	 * Set by startServer and cleared by a test that stops the server early; null means there is
	 * nothing to stop.
	 */
	private AppServer server;

	private void startServer(String... words) throws Exception {
		File file = File.createTempFile("words", ".txt");
		file.deleteOnExit();
		// One word per line, in the id#changed#... order AppServer reads; with no words the file
		// is empty and no words are served.
		Files.write(file.toPath(), String.join("\n", words).getBytes(StandardCharsets.UTF_8));
		server = new AppServer(8765, file.getPath()).start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void syncInsertsNewWordsUpdatesKnownOnesAndKeepsTheServerTime() throws Exception {
		Activity main = AppRun.launch();
		WordDao dao = new WordDao(main);
		dao.open();
		// The first launch seeds the database, so a row with server id 5 already exists before any
		// server runs; get(0) relies on it.
		Word learned = dao.findByServerId("5").get(0);
		// Marks it learned with two studies, so the sync below can be shown to leave these
		// progress fields alone.
		learned.setDahoc("1");
		learned.setSolanhoc("2");
		dao.update(learned);

		// Word 5 comes back with new text and word 900 is new. AppServer sends the third field
		// under "tugoc", which the app reads as nghia1, so nghia1 ends up as 大學.
		startServer("5#2020-01-01 00:00:00#大學#だいがく#daigaku#trường đại học#ĐẠI HỌC",
				"900#2020-01-02 00:00:00#水曜日#すいようび#suiyoubi#thứ tư#THỦY DIỆU NHẬT");
		// This launch syncs with the server and changes the same rows dao still reads.
		AppRun.launch();
		Word updated = dao.findByServerId("5").get(0);
		assertEquals("大學", updated.getNghia1());
		assertEquals("だいがく", updated.getTugoc());
		assertEquals("trường đại học", updated.getNghia3());
		assertEquals("1", updated.getDahoc());
		assertEquals("2", updated.getSolanhoc());
		Word inserted = dao.findByServerId("900").get(0);
		assertEquals("水曜日", inserted.getNghia1());
		// A newly inserted word starts unlearned.
		assertEquals("0", inserted.getDahoc());
		dao.close();
		// Word 5 is the only learned word, so it heads listWord1.
		assertEquals("5", GloableVariable.listWord1.get(0).getServerid());

		// The server time from this sync is stored under lastsycnevent. The next launch must post
		// it back as lastsyns, form-encoded, with an empty email since no account is saved.
		String kept = AppRun.prefs().getString(GloableVariable.lastsycnevent, "");
		assertTrue(kept.length() > 0);
		AppRun.launch();
		assertEquals("email=&lastsyns=" + URLEncoder.encode(kept, "UTF-8"), server.lastBody("/getword"));
	}

	private LoginActivity login(String email, String password) {
		// Clearing the preferences forgets any saved account, so each call starts logged out.
		AppRun.prefs().edit().clear().commit();
		// Opens the login screen from a bare activity; follow then returns it as the activity that
		// was started.
		ChangeScreen.goToScreen(Robolectric.setupActivity(Activity.class), ChangeScreen.LoginActivity, ChangeScreen.HelloActivity);
		LoginActivity login = (LoginActivity) AppRun.follow();
		((EditText) login.findViewById(R.id.email)).setText(email);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.btn_Login).performClick();
		// Lets the login request and its answer run before the caller checks the result.
		AppRun.idle();
		return login;
	}

	@Test
	public void loginRegistersRejectsAWrongPasswordAndMailsAForgottenOne() throws Exception {
		startServer();
		// AppServer registers an unknown email and answers rg:0, which the app treats as a
		// successful login.
		LoginActivity login = login("an@example.com", "matkhau");
		assertTrue(login.isFinishing());
		assertEquals(MainActivity.class.getName(), AppRun.nextStarted().getComponent().getClassName());
		// The account is kept under emailaccount1.
		assertEquals("an@example.com", AppRun.prefs().getString("emailaccount1", ""));

		// Same email, other password: AppServer answers ln:1, so the screen stays open and shows a
		// toast.
		login = login("an@example.com", "sai");
		assertFalse(login.isFinishing());
		assertNull(AppRun.nextStarted());
		assertEquals(login.getString(R.string.passwordoremailwrong), ShadowToast.getTextOfLatestToast());

		// The email is now known, so the forgotten-password request answers 0.
		login.findViewById(R.id.btn_forgotpasss).performClick();
		AppRun.idle();
		assertEquals(login.getString(R.string.passwordinyourmail), ShadowToast.getTextOfLatestToast());

		// With no server the login fails with an internet error, yet the screen still finishes.
		// Clearing the field keeps stopServer from stopping the server twice.
		server.stop();
		server = null;
		login = login("an@example.com", "matkhau");
		assertTrue(login.isFinishing());
		assertEquals(login.getString(R.string.interneterror), ShadowToast.getTextOfLatestToast());

		// A server whose answer ends in a new line.
		HttpServer mail = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
		mail.createContext("/forgotpassword", ex -> {
			// The length 2 is the byte count of "0\n".
			ex.sendResponseHeaders(200, 2);
			ex.getResponseBody().write("0\n".getBytes(StandardCharsets.UTF_8));
			ex.close();
		});
		mail.start();
		try {
			login.findViewById(R.id.btn_forgotpasss).performClick();
			AppRun.idle();
			// The same toast as with AppServer shows that the trailing new line is accepted.
			assertEquals(login.getString(R.string.passwordinyourmail), ShadowToast.getTextOfLatestToast());
		} finally {
			// Frees the port for the next test.
			mail.stop(0);
		}
	}

	@Test
	public void helpShowsTheHelpPageAndItsBackButtonOpensTheMenu() throws Exception {
		startServer();
		HelpActivity help = AppRun.start(HelpActivity.class);
		String url = help.getString(R.string.helpurl);
		// The WebView loads the help URL taken from resources.
		assertEquals(url, shadowOf((WebView) help.findViewById(R.id.id_webviewhelp)).getLastLoadedUrl());
		// That URL answers with AppServer's /help page, which starts with <html>.
		assertTrue(HttpUtil.httpPostString(url, new byte[0], 5000, 0).startsWith("<html>"));
		// Back opens MainActivity and closes the help screen.
		help.findViewById(R.id.help_backbtn).performClick();
		Intent next = AppRun.nextStarted();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(help.isFinishing());
	}
}
