/*
 * Redraws GoodsSpecDialog's buy button, quantity, stock, price and deposit from its shared fields
 * each time a message arrives; SpecLoadHandler posts these messages after every lookup.
 */
package com.weldavio.zxht.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;

class SpecUpdateHandler extends Handler {
	final GoodsSpecDialog dialog;

	SpecUpdateHandler(GoodsSpecDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		// With stock, the button is enabled and bound to the dialog's onClick, which also covers a
		// dialog that opened with zero stock and got no listener in onCreate; the quantity resets
		// to "1". Without stock, clicks are switched off and the quantity becomes "0".
		if (dialog.stock > 0) {
			dialog.buyButton.setBackgroundResource(R.drawable.btn_qieren);
			dialog.buyButton.setText(dialog.context3
					.getString(R.string.dialognowbuy_quedingbuy));
			dialog.buyButton.setClickable(true);
			dialog.buyButton.setOnClickListener(dialog);
			dialog.quantityInput.setText("1");
		} else {
			dialog.buyButton
					.setBackgroundResource(R.drawable.btn_buy_notoperate_n);
			dialog.buyButton.setText(dialog.context3
					.getString(R.string.goodslist_nogoods));
			dialog.buyButton.setClickable(false);
			dialog.quantityInput.setText("0");
		}
		dialog.stockText.setText(dialog.context3.getResources().getString(
				R.string.goodsdetail_jinsheng)
				+ dialog.stock);
		// After a failed or empty lookup, both values show the zeros that refreshPrice set.
		dialog.priceText.setText(PriceFormatter.format(dialog.price));
		dialog.depositText.setText(PriceFormatter.format(dialog.deposit));
	}

}
