/*
 * Handles a tap on a row's contact-seller control: a logged-in buyer whose order has a known
 * seller opens the message contact screen, otherwise a toast or a login prompt appears.
 */
package com.weldavio.zxht.ui.info.order.list;

import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.dialog.LoginPrompt;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.msg.MsgContactActivity_;
import com.weldavio.zxht.util.StringUtils2;

class ContactSellerClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final int position;

    ContactSellerClickListener(OrderListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (InfoBuyerStorage.getInstance(owner.context).isLoggedIn()) {
            // A seller id of 0 or an empty seller name both count as unknown and stop the chat
            // from opening.
            if (owner.orders.get(position).sellerId == 0L || StringUtils2.isEmpty(owner.orders.get(position).sellerName)) {
                ToastUtil.showToast(owner.context, owner.context.getString(R.string.order_all_wufahqsj));
            } else {
                Intent intent = new Intent(owner.context, MsgContactActivity_.class);
                // The id is sent as its decimal string, e.g. 1024L becomes "1024"; the avatar is
                // passed on without any check.
                intent.putExtra("key_seller_id", String.valueOf(owner.orders.get(position).sellerId));
                intent.putExtra("key_seller_name", owner.orders.get(position).sellerName);
                intent.putExtra("key_seller_icon", owner.orders.get(position).sellerAvatar);
                owner.context.startActivity(intent);
            }
        } else {
            new LoginPrompt().showPrompt(owner.context);
        }
    }
}
