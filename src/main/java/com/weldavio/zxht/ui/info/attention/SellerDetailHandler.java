/*
 * Fills the seller screen from a seller-detail reply. The seller entry supplies the header fields
 * and follow state, endedGoods fills the ended list, and actInfo fills the on-sale section. Each
 * part is applied only when non-null, so a missing part leaves what the screen already showed. On
 * success, unauthorized and failure alike, the no-data view is shown exactly when sellerInfo is
 * null and endedGoods is null or empty.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.ui.info.collect.CollectApi;

import java.util.List;

class SellerDetailHandler implements CollectApi.SellerDetailListener {
    final InfoSellerActivity activity;

    SellerDetailHandler(InfoSellerActivity holder) {
        activity = holder;
    }

    @Override
    public void onSuccess(int status, CacheEntry seller, Activity2 actInfo, List<Activity2> endedGoods) {
        if (seller != null) {
            // The entry is kept on the activity, and each field below reads it from there.
            activity.goodsRef = seller;

            // The avatar URL is built from the entry's value field at image size type 4.
            ImageLoader.displayImage(activity.avatar,
                    ApiConfig.imageUrl(activity.goodsRef.value, ImageConfig.SIZE_TYPE_4));
            activity.nicknameView.setText(activity.goodsRef.key);
            // Each label is a localized prefix string followed by one entry field, here the prefix
            // plus etag.
            activity.levelView.setText(activity.getString(R.string.info_pingji) + activity.goodsRef.etag);
            activity.typeView.setText(activity.getString(R.string.info_type) + activity.goodsRef.mimeType);
            activity.countryView.setText(activity.getString(R.string.goodslist_dizhi) + activity.goodsRef.path);
            activity.fansView.setText(activity.getString(R.string.infoseller_fans) + activity.goodsRef.version);
            activity.totalSoldView.setText(activity.getString(R.string.infoseller_allshangou) + activity.goodsRef.fetchedAt);
            activity.publishedView.setText(activity.getString(R.string.infoseller_yifabugoods) + activity.goodsRef.lastAccess);

            (activity).following = activity.goodsRef.status != 0;
            if ((activity).following) {
                activity.followButton.setText(activity.getString(R.string.goodslist_yiguanzhu));
            } else {
                activity.followButton.setText(activity.getString(R.string.goodslist_guanzhu));
            }
        }
        if (endedGoods != null) {
            activity.endedGoods = endedGoods;
            activity.endedAdapter.notifyDataSetChanged();
        }
        if (actInfo != null) {
            // The info block and the live view are shown or hidden together, depending on whether
            // actInfo came back.
            activity.actInfoLayout.setVisibility(View.VISIBLE);
            activity.liveView.setVisibility(View.VISIBLE);
            activity.sellerInfo = actInfo;
            activity.headerView.bindSellerInfo();
            // The on-sale list shares the goodsList reference held by the new sellerInfo.
            activity.onSaleGoods = activity.sellerInfo.goodsList;
            if (activity.onSaleAdapter != null) {
                activity.onSaleAdapter.notifyDataSetChanged();
            }
        } else {
            activity.actInfoLayout.setVisibility(View.GONE);
            activity.liveView.setVisibility(View.GONE);
        }

        // A null actInfo never clears sellerInfo, so activity info from an earlier reply still
        // keeps no-data hidden.
        if (activity.sellerInfo == null && (activity.endedGoods == null || activity.endedGoods.size() <= 0)) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onUnauthorized() {
        // Failure paths change no data; they only recompute the no-data view from what the screen
        // already holds.
        if (activity.sellerInfo == null && (activity.endedGoods == null || activity.endedGoods.size() <= 0)) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailure(int rc, String errMsg) {
        if (activity.sellerInfo == null && (activity.endedGoods == null || activity.endedGoods.size() <= 0)) {
            activity.noDataView.setVisibility(View.VISIBLE);
        } else {
            activity.noDataView.setVisibility(View.GONE);
        }
        ToastUtil.showToast(activity, errMsg);
    }
}
