/*
 * Fills the request detail screen once the request is fetched: the name, brand, price, quantity
 * and description text, a status label, and the image pager. The status label is chosen from the
 * state the activity already holds, not from the fetched record. Network and server failures only
 * show a toast and leave the screen as it was.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.DetailViewBuilder;

import java.text.DecimalFormat;

class DetailInfoCallback implements AskToBuyApi.AskToBuyApplyCallback {
    final WanttobuyDetailActivity activity;

    DetailInfoCallback(WanttobuyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, WanttobuyInfo result) {
        activity.nameText.setText(result.goodsName);
        activity.brandText.setText(activity.getResources().getString(R.string.wanttobuy_brand2) + result.brand);
        // Always two decimals with the yuan sign in front, so a price of 12.5 shows as ￥12.50.
        activity.priceText.setText("￥" + new DecimalFormat("0.00").format(result.price));
        activity.priceText.setSelected(true);
        activity.countText.setText(result.quantity + activity.getResources().getString(R.string.wanttobuy_goodsliangci));
        activity.descriptionText.setText(activity.getString(R.string.wanttobuy_goodsdetail) + result.goodsDetail);

        // States other than 0, 1 and 3 leave the status text unchanged.
        if (activity.state == 0) {
            activity.statusText.setText(R.string.wanttobuy_weifabu);
        } else if (activity.state == 1) {
            activity.statusText.setText(R.string.wanttobuy_daishenhe);
        } else if (activity.state == 3) {
            // Only the rejected state reveals the cover and the reason line, which shows the
            // server's fail reason after the label.
            activity.statusText.setText(R.string.wanttobuy_weitongguo);
            activity.coverImage.setVisibility(View.VISIBLE);
            activity.actionText.setVisibility(View.VISIBLE);
            activity.actionText.setText(activity.getString(R.string.wanttobuy_fail_reason) + result.failReason);
        }

        // With pictures, the container is shown and the pager pages are built from them. Without
        // pictures, placeholder pages are built and the container is made invisible, which still
        // keeps its space in the layout.
        if (result.images.size() > 0) {
            activity.imageContainer.setVisibility(View.VISIBLE);
            DetailViewBuilder.bindImages(activity, activity.imageContainer, activity.pageViews, activity.dotViews, result.images);
        } else {
            DetailViewBuilder.buildDefaultImages(activity, activity.imageContainer, activity.pageViews, activity.dotViews);
            activity.imageContainer.setVisibility(View.INVISIBLE);
        }

        // 图片部分
        activity.pagerAdapter.notifyDataSetChanged();
        // The adapter is told about the rebuilt page lists first, then the pager returns to the
        // first page, so a reload never keeps a page index from the old image set.
        activity.imagePager.setCurrentItem(0);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(activity, R.string.search_net_error);
    }

    @Override
    public void onFailure(int statusCode, String msg) {
        ToastUtil.showToast(activity, msg);
    }

}
