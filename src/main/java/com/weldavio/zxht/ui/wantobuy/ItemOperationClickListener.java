/*
 * Click handler bound to one request in the list. It asks the server to continue releasing that
 * request and passes itself to ItemOperationCallback, so the result can reach the adapter's
 * context and dialog.
 */
package com.weldavio.zxht.ui.wantobuy;

import android.view.View;

class ItemOperationClickListener implements View.OnClickListener {
    final WanttobuyAdapter holder;
    final WanttobuyInfo item;

    ItemOperationClickListener(WanttobuyAdapter holder, WanttobuyInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        AskToBuyApi.getInstance().continueRelease(holder.context, item.applyId, new ItemOperationCallback(this));
    }
}
