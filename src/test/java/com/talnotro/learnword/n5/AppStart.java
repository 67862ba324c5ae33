/*
 * A manual check that starts the local AppServer, launches the app the way AppRun does, and prints
 * the name of the landing activity and every visible non-empty text in its window, walking the
 * view tree depth first. It asserts nothing; its output is meant to be read.
 */
package com.talnotro.learnword.n5;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AppServer;

/**
 * The start, run by hand (mvn test -Dtest=AppStart): the server stand-in, then the launcher activity
 * as Android starts it, following each activity it starts; prints where it lands and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppServer server = new AppServer(8765, null).start();
		try {
			// Granted before launch so the start-up path may read the phone state, as PurchaseTest
			// also does.
			shadowOf(AppRun.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
			Activity activity = AppRun.launch();
			System.out.println("Landed on " + activity.getClass().getSimpleName() + ":");
			print(activity.getWindow().getDecorView());
		} finally {
			// Stops the server even when launch throws, so its port is free for the next test.
			server.stop();
		}
	}

	private static void print(View view) {
		// An invisible view hides its whole subtree, so nothing under it is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Rows are not children of an adapter view until it is laid out, so each row is built from
		// the adapter and printed instead.
		if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
	}
}
