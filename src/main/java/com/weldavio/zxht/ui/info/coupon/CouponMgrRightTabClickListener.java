/*
 * Forwards a click on its view to the activity's onRightTabClick, keeping no state of its own.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.view.View;

class CouponMgrRightTabClickListener implements View.OnClickListener {
	
	final CouponMgrActivity_ activity;
	
	CouponMgrRightTabClickListener(CouponMgrActivity_ activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        activity.onRightTabClick();
    }
	
}
