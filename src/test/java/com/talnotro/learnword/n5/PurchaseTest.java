/*
 * Runs the purchase flow against the local AppServer. Launches in a row move the app from
 * registering a transaction, to offering an SMS purchase, to unlocking all words once the server
 * knows the transaction as paid. State is read from the preferences, from the requests the server
 * received and from GloableVariable.listWord. Each test gets a fresh server and the phone-state
 * permission.
 */
package com.talnotro.learnword.n5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.ralbetec.asdk.core.RalbetecSDK;
import com.talnotro.learnword.n5.dialog.MuathemgiaodichDialog;
import com.talnotro.learnword.n5.sycndata.RegisterTransactionTask;
import com.talnotro.learnword.n5.util.GloableVariable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AppServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	private AppServer server;

	@Before
	public void start() throws Exception {
		server = new AppServer(8765, null).start();
		shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static String pref(String key) {
		// A missing key reads as "", which several asserts rely on.
		return AppRun.prefs().getString(key, "");
	}

	/** Launches up to the menu, which then offers the buy dialog (first, unpaid check done). */
	private static Dialog launchToBuyDialog() {
		// The first launch sets the flags and the second clears them; the third shows the buy
		// dialog.
		AppRun.launch();
		AppRun.launch();
		AppRun.launch();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void unpaidLaunchesOfferTheSmsPurchaseAndAPaidOneUnlocksAllWords() {
		Activity main = AppRun.launch();
		// First launch: a transaction id is stored, both flags are set to "0", and the server
		// receives a /reinstallapp request naming this package.
		String registered = pref(GloableVariable.transactionid);
		assertTrue(registered.length() > 0);
		assertEquals("0", pref(GloableVariable.nguoidungdongymuathem));
		assertEquals("0", pref(GloableVariable.firstTime));
		assertTrue(server.lastBody("/reinstallapp").contains("appid=" + main.getPackageName()));

		AppRun.launch();
		// The second launch clears the agreement flag and sets no bought flag.
		assertEquals("", pref(GloableVariable.nguoidungdongymuathem));
		assertEquals("", pref(GloableVariable.buyedapp));

		AppRun.launch();
		Dialog buy = ShadowDialog.getLatestDialog();
		assertTrue(buy instanceof MuathemgiaodichDialog);
		// Confirming opens an SMS compose intent whose body carries a newly stored transaction id
		// and whose address is set.
		buy.findViewById(R.id.btn_deletedialog).performClick();
		Intent sms = AppRun.nextStarted();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertTrue(sms.getStringExtra("sms_body").length() > 0);
		assertTrue(sms.getStringExtra("address").length() > 0);
		String bought = pref(GloableVariable.transactionid);
		assertNotEquals(registered, bought);
		assertTrue(sms.getStringExtra("sms_body").contains(bought));
		assertEquals("0", pref(GloableVariable.nguoidungdongymuathem));
		assertFalse(buy.isShowing());
		// Until the purchase is paid, listWord holds MAXSOTU words.
		assertEquals(GloableVariable.MAXSOTU, GloableVariable.listWord.size());

		// Marks the transaction as paid in the SDK; the next launch stores buyedapp "1", and the
		// server links the transaction to this device's id.
		RalbetecSDK.markPaid(bought);
		main = AppRun.launch();
		assertEquals("1", pref(GloableVariable.buyedapp));
		assertEquals(bought, server.paidTransaction(RegisterTransactionTask.getDeviceId(main)));
		AppRun.launch();
		// The launch after that loads all 71 words.
		assertEquals(71, GloableVariable.listWord.size());
	}

	@Test
	public void cancellingTheBuyDialogClosesItAndBuysNothing() {
		Dialog buy = launchToBuyDialog();
		assertTrue(buy instanceof MuathemgiaodichDialog);
		String registered = pref(GloableVariable.transactionid);
		// btn_editdialog cancels: the dialog closes, no activity starts, and the stored
		// transaction id stays the same.
		buy.findViewById(R.id.btn_editdialog).performClick();
		assertFalse(buy.isShowing());
		assertNull(AppRun.nextStarted());
		assertEquals(registered, pref(GloableVariable.transactionid));
		assertEquals("", pref(GloableVariable.nguoidungdongymuathem));
	}
}
