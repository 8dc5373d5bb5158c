/*
 * Keeps the clear button in step with the search text as it is typed, and keeps the cursor at the
 * end after each edit.
 */
package com.weldavio.zxht.ui.info.attention;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final InfoSearchActivity activity;

    SearchTextWatcher(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This counts the untrimmed length, unlike the focus listener, so spaces alone show the
        // button.
        if (s.length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after every change, including setText calls, so the cursor always lands after the
        // last character.
        activity.searchInput.setSelection(activity.searchInput.length());
    }
}
