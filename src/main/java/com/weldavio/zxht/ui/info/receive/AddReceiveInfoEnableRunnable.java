/*
 * Sets the activity's loadingRegion flag to true each time it is run, and touches no other state.
 */
package com.weldavio.zxht.ui.info.receive;

class AddReceiveInfoEnableRunnable implements Runnable {
    final AddReceiveInfoActivity activity;
    AddReceiveInfoEnableRunnable(AddReceiveInfoActivity addreceiveinfoactivity)
    {
      super();
      activity = addreceiveinfoactivity;
    }

    public void run()
    {
        activity.loadingRegion = true;
    }
}
