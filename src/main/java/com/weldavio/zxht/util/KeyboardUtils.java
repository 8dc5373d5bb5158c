package com.weldavio.zxht.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The soft keyboard and input-field hints of the chat and form screens.
 */
public class KeyboardUtils {

	/** Hides the soft keyboard of the activity's focused view, if it shows one. */
	public static void hideKeyboard(Activity activity) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	/** Shakes the field and shows the hint as its error, with the focus on it. */
	public static void showInputError(EditText input, int hint, Animation shake) {
		input.startAnimation(shake);
		input.requestFocus();
		input.setError(input.getContext().getString(hint));
	}
}
