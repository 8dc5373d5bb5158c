/*
 * Opens the seller screen when a row of the followed-seller list is tapped. It passes the row's
 * goodsId as the sellerId extra and waits for a result under request code 100.
 */
package com.weldavio.zxht.ui.info.attention;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AttentionItemClickListener implements AdapterView.OnItemClickListener {
    final InfoAttentionActivity activity;

    AttentionItemClickListener(InfoAttentionActivity holder) {
        activity = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.attentions != null && activity.attentions.size() > 0) {
            Intent intent = new Intent(activity, InfoSellerActivity_.class);
            // The list index is the position minus one, so tapping position 1 opens entry 0.
            intent.putExtra("sellerId", activity.attentions.get(position - 1).goodsId);
            activity.startActivityForResult(intent, 100);
        }
    }
}
