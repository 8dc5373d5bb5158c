/*
 * Attaches suggestion strings to a MultiAutoCompleteTextView so that each comma-separated part of
 * the text is completed on its own.
 */
package org.valdevan.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.MultiAutoCompleteTextView;

public class MultiAutoCompleteTextViewUtils {
    private MultiAutoCompleteTextViewUtils() {
    }


    /**
     * 添加带逗号(,)分隔的自动补全
     *
     * @param multiAutoCompleteTextView
     * @param context
     * @param autoString
     */
    public static void simpleMultiAutoCompleteTextView(MultiAutoCompleteTextView multiAutoCompleteTextView,
                                                       Context context, String[] autoString) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line,
                autoString);
        multiAutoCompleteTextView.setAdapter(adapter);
        // CommaTokenizer splits the text on commas and appends a comma and space after each picked
        // suggestion; without a tokenizer, only the whole text would be completed.
        multiAutoCompleteTextView.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
    }

}
