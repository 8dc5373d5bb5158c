/*
 * Finishes the email bind activity whenever an account change is announced to it.
 */
package com.weldavio.zxht.ui.account;

class EmailBindFinishListener implements AccountChangeListener {

    final EmailBindAccountActivity activity;

    EmailBindFinishListener(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }
}
