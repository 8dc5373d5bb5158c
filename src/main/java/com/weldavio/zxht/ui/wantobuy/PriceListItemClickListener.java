/*
 * Opens the seller price detail screen for a tapped offer row of PriceListActivity, but only while
 * the selected request still has quantity above zero and the offer's timestamp is positive;
 * otherwise a toast explains why.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.UserSummary;

class PriceListItemClickListener implements AdapterView.OnItemClickListener {
	final PriceListActivity activity;

	PriceListItemClickListener(PriceListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 前两行是列表头
		if (position > 1) {
			if (activity.selectedInfo.quantity > 0) {
				// Positions 0 and 1 are the headers, so position 2 maps to productList index 0 and
				// position 5 to index 3.
				UserSummary user = activity.productList.get(position - 2);
				if (user.timestamp > 0) {
					Intent intent = new Intent(activity, SellerPriceDetailActivity_.class);
					intent.putExtra("productId", user.updateTime);
					intent.putExtra("count", activity.count);
					intent.putExtra("time_out", user.timestamp);
					intent.putExtra("fix_price", user.balance);
					intent.putExtra("asktobuyid", activity.askToBuyId);
					activity.startActivity(intent);
				} else {
					ToastUtil.showToast(activity, R.string.wanttobuy_gbjygq);
				}
			} else {
				ToastUtil.showToast(activity, R.string.wanttobuy_ndqgslwl);
			}
		}
	}
}
