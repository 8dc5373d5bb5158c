package com.weldavio.zxht.ui.info.collect;

import android.view.View;

/**
 * Passes the row position, captured when the listener was created, to the adapter's showShareDialog.
 */
class ItemShareListener implements View.OnClickListener {
    final InfoCollectAdapter owner;
    final int position;

    ItemShareListener(InfoCollectAdapter infoCollectAdapter, int position) {
        this.owner = infoCollectAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.owner.showShareDialog(this.position);
    }
}
