/*
 * On any message, shows the span between the first and the last trace node of
 * ShowWuLiuHomeActivity as whole days and hours in sendInfoText.
 */
package com.weldavio.zxht.ui.info.order;

import android.os.Handler;
import android.os.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class ElapsedTimeHandler extends Handler {
	final ShowWuLiuHomeActivity activity;

	ElapsedTimeHandler(ShowWuLiuHomeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Each node's date and time are joined with a space to fit the yyyy-MM-dd HH:mm:ss
		// pattern; if parsing fails, only the stack trace is printed and the text stays as it was.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.CHINA);
		try {
			Date date1 = format.parse(activity.wuLiuNodes.get(0).date + " "
					+ activity.wuLiuNodes.get(0).time);
			Date date2 = format.parse(activity.wuLiuNodes
					.get(activity.wuLiuNodes.size() - 1).date
					+ " "
					+ activity.wuLiuNodes
							.get(activity.wuLiuNodes.size() - 1).time);
			// The first node's time minus the last node's time; for example, 90,000,000 ms gives 1
			// day and 1 hour with minutes dropped, and a negative gap gives negative counts.
			long interVal = date1.getTime() - date2.getTime();
			long day = interVal / (24 * 60 * 60 * 1000);
			long hour = interVal % (24 * 60 * 60 * 1000) / (60 * 60 * 1000);
			activity.sendInfoText.setText("已发送" + day + "天" + hour + "小时");
		} catch (ParseException e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}
}
