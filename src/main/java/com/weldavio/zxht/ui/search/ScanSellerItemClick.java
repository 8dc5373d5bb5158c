/*
 * Opens the detail for a tapped row in the scan seller results. It first stores the row in
 * SearchDataHolder as the selected item, then chooses a screen by the row's age value. Other age
 * values only record the selection.
 */
package com.weldavio.zxht.ui.search;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.shopping.GoodsDetailNavigator;

class ScanSellerItemClick implements AdapterView.OnItemClickListener {
    final ScanResultSellerActivity activity;

    ScanSellerItemClick(ScanResultSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // the first row of the list is its header
        SearchDataHolder.getInstance(activity).setSelectedItem(activity.goods.get(position - 1));
        // The header takes list position 0, so list position 3 maps to goods index 2. When age is
        // 2, SearchGoodsDetailActivity_ starts with createdAt passed as the productId extra.
        if(activity.goods.get(position - 1).age==2){
            UserSummary u=activity.goods.get(position - 1);
            Intent intent=new Intent(activity, SearchGoodsDetailActivity_.class);
            intent.putExtra("productId",u.createdAt);
            activity.startActivity(intent);
        }
        else if(activity.goods.get(position - 1).age==1){
            UserSummary u=activity.goods.get(position - 1);
            // When age is 1, the navigator gets both createdAt and timestamp.
            GoodsDetailNavigator.getInstance().openGoodsDetailWithTimeout(activity, u.createdAt, u.timestamp);
        }
    }
}
