/*
 * Keeps the soft keyboard off an EditText, either by dropping its input type or by hiding an open
 * keyboard.
 */
package org.valdevan.view;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyboard {
	
	private SoftKeyboard(){
	}
	
	public static void suppressInput(EditText editText){
		
		editText.setInputType(InputType.TYPE_NULL);
		
	}

	public static void hideKeyboard(Context context, EditText editText) {
		
		InputMethodManager inputMethodManager=(InputMethodManager)context.getSystemService(
		Context.INPUT_METHOD_SERVICE);
		// Flag 0 hides the keyboard however it was opened.
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}
}
