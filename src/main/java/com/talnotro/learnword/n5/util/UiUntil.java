/*
 * Static helpers that build one dialog per call and show it at once, passing the activity and any
 * callback straight to the dialog's constructor; readNumber parses a typed field and restores it
 * from its seek bar when parsing fails.
 */
package com.talnotro.learnword.n5.util;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.SeekBar;

import com.talnotro.learnword.n5.dialog.FinishAppActionDialog;
import com.talnotro.learnword.n5.dialog.FinishGameDialog;
import com.talnotro.learnword.n5.dialog.NopbaiActionDialog;
import com.talnotro.learnword.n5.dialog.ShowContentWordDialog;
import com.talnotro.learnword.n5.inter.gameoverinter;
import com.talnotro.learnword.n5.inter.taodeinter;
import com.talnotro.learnword.n5.model.Word;

/**
 * Creates and shows the app's dialogs.
 */
public class UiUntil {

	public static void showDialogForFinishApp(Activity activity) {
		FinishAppActionDialog dialog = new FinishAppActionDialog(activity);
		dialog.show();
	}

	public static void showDialogForFinishGame(Activity activity, gameoverinter gameover) {
		FinishGameDialog dialog = new FinishGameDialog(activity, gameover);
		dialog.show();
	}

	public static void showNopbaiDialog(Activity activity, String diem, taodeinter taode) {
		NopbaiActionDialog dialog = new NopbaiActionDialog(activity, diem, taode);
		dialog.show();
	}

	public static void showDialogForWordContent(Context context, Word word) {
		// This helper always passes 0 as the third constructor argument.
		ShowContentWordDialog dialog = new ShowContentWordDialog(context, word, 0);
		dialog.show();
	}

	/**
	 * The whole number typed in a field; a field that holds none shows its seek bar's value again
	 * and gives that.
	 */
	public static int readNumber(EditText field, SeekBar bar) {
		try {
			// Spaces around the digits are trimmed first, so " 12 " gives 12.
			return Integer.parseInt(field.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text lands here: with "x" typed and the bar at 5, the field is
			// rewritten to "5" and 5 is returned. KiemtraTest types "x" into its end field to
			// exercise this path.
			field.setText(String.valueOf(bar.getProgress()));
			return bar.getProgress();
		}
	}
}
