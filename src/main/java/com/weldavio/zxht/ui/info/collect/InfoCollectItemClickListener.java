/*
 * Handles taps on the activity's goods list, subtracting one from the tapped position before
 * indexing the data lists. Positions inside productList are on-sale goods: score 0, score 2, and
 * score 1 with endTime 0 only show a toast, and the rest open goods detail with the stored
 * countdown value. Later positions index tempProductList after subtracting productList.size() and
 * open the search detail screen unless the goods' level is 0.
 */
package com.weldavio.zxht.ui.info.collect;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.search.SearchGoodsDetailActivity_;
import com.weldavio.zxht.ui.shopping.GoodsDetailNavigator;

class InfoCollectItemClickListener implements AdapterView.OnItemClickListener {

    final InfoCollectActivity activity;

    InfoCollectItemClickListener(InfoCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, tapped position 1 reads productList index 0, and with 3 products, tapped
        // position 4 reads tempProductList index 0.
        int realPosition=position-1;
        if (realPosition<activity.productList.size()){
            //未开始的商品不允许点击
            if (activity.productList.get(realPosition).score == 0){
                ToastUtil.showToast(activity.getApplicationContext(), R.string.goodslist_wksshangou_msg);
                return;
            }else if (activity.productList.get(realPosition).score == 1){
                if (activity.productList.get(realPosition).endTime == 0){
                    ToastUtil.showToast(activity.getApplicationContext(), R.string.goodslist_hbsw_msg);
                    return;
                }
            } else if (activity.productList.get(realPosition).score == 2) {
                //已经结束的商品不允许点击
                ToastUtil.showToast(activity.getApplicationContext(), R.string.goodslist_endshangou_msg);
                return;
            }
            // createdAt and lastLoginTime are passed on; a score other than 0, 1 or 2 also ends up
            // here.
            GoodsDetailNavigator.getInstance().openGoodsDetailWithTimeout(activity, activity.productList.get(realPosition).createdAt, activity.productList.get(realPosition).lastLoginTime);
        }
        else {
            if (activity.tempProductList.get(realPosition - activity.productList.size()).level != 0) {
                Intent intent = new Intent(activity, SearchGoodsDetailActivity_.class);
                intent.putExtra("productId", activity.tempProductList.get(realPosition - activity.productList.size()).createdAt);
                activity.startActivity(intent);
            }else {
                ToastUtil.showToast(activity, R.string.infocollect_gspyjxj);
            }
        }
    }
}
