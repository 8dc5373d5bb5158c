/*
 * Applies one page of product-list results to GoodsListActivity. It refreshes the seller header
 * from the brand entry and redraws the countdown, images and seller text from headEntity. It then
 * replaces the list on page 1 or appends to it on later pages, and turns off load-more once the
 * list is shorter than the pages requested. Empty or failed responses only show a toast. It reads
 * and writes activity fields directly, so pageIndex must already hold the page that was just
 * requested.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.CacheEntry;
import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.widget.timer.TimerTextView;

import java.util.List;

class GoodsListActivityCallback implements FlashSaleApi.ProductListCallback {
    final GoodsListActivity activity;

    GoodsListActivityCallback(GoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        ToastUtil.showToast(activity, activity.getString(R.string.toast_newpwd7));
    }

    @Override
    public void onLoaded(int page, List<UserSummary> pi, CacheEntry brand) {
        // The previous seller is cleared before the new one is taken. A null brand leaves
        // sellerEntity null, so the header block below is skipped and keeps its old text.
        if (activity.sellerEntity != null) {
            activity.sellerEntity = null;
        }
        if (brand != null) {
            activity.sellerEntity = brand;
        }
        if (activity.sellerEntity != null) {
            // flags 1 selects the followed label; any other value selects the follow label.
            if (activity.sellerEntity.flags == 1) {
                activity.followButton.setText(activity.getString(R.string.goodslist_yiguanzhu));
            } else {
                activity.followButton.setText(activity.getString(R.string.goodslist_guanzhu));
            }
            activity.titleView.setText(activity.sellerEntity.key);
            activity.titleView.setSelected(true);
            if (activity.sellerEntity.path != null) {
                // Only the text before the first hyphen is shown, so a path of "A-B-C" shows A. A
                // path without a hyphen is shown whole.
                if (activity.sellerEntity.path.contains("-")) {
                    String address = activity.sellerEntity.path.substring(0,
                            activity.sellerEntity.path.indexOf("-"));
                    activity.descView.setText(activity.getString(R.string.goodslist_dizhi) + address);
                } else {
                    activity.descView
                            .setText(activity.getString(R.string.goodslist_dizhi) + activity.sellerEntity.path);
                }
            }
            // The rating line changes only for a non-empty etag; otherwise the previous text
            // stays.
            if (!StringUtils2.isEmpty(activity.sellerEntity.etag)) {
                activity.priceView.setText(activity.getString(R.string.info_pingji) + activity.sellerEntity.etag);
            }
        }

        // The countdown is restarted from headEntity.remainTime on every page, not only the first,
        // and the activity's timer listener is added each time.
        activity.countdownView.setTime(activity.headEntity.remainTime,
                StringUtils2.getString(activity, R.string.goodslist_zbjs), TimerTextView.LEFT2, 0);
        activity.countdownView.setTimeOver(activity.getString(R.string.home_time_over));
        activity.countdownView.addObserve(activity.timerListener);
        ImageLoader.displayPlaceholderImage(activity.imageView,
                ApiConfig.imageUrl(activity.headEntity.logoCountryImage, 0));
        ImageLoader.displayImage(activity.avatarView,
                ApiConfig.imageUrl(activity.headEntity.sellerHead, ImageConfig.SIZE_TYPE_4));
        activity.sellerView.setText(activity.getString(R.string.info_type) + activity.headEntity.sellerType);

        // Page 1 is a refresh, so the old list is dropped before the new one is taken.
        if (activity.pageIndex == 1 && activity.goodsList != null) {
            activity.goodsList = null;
        }
        if (activity.pageIndex == 1) {
            if (pi != null && pi.size() > 0) {
                activity.goodsList = pi;
                // The adapter receives this list object itself, so later addAll calls on
                // activity.goodsList show up once the adapter is notified.
                if (activity.adapter != null && activity.headEntity != null) {
                    activity.adapter.setGoods(activity.goodsList);
                    activity.adapter.setListener(activity.actionListener);
                }

                activity.listView.setPullRefreshEnable(true);
                activity.listView.setPullLoadEnable(true);

            } else {
                activity.onLoadFinished();
            }
        } else {
            if (pi != null && pi.size() > 0) {
                if (activity.goodsList != null && activity.goodsList.size() > 0) {
                    // A later page is appended only when isDuplicatePage returns false for it.
                    if (!activity.isDuplicatePage(pi)) {
                        activity.goodsList.addAll(pi);
                    }
                } else {
                    activity.goodsList = pi;
                }
            } else {
                // When a later page has no rows, pageIndex steps back so the next load-more asks
                // for the same page again. For example, an empty page 3 leaves pageIndex at 2.
                activity.pageIndex--;
            }
            if (activity.goodsList != null && activity.goodsList.size() > 0) {
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.onLoadFinished();
            }
        }
        // A list shorter than pageIndex * 5 is taken as the end and pull-to-load is switched off.
        // For example, 8 rows at pageIndex 2 is below 10. RefreshTask turns it back on.
        if (activity.goodsList != null && activity.goodsList.size() < activity.pageIndex * 5) {
            activity.listView.setPullLoadEnable(false);
        }
    }
}
