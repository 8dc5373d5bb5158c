/*
 * Puts an inline DatePicker or a DatePickerDialog at a calendar's date and hands the caller's
 * listener straight to the widget, so the caller receives every changed or set date.
 */
package org.valdevan.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickers {

	private DatePickers() {
	}

	public static Calendar initDatePicker(DatePicker datePicker,
			DatePicker.OnDateChangedListener listener) {

		// Starts from the current date in the default time zone and locale; returning the Calendar
		// gives the caller that starting date.
		Calendar calendar = Calendar.getInstance();
		datePicker.init(calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				listener);
		return calendar;
	}

	public static Calendar initDatePicker(DatePicker datePicker,
			DatePicker.OnDateChangedListener listener, Calendar calendar) {

		datePicker.init(calendar.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
				listener);
		// The same Calendar is returned; this method does not change it.
		return calendar;
	}

	public static void showDatePicker(Context context,
			DatePickerDialog.OnDateSetListener datePickerListener, Calendar calendar) {

		new DatePickerDialog(context, datePickerListener, calendar
				.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();
	}

	public static void showDatePickerWithTheme(Context context,
			DatePickerDialog.OnDateSetListener datePickerListener, Calendar calendar,
			int datePickerDialogTheme) {

		// The theme resource id goes to the dialog constructor that takes a theme.
		new DatePickerDialog(context, datePickerDialogTheme, datePickerListener,
				calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
						.get(Calendar.DAY_OF_MONTH)).show();
	}

}
