/*
 * Forwards a click on its view to the activity's onLeftTabClick, keeping no state of its own.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.view.View;

class CouponMgrLeftTabClickListener implements View.OnClickListener {
	
	final CouponMgrActivity_ activity;
	
	CouponMgrLeftTabClickListener(CouponMgrActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        activity.onLeftTabClick();
    }
	
}
