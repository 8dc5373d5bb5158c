package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to onDispatchClick (home) of the pay succeed screen.
 */
class PaySucceedSecondClickListener implements View.OnClickListener {
    
    final PaySucceedActivity_ activity;
    
    PaySucceedSecondClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onDispatchClick();
    }

}
