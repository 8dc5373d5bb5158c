/*
 * Keeps the soft keyboard away from an EditText, either by turning off its input type or by asking
 * the input method service to hide it.
 */
package org.valdevan.view;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class EditTextUtils {
    private EditTextUtils() {
    }

    /**
     * Edittext失去焦点的时候不弹出软键盘
     *
     * @param editText
     */
    public static void doNotAlert(EditText editText) {
        // With TYPE_NULL the field offers no text input, so no soft keyboard is shown for it.
        editText.setInputType(InputType.TYPE_NULL);
    }

    /**
     * 强制隐藏软键盘
     *
     * @param context
     * @param editText
     */
    public static void notViewAlert(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard even if it was opened explicitly.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
