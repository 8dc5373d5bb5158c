/*
 * Inflates a layout resource with no parent, leaving the root's layout parameters unapplied until
 * the view is attached.
 */
package org.valdevan.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public class ViewInflater {

	private ViewInflater() {
	}

	public static View inflate2(Context context,int resource) {
		LayoutInflater inflater = LayoutInflater.from(context);
		return inflater.inflate(resource, null);
	}
}
