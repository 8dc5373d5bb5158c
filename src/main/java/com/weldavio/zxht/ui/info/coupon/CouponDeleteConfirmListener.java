/*
 * Click handler that confirms deletion of one coupon: it keeps the long-click holder, the coupon,
 * its row view and position, and passes itself to CouponDeleteCallback, which later uses the view
 * and position to animate the row.
 */
package com.weldavio.zxht.ui.info.coupon;

import android.view.View;

import com.weldavio.zxht.ui.info.coupon.CouponListResult.Coupon;

class CouponDeleteConfirmListener implements View.OnClickListener {
    
	final CouponTab2Fragment.ItemLongClickListener holder;
	final Coupon coupon;
	final View view;
	final int position;
	
	CouponDeleteConfirmListener(CouponTab2Fragment.ItemLongClickListener holder, Coupon coupon, View view,int position) {
        this.holder = holder;
        this.coupon = coupon;
        this.view = view;
        this.position = position;
    }
    
    @Override
    public void onClick(View v) {
    	if(coupon!=null){
    		CouponApi.getInstance(holder.fragment.getActivity()).deleteCoupon(holder.fragment.couponType, coupon.id, new CouponDeleteCallback(this));
    	}
    }
    
}
