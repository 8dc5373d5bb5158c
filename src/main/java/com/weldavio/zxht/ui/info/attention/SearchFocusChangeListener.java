/*
 * Hides the clear button when the search box loses focus. When the box gains focus with non-blank
 * text, it shows the button and moves the cursor to the end.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.util.StringUtils2;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
    final InfoSearchActivity activity;

    SearchFocusChangeListener(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The text is trimmed, so text of only spaces counts as empty.
        String text = activity.searchInput.getText().toString().trim();

        if (!hasFocus) {
            activity.clearButton.setVisibility(View.GONE);
        } else {
            // Gaining focus with blank text leaves the button as it was.
            if (!StringUtils2.isEmpty(text)) {
                if (hasFocus) {
                    activity.clearButton.setVisibility(View.VISIBLE);
                    activity.searchInput.setSelection(activity.searchInput.length());
                }
            }
        }
    }
}
