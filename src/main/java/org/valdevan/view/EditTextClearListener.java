/*
 * Dialog button listener that empties its EditText on click; the which argument is ignored, so any
 * button it is set on clears the field.
 */
package org.valdevan.view;

import android.content.DialogInterface;
import android.widget.EditText;

class EditTextClearListener implements DialogInterface.OnClickListener {

	private final EditText editText;

	EditTextClearListener(EditText editText) {
		this.editText = editText;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		editText.setText("");
	}
}
