/*
 * Keeps a quote's countdown value in step with its on-screen timer.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.widget.timer.TimerEventListner;

class PriceTimerListener implements TimerEventListner {
    final WanttobuyPriceAdapter adapter;
    final UserSummary quote;

    PriceTimerListener(WanttobuyPriceAdapter adapter, UserSummary quote) {
        this.adapter = adapter;
        this.quote = quote;
    }

    @Override
    public void onTimeNotice(int pos, long time) {
        // Each tick writes the timer's value back into the quote, so when the adapter rebinds this
        // row, the timer starts from the latest value instead of the original one.
        quote.timestamp = time;
    }

    @Override
    public void onTimeOver(int pos) {
    }
}
