/*
 * Shows or hides the yuan sign beside the price field as focus moves.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final NewWanttobuyActivity activity;

    InputFocusListener(NewWanttobuyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While the field has focus, the sign is always shown, even when the field is empty.
        if (hasFocus) {
            activity.rmbText.setVisibility(View.VISIBLE);
            activity.priceEdit.setGravity(Gravity.LEFT);
        } else {
            // After focus leaves, the sign stays only if a price was typed. An empty field hides
            // it, and because INVISIBLE is used the sign keeps its space.
            if (TextUtils.isEmpty(activity.priceEdit.getText())) {
                activity.rmbText.setVisibility(View.INVISIBLE);
            } else {
                activity.rmbText.setVisibility(View.VISIBLE);
            }
            // Both branches set left gravity, so focus changes never change the text alignment.
            activity.priceEdit.setGravity(Gravity.LEFT);
        }
    }
}
