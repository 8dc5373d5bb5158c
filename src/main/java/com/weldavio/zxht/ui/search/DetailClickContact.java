package com.weldavio.zxht.ui.search;

import android.view.View;

/**
 * Forwards any click to the activity's contact handler; the clicked view is ignored.
 */
class DetailClickContact implements View.OnClickListener {
    final SearchGoodsDetailActivity_ activity;
    DetailClickContact(final SearchGoodsDetailActivity_ activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.onContactClick();
    }

}
