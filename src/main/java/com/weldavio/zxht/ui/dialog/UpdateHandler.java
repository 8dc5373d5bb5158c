/*
 * Handler that redraws ShopGoodsSpecDialog's price, buy button, quantity and stock label from the
 * owner's fields whenever StockFetchCallback posts to it.
 */
package com.weldavio.zxht.ui.dialog;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.PriceFormatter;

class UpdateHandler extends Handler {
    UpdateHandler(ShopGoodsSpecDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows the fetched price unless useAltPrice selects the caller's dispPrice.
        if (!owner.useAltPrice) {
            owner.priceText.setText(PriceFormatter
                    .format(owner.price));
        } else {
            owner.priceText.setText(PriceFormatter
                    .format(owner.dispPrice));
        }
        // With stock, the buy button is re-enabled and the owner is re-attached as its listener,
        // because onCreate skips that when the starting stock is 0; the quantity resets to 1.
        if (owner.stock > 0) {
            owner.buyButton
                    .setBackgroundResource(R.drawable.btn_qieren);
            owner.buyButton
                    .setText(owner.context4
                            .getString(R.string.dialognowbuy_quedingbuy));
            owner.buyButton.setClickable(true);
            owner.buyButton.setOnClickListener(owner);

            owner.numberInput.setText("1");
        } else {
            // No stock: the button is disabled and the quantity is set to 0.
            owner.buyButton
                    .setBackgroundResource(R.drawable.btn_buy_notoperate_n);
            owner.buyButton.setText(owner.context4
                    .getString(R.string.goodslist_nogoods));
            owner.buyButton.setClickable(false);
            owner.numberInput.setText("0");
        }
        owner.stockText
                .setText(owner.context4
                        .getResources()
                        .getString(
                                R.string.goodsdetail_jinsheng)
                        + owner.stock);
    }

    final ShopGoodsSpecDialog owner;
}
