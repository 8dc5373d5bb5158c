package com.weldavio.zxht.ui.search;

import android.view.View;

import com.weldavio.zxht.ui.dialog.GoodsSpecDialog;
import com.weldavio.zxht.ui.dialog.ShopGoodsSpecDialog;

class GoodsDialogClickListener implements View.OnClickListener {

	final ScanResultSellerActivity.SellerResultAdapter adapter;
	final int position;

	GoodsDialogClickListener(
			ScanResultSellerActivity.SellerResultAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// age selects the dialog: 2 opens ShopGoodsSpecDialog with amount, and 1 opens
		// GoodsSpecDialog with rate. Any other value opens nothing. The item is looked up by
		// position on every click.
		if (adapter.activity.goods.get(position).age == 2) {
			ShopGoodsSpecDialog dialog = new ShopGoodsSpecDialog(
					adapter.activity,
					adapter.activity.goods.get(position).shoppingItems,
					adapter.activity.goods.get(position).createdAt,
					adapter.activity.goods.get(position).amount,
					adapter.activity.goods.get(position).endTime, 2, 0L, 0L);
			dialog.show();
		} else {
			if (adapter.activity.goods.get(position).age == 1) {
				GoodsSpecDialog dialog = new GoodsSpecDialog(
						adapter.activity,
						adapter.activity.goods.get(position).shoppingItems,
						adapter.activity.goods.get(position).createdAt,
						adapter.activity.goods.get(position).rate,
						adapter.activity.goods.get(position).endTime, 1);
				dialog.show();
			}
		}
	}
}
