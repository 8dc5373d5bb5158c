package com.weldavio.zxht.widget.wheelview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date wheels of a screen: a year/month/day picker placed in the given container, read back
 * as "yyyy-MM-dd".
 */
public class WheelMain {
	private final View view;
	private DatePicker picker;

	public WheelMain(View view) {
		this.view = view;
	}

	/** Shows today's date. */
	public void initDateTimePicker() {
		initDateTimePicker(null);
	}

	/** Shows the date of the given time in milliseconds. */
	public void initDateTimePicker(long time) {
		initDateTimePicker(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(time)));
	}

	/** Shows the given "yyyy-MM-dd" date (a time may follow); null or unreadable shows today. */
	public void initDateTimePicker(String date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			try {
				calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date));
			} catch (ParseException e) {
				// keeps today
			}
		}
		if (picker == null) {
			picker = new DatePicker(view.getContext());
			((ViewGroup) view).addView(picker);
		}
		picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	/** The picked date as "yyyy-MM-dd". */
	public String getTime() {
		return String.format(Locale.US, "%04d-%02d-%02d", picker.getYear(), picker.getMonth() + 1,
				picker.getDayOfMonth());
	}
}
