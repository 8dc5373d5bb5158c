/*
 * Opens the goods detail screen for any tapped row of the attached list, without passing the row's
 * position or data.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.ui.shopping.GoodsDetailNavigator;

class SellerShopClickListener implements AdapterView.OnItemClickListener {
    final InfoSellerActivity activity;

    SellerShopClickListener(InfoSellerActivity holder) {
        activity = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GoodsDetailNavigator.getInstance().openGoodsDetail(activity);
    }
}
