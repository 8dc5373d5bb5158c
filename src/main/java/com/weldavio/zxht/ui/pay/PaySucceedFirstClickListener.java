package com.weldavio.zxht.ui.pay;

import android.view.View;

/**
 * This forwards clicks to onBackClick (close) of the pay succeed screen.
 */
class PaySucceedFirstClickListener implements View.OnClickListener{
    
    final PaySucceedActivity_ activity;

    PaySucceedFirstClickListener(PaySucceedActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackClick();
    }

}
