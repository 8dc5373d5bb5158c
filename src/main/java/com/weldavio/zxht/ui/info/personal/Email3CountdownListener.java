/*
 * Timer callback for InfoEditEmail3Activity that calls tickCountdown on each timer tick, but only
 * while its countingDown flag is true.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.widget.timer.TimerListner;

class Email3CountdownListener implements TimerListner {
   final InfoEditEmail3Activity activity;

   Email3CountdownListener(InfoEditEmail3Activity a) {
      this.activity = a;
   }

   @Override
   public void onClockListner() {
      if (this.activity.countingDown) {
         this.activity.tickCountdown();
      }
   }
}
