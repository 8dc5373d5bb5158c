/*
 * Runs when the unfollow dialog is confirmed. It looks up the seller at the stored row and the
 * stored buyer id, records both on the parent listener, and sends the unfollow with a
 * CancelAttentionCallback.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.info.collect.CollectApi;

class ConfirmCancelClickListener implements View.OnClickListener {
    final CancelAttentionClickListener parent;

    ConfirmCancelClickListener(CancelAttentionClickListener holder) {
        parent = holder;
    }

    @Override
    public void onClick(View v) {
        // The row is read when the user confirms, not when the dialog opened, so position must
        // still index the same entry.
        parent.sellerId = parent.holder.activity.attentions.get(parent.position).goodsId;
        parent.userId = InfoBuyerStorage.getInstance(parent.holder.context).getBuyerId();
        CollectApi.getInstance().deleteAttention(parent.holder.context, parent.userId, parent.sellerId, new CancelAttentionCallback(this));
    }
}
