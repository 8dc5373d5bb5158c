package org.valdevan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewUtils {
	private ViewUtils() {
	}

	/**
	 * 加载View
	 *
	 * @param context  上下文adapter项
	 * @param layoutId xmlViewId
	 * @return view
	 */
	public static View getView(Context context, int layoutId) {
		// With a null parent, the root's layout_* attributes from the XML are not applied.
		return LayoutInflater.from(context).inflate(layoutId, null);
	}
}
