/*
 * Handles a tap on an item's favorite button. A logged-in user adds or cancels the collect through
 * the seller activity, chosen from the item's flags; a logged-out user gets a login prompt
 * instead.
 */
package com.weldavio.zxht.ui.search;

import android.view.View;

import com.weldavio.zxht.model.UserSummary;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;

class FavoriteClickListener implements View.OnClickListener {

	final ScanResultSellerActivity.SellerResultAdapter adapter;
	final UserSummary goods;

	FavoriteClickListener(ScanResultSellerActivity.SellerResultAdapter adapter,
			UserSummary goods) {
		this.adapter = adapter;
		this.goods = goods;
	}

	@Override
	public void onClick(View v) {
		if (InfoBuyerStorage.getInstance(
				adapter.activity.getApplicationContext()).isLoggedIn()) {
			// age 1 passes 0 as the last argument and age 2 passes 1, while any other age does
			// nothing. pageSize 0 adds and any other value cancels; CollectResultCallback sets it
			// to 1 after a successful add.
			if (goods.age == 1) {
				if (goods.pageSize == 0)
					adapter.activity.addCollect(goods, v, goods.createdAt, 0);
				else
					adapter.activity.cancelCollect(goods, v, goods.createdAt, 0);
			} else {
				if (goods.age == 2) {
					if (goods.pageSize == 0)
						adapter.activity.addCollect(goods, v, goods.createdAt,
								1);
					else
						adapter.activity.cancelCollect(goods, v,
								goods.createdAt, 1);
				}
			}
		} else {
			new LoginPrompt().showPrompt(adapter.activity);
		}
	}
}
