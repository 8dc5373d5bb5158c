/*
 * Opens a chat with the seller of the order shown in OrderDetailActivity when the view is clicked.
 * It checks login through InfoBuyerStorage first and shows a login prompt to a guest. A logged-in
 * user whose order has no usable seller gets a toast instead of a chat screen.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;

class OrderDetailContactSellerListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailContactSellerListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        InfoBuyerStorage infoBuyer = InfoBuyerStorage.getInstance(activity);
        if (infoBuyer.isLoggedIn()) {
            // A seller id of 0 or an empty seller name means there is no one to chat with, so no
            // activity is started.
            if (activity.order.sellerId == 0
                    || StringUtils2.isEmpty(activity.order.sellerName)) {
                ToastUtil.showToast(activity, activity.getString(R.string.order_all_wufahqsj));
                return;
            }

            Intent chatIntent = new Intent(activity, MsgContactActivity_.class);
            // The id goes in as a String extra, not a number.
            chatIntent.putExtra("key_seller_id", String.valueOf(activity.order.sellerId));
            chatIntent.putExtra("key_seller_name", activity.order.sellerName);
            chatIntent.putExtra("key_seller_icon", activity.order.sellerAvatar);
            activity.startActivity(chatIntent);
        } else {
            new LoginPrompt().showPrompt(activity);
        }
    }
}
