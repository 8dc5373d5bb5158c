/*
 * Gives a MultiAutoCompleteTextView a drop-down of fixed suggestions and a comma tokenizer, so
 * each comma-separated part of the text is completed on its own.
 */
package org.valdevan.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

public class MultiAutoCompleteViews {

	private MultiAutoCompleteViews() {
	}

	public static void setupMultiAutoComplete(
			MultiAutoCompleteTextView autoTextView, Context context,
			String[] suggestions) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
				android.R.layout.simple_dropdown_item_1line, suggestions);

		// 设置适配器
		autoTextView.setAdapter(adapter);
		//设置在文本视图中分割文本中的标记跨度的分隔符
		autoTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

	}

}
