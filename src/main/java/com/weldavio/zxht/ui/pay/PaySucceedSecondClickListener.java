package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to the second-button handler of the pay succeed screen.
 */
class PaySucceedSecondClickListener implements View.OnClickListener {
    
    final PaySucceedActivity_ activity;
    
    PaySucceedSecondClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onSecondButtonClick();
    }

}
