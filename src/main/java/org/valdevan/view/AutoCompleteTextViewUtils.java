/*
 * Attaches a fixed array of suggestion strings to an AutoCompleteTextView by wrapping it in an
 * ArrayAdapter that shows each string in the platform's one-line dropdown row layout.
 */
package org.valdevan.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewUtils {
    private AutoCompleteTextViewUtils() {
    }

    /**
     * 添加自动补全
     *
     * @param autoCompleteTextView
     * @param context
     * @param autoString
     */
    public static void simpleAutoCompleteTextView(final AutoCompleteTextView autoCompleteTextView, Context context,
                                                  String[] autoString) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,
                autoString);
        // Replaces any adapter already set on the view.
        autoCompleteTextView.setAdapter(adapter);
    }

}
