/*
 * Applies deposit page data for a single chosen item to ApplyBackDepositActivity. It stores the
 * summary, the item and the refund reasons and shows them. Unlike ApplyBackInfoCallback it writes
 * selectedItem rather than pendingItems and sets no refund amount. Each part is skipped when null,
 * keeping earlier values.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.R;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.config.ImageConfig;
import com.weldavio.zxht.image.ImageLoader;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class ApplyBackInfoWithItemCallback implements OrderApi.ApplyBackGoodInfoCallback {
	final ApplyBackDepositActivity activity;

	ApplyBackInfoWithItemCallback(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int code, ApplyBackOrderSummary userInfo, OrderProduct selectedItem,List<RefundReason> backReasons) {
		if (userInfo != null ) {
			activity.orderSummary = userInfo;
			activity.tvOrderNum.setText(activity.getString(R.string.order_idnum)+activity.orderSummary.orderNumber);
			activity.tvSellerName.setText(activity.orderSummary.orderSellerName);
		}
		// With a null item, the product name, count and image views keep their previous contents.
		if (selectedItem != null) {
			activity.selectedItem = selectedItem;
			activity.tvProductName.setText(activity.selectedItem.productName);
			// The empty-string prefix makes setText take the count as text.
			activity.tvProductCount.setText(""+activity.selectedItem.productNum);
			if (activity.selectedItem.productImage != null) {
				String imgname = activity.selectedItem.productImage;
				// The image name is cut at the first plus sign, for example x+y gives x; without a
				// plus the name is used whole, at size type SIZE_TYPE_3.
				int index = imgname.indexOf("+");
				if (imgname.indexOf("+") >= 0) {
					String name = imgname.substring(0, index);
					ImageLoader.displayPlaceholderImage(activity.ivProductImage, ApiConfig.imageUrl(name, ImageConfig.SIZE_TYPE_3));
				}else{
					ImageLoader.displayPlaceholderImage(activity.ivProductImage, ApiConfig.imageUrl(imgname, ImageConfig.SIZE_TYPE_3));
				}
			}else{
				// A null productImage still calls the loader, passing a null URL.
				ImageLoader.displayPlaceholderImage(activity.ivProductImage, null);
			}
		}
		// Empty or null reason lists do not overwrite backReasons.
		if (backReasons != null && backReasons.size() > 0) {
			activity.backReasons = backReasons;
		}
		
	}
	
	@Override
	public void onStart() {
		ToastUtil.showToast(activity, R.string.toast_newpwd6);
	}
	
	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.showToast(activity, msg);
	}
}
