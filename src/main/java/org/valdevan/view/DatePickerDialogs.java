/*
 * Opens a date picker dialog set to a Calendar's year, month and day, and writes the date the user
 * sets into an EditText or TextView as text in the caller's format. The clearable variants add a
 * negative button that empties the field. The package's listener classes hold the target view and
 * the format and do the writing; the Calendar is only read.
 */
package org.valdevan.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerDialogs {

	private DatePickerDialogs() {

	}

	public static void showDatePicker(Context context,
			Calendar calendar, EditText editText, String format) {

		// Calendar.MONTH is zero-based, as the dialog expects; the listener adds one when it
		// builds its date text.
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new EditTextDateListener(editText, format), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
	}

	public static void showDatePicker(Context context,
			Calendar calendar, TextView textView, String format) {

		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new TextViewDateListener(textView, format), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		datePickerDialog.show();
		
	}

	public static void showClearableDatePicker(Context context,
			Calendar calendar, EditText editText, String format) {
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new EditTextDateChangeListener(editText, format), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Button 2 is the negative button. Its listener clears the field and ignores the picked
		// date. It is set before show, as the dialog builds its buttons when first shown.
		datePickerDialog.setButton2("eliminate",
				new EditTextClearListener(editText));
		datePickerDialog.show();

	}

	public static void showClearableDatePicker(Context context,
			Calendar calendar, TextView textView, String format) {
		
		DatePickerDialog datePickerDialog = new DatePickerDialog(context,
				new TextViewDateChangeListener(textView, format), calendar
						.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		// Same negative button as the EditText variant, here emptying the TextView.
		datePickerDialog.setButton2("eliminate",
				new TextViewClearListener(textView));
		datePickerDialog.show();
		
		
	}

}
