package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to onRemindOrderClick (my orders) of the pay succeed screen.
 */
class PaySucceedThirdClickListener implements View.OnClickListener{
    
    final PaySucceedActivity_ activity;

    PaySucceedThirdClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRemindOrderClick();
    }

}
