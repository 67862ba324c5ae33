/*
 * Test helpers that drive the app under Robolectric on the paused main looper. start puts an
 * activity through its full start-up with AsyncTasks run inline, then drains the looper. follow
 * and launch chain those starts by taking the intents the app itself started, so callers land on
 * the screen the app would show. prefs and text read the state that the tests assert on.
 */
package com.talnotro.learnword.n5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.function.Supplier;

/**
 * Runs activities as Android would: background tasks run to their end, the main looper is drained,
 * and the activity that one starts is created in turn.
 */
public class AppRun {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The preferences file that the app keeps its settings and state in. */
	public static SharedPreferences prefs() {
		return app().getSharedPreferences("com.talnotro.learnword.n5.util", Context.MODE_PRIVATE);
	}

	/** The text that a screen's TextView shows. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	public static void idle() {
		// Runs the tasks already due on the main looper without moving its clock; delayed tasks
		// stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the screen's state as Android does when the user leaves it: it finishes, and its clock stands still. */
	public static void stateSaveStopsTheClock(Activity screen, Supplier<Object> clock) {
		idle();
		// The app is expected to finish the activity from its own onSaveInstanceState; the check
		// below fails the test otherwise.
		new Instrumentation().callActivityOnSaveInstanceState(screen, new Bundle());
		if (!screen.isFinishing()) {
			throw new AssertionError("the screen did not finish");
		}
		clockStandsStill(clock);
	}

	/** Lets three seconds pass and checks that the clock shows what it showed before. */
	public static void clockStandsStill(Supplier<Object> clock) {
		Object shown = clock.get();
		// Moves the looper's clock three seconds ahead and runs every task due in that span, so a
		// ticking timer would change the value that is shown.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		if (!shown.equals(clock.get())) {
			throw new AssertionError("the clock still runs: " + shown + " then " + clock.get());
		}
	}

	public static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// Robolectric resets this after each test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// setup drives create, start and resume and makes the window visible; AsyncTasks started
		// along the way run on this thread, so their results exist before the idle below.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		idle();
		return activity;
	}

	public static <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	/** The intent that the app started last, or null. */
	public static Intent nextStarted() {
		// Removes the intent it returns, so each started activity is followed only once.
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Starts the app at its launcher activity and follows it to the activity where it lands. */
	public static Activity launch() {
		Activity activity = start(com.talnotro.learnword.n5.activity.HelloActivity.class);
		// Ends when an activity starts nothing more; peeking leaves the intent in place for follow
		// to take.
		while (peekStarted() != null) {
			activity = follow();
		}
		return activity;
	}

	/** The intent that the app started last, left in place, or null. */
	public static Intent peekStarted() {
		return shadowOf(app()).peekNextStartedActivity();
	}

	/** Starts the activity that the app asked for last; fails when it asked for none. */
	@SuppressWarnings("unchecked")
	public static Activity follow() {
		Intent intent = nextStarted();
		if (intent == null) {
			throw new AssertionError("no activity was started");
		}
		try {
			// Only explicit intents work here, because the class comes from the intent's component
			// name.
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return start(cls, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
