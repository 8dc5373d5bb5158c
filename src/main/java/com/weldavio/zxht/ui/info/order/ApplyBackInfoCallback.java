/*
 * Applies the deposit page data to ApplyBackDepositActivity. It stores the order summary, the
 * pending items and the refund reasons on the activity and fills the views. Each of the three
 * parts is handled on its own, so a null or empty part keeps the activity's earlier value and
 * views. Only the first pending item is displayed, although the whole list is stored.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;

import java.text.DecimalFormat;
import java.util.List;

class ApplyBackInfoCallback implements OrderApi.BackDepositPageCallback {
	final ApplyBackDepositActivity activity;

	ApplyBackInfoCallback(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, ApplyBackOrderSummary userInfo,List<OrderProduct> pendingItems, List<RefundReason> backReasons) {
		if (userInfo != null ) {
			activity.orderSummary = userInfo;
			activity.tvOrderNum.setText(activity.getString(R.string.order_idnum)+activity.orderSummary.orderNumber);
			activity.tvSellerName.setText(activity.orderSummary.orderSellerName);
		}
		// An empty list is treated like null, so get(0) below is reached only when at least one
		// item exists.
		if (pendingItems != null && pendingItems.size() > 0) {
			activity.pendingItems = pendingItems;
			activity.tvProductName.setText(activity.pendingItems.get(0).productName);
			// DecimalFormat 0.00 always shows two decimals, for example deposits 12.5 becomes
			// 12.50 and 3 becomes 3.00, placed after the search_rmb_symbol string.
			activity.tvRefundAmount.setText(activity.getString(R.string.search_rmb_symbol)+new DecimalFormat("0.00").format(activity.pendingItems.get(0).deposits));
			// Concatenating with an empty string turns the count into text, so the String overload
			// of setText is used.
			activity.tvProductCount.setText(""+activity.pendingItems.get(0).productNum);

			if (activity.pendingItems.get(0).productImage != null) {
				String imgname = activity.pendingItems.get(0).productImage;
				// The part before the first plus sign is used as the image name, for example a+b
				// gives a; a name with no plus is used whole.
				int index = imgname.indexOf("+");
				if (imgname.indexOf("+") >= 0) {
					String name = imgname.substring(0, index);
					ImageLoader.displayPlaceholderImage(activity.ivProductImage, ApiConfig.imageUrl(name, ImageConfig.SIZE_TYPE_3));
				}else{
					ImageLoader.displayPlaceholderImage(activity.ivProductImage, ApiConfig.imageUrl(imgname, ImageConfig.SIZE_TYPE_3));
				}
			}else{
				// A null image name still calls displayPlaceholderImage, passing a null URL
				// instead of skipping the call.
				ImageLoader.displayPlaceholderImage(activity.ivProductImage, null);
			}
		}

		if (backReasons != null && backReasons.size() > 0) {
			// A null or empty reason list keeps whatever backReasons the activity already held.
			activity.backReasons = backReasons;
		}
		
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		// Failure shows the returned msg text as a toast.
		ToastUtil.showToast(activity, msg);
	}
}
