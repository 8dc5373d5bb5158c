package com.weldavio.zxht.widget;

import android.app.Activity;

/**
 * The screen transitions of the photo picker: it fades in over the screen below and fades out.
 */
public class ActivityAnimation {

	public static void HomePendingTransitionIn(Activity activity) {
		activity.overridePendingTransition(android.R.anim.fade_in, 0);
	}

	public static void HomePendingTransitionOut(Activity activity) {
		activity.overridePendingTransition(0, android.R.anim.fade_out);
	}
}
