/*
 * On each touch, hides the soft keyboard for the activity and clears any error shown on its input
 * field.
 */
package com.weldavio.zxht.ui.msg;

import android.view.MotionEvent;
import android.view.View;

import com.weldavio.zxht.util.KeyboardUtils;

/**
 * 触摸事件监听
 */
class ContactTouchListener implements View.OnTouchListener {
    final MsgContactActivity activity;

    ContactTouchListener(MsgContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(activity);
        activity.inputEdit.setError(null, null);
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
