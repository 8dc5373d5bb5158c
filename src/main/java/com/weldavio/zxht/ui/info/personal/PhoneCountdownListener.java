/*
 * Timer callback for InfoEditPhoneActivity that calls tick on each timer tick, but only while
 * counting is true.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.widget.timer.TimerListner;

class PhoneCountdownListener implements TimerListner {
   final InfoEditPhoneActivity activity;

   PhoneCountdownListener(InfoEditPhoneActivity a) {
      this.activity = a;
   }

   @Override
   public void onClockListner() {
      if (this.activity.counting) {
         this.activity.tick();
      }
   }
}
