/*
 * Writes a date set in a DatePickerDialog into its EditText, in the pattern given at construction.
 */
package org.valdevan.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.EditText;

import org.valdevan.date.DateFormats;

class EditTextDateChangeListener implements DatePickerDialog.OnDateSetListener {

	private final EditText editText;
	private final String format;

	EditTextDateChangeListener(EditText editText, String format) {
		this.editText = editText;
		this.format = format;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Month is raised by one without zero padding, so monthOfYear 0 and dayOfMonth 5 give
		// "-1-5" before parsing.
		editText.setText(DateFormats.formatDate(DateFormats.parseDate(year
				+ "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"),
				format));
	}
}
