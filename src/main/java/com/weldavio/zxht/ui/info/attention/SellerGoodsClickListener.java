/*
 * Opens goods detail for a tapped on-sale row, passing that row's createdAt and its lastLoginTime
 * as the timeout.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.ui.shopping.GoodsDetailNavigator;

class SellerGoodsClickListener implements AdapterView.OnItemClickListener {
    final InfoSellerActivity activity;

    SellerGoodsClickListener(InfoSellerActivity holder) {
        activity = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is skipped; later rows map to onSaleGoods index position minus one, so
        // position 2 opens entry 1.
        if (position > 0) {
            // the time left is given in seconds, the navigator takes milliseconds
            GoodsDetailNavigator.getInstance().openGoodsDetailWithTimeout(activity,
                    activity.onSaleGoods.get(position - 1).createdAt, activity.onSaleGoods.get(position - 1).lastLoginTime * 1000L);
        }
    }
}
