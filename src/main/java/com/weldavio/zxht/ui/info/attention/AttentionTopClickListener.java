/*
 * Sends a set-attention-top request for the row at a fixed position when that row is clicked, with
 * AttentionTopCallback handling the result.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;

import com.weldavio.zxht.ui.info.collect.CollectApi;

/**
 * Calls setAttentionTop for the row at position; a successful call reloads the list.
 */
class AttentionTopClickListener implements View.OnClickListener {
    private long goodsId;
    final InfoAttentionActivity.AttentionAdapter holder;
    final int position;

    AttentionTopClickListener(InfoAttentionActivity.AttentionAdapter a, int p) {
        holder = a;
        position = p;
    }

    @Override
    public void onClick(View v) {
        // The row is read when the click happens, so position must still be inside attentions at
        // that moment. The value sent as the id is that row's endTime field.
        goodsId = holder.activity.attentions.get(position).endTime;
        CollectApi.getInstance().setAttentionTop(holder.context, goodsId, new AttentionTopCallback(this));
    }
}
