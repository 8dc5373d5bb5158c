/*
 * Opens the goods detail screen from the collect list whichever row is tapped.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.ui.shopping.GoodsDetailNavigator;

/**
 * Every row opens the goods detail; position and id are ignored.
 */
class GoodsDetailClickListener implements AdapterView.OnItemClickListener {
    final InfoCollectActivity activity;

    GoodsDetailClickListener(InfoCollectActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the activity is passed on, so nothing about the tapped row reaches the detail
        // screen.
        GoodsDetailNavigator.getInstance().openGoodsDetail(activity);
    }
}
