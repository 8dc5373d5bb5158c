/*
 * Keeps the activity's current tab and indicators in step with the selected pager page and has
 * that tab's fragment request its data.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.support.v4.view.ViewPager;

class CouponPageChangeListener implements ViewPager.OnPageChangeListener {

	final CouponMgrActivity activity;
	
	CouponPageChangeListener(CouponMgrActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    	activity.currentTab = position;
    	activity.updateIndicators(activity.currentTab);
 
    	//切换tab请求数据
		if (activity.tabFragments!=null && activity.currentTab < activity.tabFragments.length && activity.tabFragments[activity.currentTab]!=null) {
			// Reached only when the array exists, the position lies inside it and the slot is
			// filled; otherwise the indicators still change but no data is requested.
			activity.tabFragments[activity.currentTab].requestData();
		}

    }
}
