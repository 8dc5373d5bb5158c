/*
 * Reports the outcome of claiming a coupon from the first tab as toasts: a success string followed
 * by a fragment refresh, a fixed string resource on network error, or the server's message on
 * failure.
 */
package com.weldavio.zxht.ui.info.coupon;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class CouponTab1ReceiveCallback implements CouponApi.ReceiveCallback {
    
	final CouponTab1Fragment.ItemClickListener receiveClickListener;
	
	CouponTab1ReceiveCallback(CouponTab1Fragment.ItemClickListener receiveClickListener) {
        this.receiveClickListener = receiveClickListener;
    }
    
    @Override
    public void onSuccess(int code) {
    	ToastUtil.showToast(receiveClickListener.fragment.getActivity(), R.string.coupon_getcoupon_success);
   	 	// Runs only after code 1, so a failed claim leaves the list as it is.
   	 	receiveClickListener.fragment.onRefresh();
    }
    
    @Override
    public void onNetworkError() {
        ToastUtil.showToast(receiveClickListener.fragment.getActivity(), R.string.toast_newpwd6);
    }
    
    @Override
    public void onFailure(int code, String errMsg) {
        ToastUtil.showToast(receiveClickListener.fragment.getActivity(), errMsg);
    }
    
}
