/*
 * Receives the async store lookup started by GoodsSpecDialog.refreshPrice. A loaded result is
 * copied into the dialog's stock, price and deposit fields, and errors show a toast. Every outcome
 * posts an empty message to the dialog's uiHandler so that SpecUpdateHandler redraws on its
 * thread.
 */
package com.weldavio.zxht.ui.dialog;

import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.shopping.FlashSaleApi;
import com.weldavio.zxht.ui.shopping.GoodsBrief;

class SpecLoadHandler implements FlashSaleApi.StoreCallback {

	final GoodsSpecDialog dialog;

	SpecLoadHandler(GoodsSpecDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onStoreLoaded(int state, GoodsBrief goodsBrief) {
		dialog.stock = goodsBrief.id;
		dialog.price = goodsBrief.price;
		dialog.deposit = goodsBrief.originalPrice;
		dialog.uiHandler.sendMessage(Message.obtain());

	}

	@Override
	public void onEmpty() {
		ToastUtil.showToast(dialog.context3, R.string.search_net_error);
		dialog.uiHandler.sendMessage(Message.obtain());

	}

	@Override
	public void onFailure(int state, String error) {
		// Failures toast the server's message; the fields keep the zeros refreshPrice set, so the
		// redraw shows no stock.
		ToastUtil.showToast(dialog.context3, error);
		dialog.uiHandler.sendMessage(Message.obtain());
	}

}
