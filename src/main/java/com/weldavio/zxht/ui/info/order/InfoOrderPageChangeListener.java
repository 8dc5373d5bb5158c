package com.weldavio.zxht.ui.info.order;

import android.support.v4.view.ViewPager;

/**
 * Keeps the hub's current tab and its highlight in step with the page shown, and has the page
 * shown load its orders.
 */
class InfoOrderPageChangeListener implements ViewPager.OnPageChangeListener {

    final InfoOrderActivity activity;

    InfoOrderPageChangeListener(InfoOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentTab = position;
        activity.highlightTab(position);
        if (activity.fragments[position] != null) {
            activity.fragments[position].requestData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
