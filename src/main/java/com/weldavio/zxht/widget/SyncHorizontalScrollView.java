package com.weldavio.zxht.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * Horizontal scroller of a tab row. Once given the views beside it, it shows the arrow on its
 * right only while more of the row lies beyond its right edge.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

	private View rightArrow;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * bar is the tab bar holding this view, leftView the view left of it and rightArrow the arrow
	 * right of it.
	 */
	public void setSomeParam(View bar, View leftView, View rightArrow, Activity activity) {
		this.rightArrow = rightArrow;
	}

	@Override
	protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
		super.onScrollChanged(left, top, oldLeft, oldTop);
		if (rightArrow != null && getChildCount() > 0) {
			boolean more = getChildAt(0).getWidth() - left > getWidth();
			rightArrow.setVisibility(more ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
