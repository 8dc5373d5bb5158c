/*
 * Timer callback for InfoEditPhone3Activity that calls tickCountdown on each timer tick, but only
 * while countingDown is true.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.widget.timer.TimerListner;

class PhoneStep3CountdownListener implements TimerListner {
   final InfoEditPhone3Activity activity;

   PhoneStep3CountdownListener(InfoEditPhone3Activity a) {
      this.activity = a;
   }

   @Override
   public void onClockListner() {
      if (this.activity.countingDown) {
         this.activity.tickCountdown();
      }
   }
}
