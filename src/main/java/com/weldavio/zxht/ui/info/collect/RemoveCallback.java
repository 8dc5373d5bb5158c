/*
 * Handles a CollectApi remove result. On success it deletes the row from the InfoCollectAdapter
 * list chosen by type, then notifies the adapter's itemActionListener. On failure or an
 * unauthorized reply it only shows a toast and leaves both lists unchanged.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class RemoveCallback implements CollectApi.ActionResultListener {
    final InfoCollectAdapter owner;
    final int position;
    final int type;

    RemoveCallback(InfoCollectAdapter infoCollectAdapter, int type, int position) {
        this.owner = infoCollectAdapter;
        this.type = type;
        this.position = position;
    }

    /**
     * Shows the login toast without touching either list.
     */
    public void onUnauthorized() {
        ToastUtil.showToast(this.owner.context, this.owner.context.getString(R.string.toast_login4));
    }

    /**
     * The server's message is shown as-is as the toast text.
     */
    public void onFailure(int errno, String message) {
        ToastUtil.showToast(this.owner.context, message);
    }

    public void onSuccess(int errno, String response) {
        if (this.type == this.owner.MODE_ON_SALE) {
            // MODE_ON_SALE positions index onSaleGoods directly.
            this.owner.onSaleGoods.remove(this.position);
        } else if (this.type == this.owner.MODE_OFF_SHELF_AFTER_ON_SALE) {
            // MODE_OFF_SHELF_AFTER_ON_SALE positions count the on-sale rows first, so that count is subtracted
            // before indexing offShelfGoods.
            this.owner.offShelfGoods.remove(this.position - this.owner.onSaleGoods.size());
        } else if (this.type == this.owner.MODE_OFF_SHELF_ONLY) {
            // MODE_OFF_SHELF_ONLY positions index offShelfGoods directly, with no on-sale offset.
            this.owner.offShelfGoods.remove(this.position);
        }
        // Runs on every success, even when type matches none of the three modes and nothing was
        // removed.
        this.owner.itemActionListener.onAction();
    }
}
