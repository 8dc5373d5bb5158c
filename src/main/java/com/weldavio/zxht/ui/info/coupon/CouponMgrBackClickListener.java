/*
 * Forwards a click on its view to the activity's onBackClick, keeping no state of its own.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.view.View;

class CouponMgrBackClickListener implements View.OnClickListener {
	
	final CouponMgrActivity_ activity;
	
	CouponMgrBackClickListener(CouponMgrActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
        activity.onBackClick();
    }
	
}
