package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to the fourth-button handler of the pay succeed screen.
 */
class PaySucceedFourthClickListener implements View.OnClickListener{
    
    final PaySucceedActivity_ activity;
    
    PaySucceedFourthClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onFourthButtonClick();
    }

}
