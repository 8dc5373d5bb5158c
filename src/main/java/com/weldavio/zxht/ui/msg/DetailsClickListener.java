/*
 * Sends a click on the details header view to the activity's onBackClick handler.
 */
package com.weldavio.zxht.ui.msg;

import android.view.View;

/**
 * 明细头部的点击监听
 */
class DetailsClickListener implements View.OnClickListener {
    final MsgDetailsListActivity_ activity;

    DetailsClickListener(MsgDetailsListActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackClick();
    }
}
