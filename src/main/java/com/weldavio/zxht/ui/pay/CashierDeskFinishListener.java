/*
 * Closes the cashier desk activity whenever an account change is reported, but only while the
 * "order_to_cashierdesk" preference flag is true; otherwise the change is ignored.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.image.PrefsUtil;
import com.weldavio.zxht.ui.account.AccountChangeListener;

class CashierDeskFinishListener implements AccountChangeListener{
    
    final CashierDeskActivity activity;
    
    CashierDeskFinishListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged() {
        if(PrefsUtil.getBoolean(activity.getApplicationContext(), "order_to_cashierdesk", false)){
            activity.finish();
        }
    }

}
