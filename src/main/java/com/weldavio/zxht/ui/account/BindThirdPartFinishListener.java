/*
 * Closes the bind activity whenever an account change is announced to it, for example through
 * AccountChangeNotifier.
 */
package com.weldavio.zxht.ui.account;

class BindThirdPartFinishListener implements AccountChangeListener {

    final BindThirdPartAccountActivity activity;

    BindThirdPartFinishListener(BindThirdPartAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
