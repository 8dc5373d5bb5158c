/*
 * Dialog button listener that empties its TextView on click; the which argument is ignored, so any
 * button it is set on clears the field.
 */
package org.valdevan.view;

import android.content.DialogInterface;
import android.widget.TextView;

class TextViewClearListener implements DialogInterface.OnClickListener {

	private final TextView textView;

	TextViewClearListener(TextView textView) {
		this.textView = textView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		textView.setText("");
	}
}
