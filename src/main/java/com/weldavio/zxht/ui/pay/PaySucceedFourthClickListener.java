package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to onRemindCancelClick of the pay succeed screen.
 */
class PaySucceedFourthClickListener implements View.OnClickListener{
    
    final PaySucceedActivity_ activity;
    
    PaySucceedFourthClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRemindCancelClick();
    }

}
