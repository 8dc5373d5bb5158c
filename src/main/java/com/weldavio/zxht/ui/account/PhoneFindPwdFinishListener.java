/*
 * Finishes the find-password activity each time an AccountChangeListener.onChanged notification
 * reaches it.
 */
package com.weldavio.zxht.ui.account;

class PhoneFindPwdFinishListener implements AccountChangeListener {

    final PhoneFindPwdActivity activity;

    PhoneFindPwdFinishListener(PhoneFindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }

}
