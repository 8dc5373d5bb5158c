/*
 * Finishes the register activity each time an AccountChangeListener.onChanged notification reaches
 * it.
 */
package com.weldavio.zxht.ui.account;

class RegisterFinishListener implements AccountChangeListener {

    final RegisterActivity activity;

    RegisterFinishListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        activity.finish();
    }

}
