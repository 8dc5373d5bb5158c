/*
 * Handles the result of deleting one coupon: errors are shown as toasts, and on success the
 * fragment animates the removed row.
 */
package com.weldavio.zxht.ui.info.coupon;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class CouponDeleteCallback implements CouponApi.DeleteCallback {

    final CouponDeleteConfirmListener item;

    CouponDeleteCallback(CouponDeleteConfirmListener item) {
        this.item = item;
    }

    @Override
    public void onFailure(int code, String errMsg) {
        ToastUtil.showToast(item.holder.fragment.getActivity(), errMsg);
    }

    @Override
    public void onNetworkError() {
        ToastUtil.showToast(item.holder.fragment.getActivity(), R.string.toast_newpwd6);
    }

    @Override
    public void onSuccess(int code) {
    	// The stored position is reduced by one here, so a row recorded at position 3 is animated
    	// as index 2.
    	item.holder.fragment.playItemAnimation(item.view,item.position - 1); 	
    }
	   		
}
