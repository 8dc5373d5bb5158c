/*
 * Finishes the register activity each time an AccountChangeListener.onChanged notification reaches
 * it.
 */
package com.weldavio.zxht.ui.account;

class PhoneRegisterFinishListener implements AccountChangeListener {

    final PhoneRegisterActivity activity;

    PhoneRegisterFinishListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }

}
