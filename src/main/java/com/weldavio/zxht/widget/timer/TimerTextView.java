/*
 * A TextView that counts down in whole seconds. setTime stores the remaining seconds and registers
 * a listener with the shared TimerListnerImpl. Each tick passes through TimerClockForwarder and
 * TextUpdateHandler to updateText, which decrements the count, reports to an optional
 * TimerEventListner and redraws through setView. Attaching to and detaching from the window
 * re-register and remove the listener, and it is also removed once the count reaches zero.
 */
package com.weldavio.zxht.widget.timer;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.weldavio.zxht.R;

public class TimerTextView extends TextView {

    /**
     * Layout codes for setView's location; LEFT and LEFT2 render alike, and any unmatched value,
     * NONE included, shows the time alone.
     */
    public static final int RIGHT = 1;
    public static final int LEFT = 2;
    public static final int MINUTES = 3;
    public static final int LEFT2 = 4;
    public static final int LEFT3 = 5;
    public static final int LEFT4 = 6;
    public static final int LEFT5 = 7;
    public static final int NONE = 0;
    public static final int ORDER1 = 11;

    /**
     * One forwarder per view, so the same instance can be removed from and re-added to
     * TimerListnerImpl.
     */
    TimerListner mTimerListner = new TimerClockForwarder(this);

    Handler aHandler = new TextUpdateHandler(this);

    private String timeOver;

    // 计时的时间集合
    long between;
    /**
     * Filled by setView from between; once timeOver text is shown at zero they keep their last
     * computed values.
     */
    long day;
    long hour;
    long minute;
    long second;

    private String value;

    // 当前显示时间的位置
    private int location;

    /**
     * Passed back unchanged to TimerEventListner callbacks.
     */
    private int position;

    TimerEventListner mClockListner;

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a countdown with time left re-registers; the removal first avoids stacking a second
        // registration.
        if (between > 0) {
            TimerListnerImpl.getInstance().removeObserver(mTimerListner);
            TimerListnerImpl.getInstance().addObservers(mTimerListner);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        TimerListnerImpl.getInstance().removeObserver(mTimerListner);
        // Dropping queued messages stops ticks already in flight from updating a detached view.
        aHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    final void updateText() {
        // Each tick is one second; e.g. between 3 becomes 2, 1, then 0, at which point the
        // listener is removed and onTimeOver fires.
        between--;
        if (between <= 0) {
            TimerListnerImpl.getInstance().removeObserver(mTimerListner);
        }

        if (mClockListner != null && between <= 0) {
            mClockListner.onTimeOver(position);
        } else if (mClockListner != null) {
            // Remaining time is reported in milliseconds; e.g. 2 seconds left gives 2000.
            mClockListner.onTimeNotice(position, between * 1000);
        }

        // Without timeOver text, zero is drawn through setView, e.g. as 0秒 for an unmatched
        // location.
        if (between <= 0 && !TextUtils.isEmpty(timeOver)) {
            this.setText(timeOver);
        } else {
            setView(between);
        }
    }

    /**
     * 设置倒计时的时间
     * 
     * @param time
     *            ，毫秒为单位
     * @param location
     *            ，时间显示在文字的左边还是右边
     */
    public void setTime(long time, String value, int location, int position) {
        // Registers even when time is under one second; the first tick then drives between to zero
        // or below and ends the countdown.
        TimerListnerImpl.getInstance().addObservers(mTimerListner);

        // Milliseconds are truncated to whole seconds; e.g. 90500 gives 90, shown as 1分30秒.
        between = time / 1000;

        this.location = location;
        this.position = position;
        this.value = value;

        setView(between);

    }

    private void setView(long between) {
        String time = "";

        if (between <= 0 && !TextUtils.isEmpty(timeOver)) {
            setText(timeOver);
            return;
        }

        // Splits seconds into days, hours, minutes and seconds; e.g. 90061 gives 1天1时1分1秒.
        day = between / (24 * 3600);
        hour = between % (24 * 3600) / 3600;
        minute = between % 3600 / 60;
        second = between % 60;
        // Leading zero units are dropped, so 3600 shows 1时0分0秒 and 59 shows 59秒.
        if (day == 0) {
            if (hour == 0) {
                if (minute == 0) {
                    time = second + "秒";
                } else {
                    time = minute + "分" + second + "秒";

                }

            } else {
                time = hour + "时" + minute + "分" + second + "秒";

            }
        } else {
            time = day + "天" + hour + "时" + minute + "分" + second + "秒";

        }

        // Only LEFT, LEFT2, RIGHT and the default use the trimmed string; the other layouts print
        // fixed units and leave out larger ones, e.g. MINUTES shows 3700 as 1分40秒.
        if (location == LEFT) {
            setText(value + ":" + time);
        } else if (location == RIGHT) {
            setText(time + this.value);
        } else if (location == MINUTES) {
            setText(value + minute + "分" + second + "秒");

        } else if (location == LEFT2) {
            setText(value + ":" + time);
        } else if (location == LEFT4) {
            setText(value + hour + "时" + minute + "分" + second + "秒");

        } else if (location == LEFT3) {
            setText(minute + "分" + second + "秒");
        } else if (location == LEFT5) {
            setText(value + day + "天" + hour + "时" + minute + "分" + second + "秒");
        } else if (location == ORDER1) {
            String content="卖家同意退货，请于 "+day + "天" + hour + "时" + minute + "分" + second + "秒内发货";
            SpannableString span = new SpannableString(content);
            // Colors the first nine characters and the last three of the fixed message; these
            // bounds count characters of this exact text, so new wording needs new bounds.
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_text_color)),0,9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_text_color)),span.length()-3, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(span);
        } else {
            setText(time);
        }
    }

    /**
     * 设置监听事件
     * 
     * @param observer
     */
    public void addObserve(TimerEventListner observer) {
        // Only one listener is kept; a later call replaces it, and null stops the reports.
        this.mClockListner = observer;
    }

    /**
     * 计时结束处
     * 
     * @param text
     */
    public void setTimeOver(String text) {
        // When non-empty, this text replaces the countdown once between reaches zero.
        this.timeOver = text;
    }
}
