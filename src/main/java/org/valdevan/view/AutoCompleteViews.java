/*
 * Fills an AutoCompleteTextView's drop-down with a fixed array of suggestions, each shown in the
 * platform single-line drop-down item layout.
 */
package org.valdevan.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

public class AutoCompleteViews {

	private AutoCompleteViews() {
	}

	public static void setSuggestions(AutoCompleteTextView autoTextView,
			Context context, String[] suggestions) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_dropdown_item_1line, suggestions);

		// 设置适配器
		autoTextView.setAdapter(adapter);

	}

}
