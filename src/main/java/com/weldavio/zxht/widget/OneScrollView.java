/*
 * ScrollView whose only change is to touch interception, so child views handle gesture streams
 * that a ScrollView would normally take over. The three constructors pass straight through, so the
 * view can be built from code or inflated from XML.
 */
package com.weldavio.zxht.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class OneScrollView extends ScrollView {

	public OneScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public OneScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public OneScrollView(Context context) {
		super(context);
	}

	// Never intercepts, so touch events always reach the children
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

}
