/*
 * Handles the unfollow button of one adapter row by showing a confirm dialog. When the user
 * confirms, ConfirmCancelClickListener reads the stored position and fills in sellerId and userId
 * here.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.dialog.CommonDialogFactory;

class CancelAttentionClickListener implements View.OnClickListener {
    final InfoAttentionActivity.AttentionAdapter holder;
    final int position;
    /**
     * sellerId and userId stay unset until the dialog is confirmed.
     */
    long sellerId;
    long userId;

    CancelAttentionClickListener(InfoAttentionActivity.AttentionAdapter a, int p) {
        holder = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        CommonDialogFactory.getInstance()
                .showConfirmDialog(this.holder.activity,
                        this.holder.activity.getString(R.string.goodslist_guanzhu_cancel),
                        null,
                        null,
                        new ConfirmCancelClickListener(this),
                        null);
    }
}
