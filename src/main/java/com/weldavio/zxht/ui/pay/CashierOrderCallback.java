/*
 * Fills the cashier desk from a loaded order. On success it copies the product, specification,
 * count, deposit and remaining money onto the activity, then renders unit price, total, count,
 * balance and phone. A null order leaves the screen untouched, and onStart and onFailure only show
 * toasts.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.info.order.OrderApi;
import com.weldavio.zxht.ui.info.order.OrderInfo;
import com.weldavio.zxht.util.StringUtils2;

import java.text.DecimalFormat;

class CashierOrderCallback implements OrderApi.OrderPayCallback {

    final CashierDeskActivity activity;

    CashierOrderCallback(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        ToastUtil
                .showToast(
                        activity,
                        activity
                                .getString(R.string.toast_login4));
    }

    @Override
    public void onSuccess(int code, OrderInfo data) {
        if (data != null) {

            activity.nameEdit.setText(data.msg);
            activity.directProductId = data.directProductId;
            activity.specification = data.specificationDescriber;
            // The count is stored as text; the unit-price line below parses it back with
            // Long.parseLong.
            activity.count = data.productNum + "";
            activity.totalPrice = data.deposit;
            activity.balance = data.leftMoney;
            // Unit price is the deposit divided by the count: deposit 30 with count 3 shows 10.00
            // after the 0.00 pattern.
            activity.priceText.setText(activity
                    .getString(R.string.search_rmb_symbol)
                    + new DecimalFormat("0.00").format((activity.totalPrice) / (Long
                    .parseLong(activity.count))));//商品单价
            // The total is the deposit itself, not recomputed from the unit price.
            activity.totalText.setText(activity
                    .getString(R.string.search_rmb_symbol)
                    + new DecimalFormat("0.00").format(activity.totalPrice));//合计金额
            activity.countText.setText(activity.count
                    + activity
                    .getString(R.string.cashierdesk_shuliangnumber));
            activity.hintText.setText(activity
                    .getString(R.string.search_rmb_symbol)
                    + StringUtils2.formatDecimal(activity.balance, 2));
            // Phone comes straight from the order, without the "null" text check
            // CashierAmountCallback applies.
            activity.phoneEdit.setText(data.phoneNum);//手机号

        }
    }

    @Override
    public void onFailure(int code, String msg) {
        ToastUtil
                .showToast(
                        activity,
                        activity
                                .getString(R.string.toast_newpwd7));
    }
}
