/*
 * Sets up an inline DatePicker or opens a DatePickerDialog from a Calendar's year, month and day,
 * ignoring its time fields.
 */
package org.valdevan.view;

import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;

import java.util.Calendar;

public class DatePickerUtils {
	private DatePickerUtils() {
	}

	/**
	 * 默认当前时间初始化DatePicker
	 *
	 * @param datePicker
	 * @param onDateChangedListener
	 * @return
	 */
	public static Calendar init(DatePicker datePicker, OnDateChangedListener onDateChangedListener) {
		// Calendar.getInstance gives the current date in the default time zone and locale.
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based (January is 0), as DatePicker.init expects, so it passes
		// through unchanged.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
		return calendar;
	}

	/**
	 * 默认自定义时间初始化DatePicker
	 *
	 * @param datePicker
	 * @param onDateChangedListener
	 * @param calendar
	 * @return
	 */
	public static Calendar init(DatePicker datePicker, OnDateChangedListener onDateChangedListener, Calendar calendar) {
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), onDateChangedListener);
		// Returns the same Calendar it was given; the picker never writes the user's choices back
		// into it.
		return calendar;
	}

	/**
	 * 默认系统风格，传入默认时间，启动DatePicker对话框
	 *
	 * @param context
	 * @param onDateSetListener
	 * @param calendar
	 */
	public static void setDatePicker(Context context, OnDateSetListener onDateSetListener, Calendar calendar) {
		// The dialog is shown at once, and the picked date arrives only through onDateSetListener.
		new DatePickerDialog(context, onDateSetListener, calendar.get(Calendar.YEAR)
				, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 提供风格，传入默认时间，启动DatePicker对话框
	 *
	 * @param context
	 * @param onDateSetListener
	 * @param calendar
	 */
	public static void setDatePicker(Context context, OnDateSetListener onDateSetListener, Calendar calendar, int theme) {
		// Same as above, but the theme resource id styles the dialog.
		new DatePickerDialog(context, theme, onDateSetListener, calendar.get(Calendar.YEAR)
				, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}
}
