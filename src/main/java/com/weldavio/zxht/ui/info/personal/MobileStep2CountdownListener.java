/*
 * Timer callback for InfoEditPhoneMoblie2Activity that calls tick on each timer tick, but only
 * while sendingCode is true.
 */
package com.weldavio.zxht.ui.info.personal;

import com.weldavio.zxht.widget.timer.TimerListner;

class MobileStep2CountdownListener implements TimerListner {
   final InfoEditPhoneMoblie2Activity activity;

   MobileStep2CountdownListener(InfoEditPhoneMoblie2Activity a) {
      this.activity = a;
   }

   @Override
   public void onClockListner() {
      if (this.activity.sendingCode) {
         this.activity.tick();
      }
   }
}
