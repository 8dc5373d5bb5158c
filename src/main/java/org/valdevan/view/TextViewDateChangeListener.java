/*
 * Writes a date set in a DatePickerDialog into its TextView, in the pattern given at construction.
 */
package org.valdevan.view;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import org.valdevan.date.DateFormats;

class TextViewDateChangeListener implements DatePickerDialog.OnDateSetListener {

	private final TextView textView;
	private final String format;

	TextViewDateChangeListener(TextView textView, String format) {
		this.textView = textView;
		this.format = format;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Month is raised by one without zero padding, so monthOfYear 11 and dayOfMonth 9 give
		// "-12-9" before parsing.
		textView.setText(DateFormats.formatDate(DateFormats.parseDate(year
				+ "-" + (monthOfYear + 1) + "-" + dayOfMonth, "yyyy-MM-dd"),
				format));
	}
}
