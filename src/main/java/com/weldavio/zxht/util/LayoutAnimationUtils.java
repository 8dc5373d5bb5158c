package com.weldavio.zxht.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.LayoutAnimationController;

/**
 * The animation a list's rows come in with after a load.
 */
public class LayoutAnimationUtils {

	/** Rows fade in one after another. */
	public static LayoutAnimationController createLayoutAnimation() {
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(300);
		return new LayoutAnimationController(fadeIn, 0.2f);
	}
}
