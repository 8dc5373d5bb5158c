/*
 * Empty click handler; the owner field is set in the constructor and never used by onClick.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class NoOpViewListener implements View.OnClickListener {
    final InfoCollectAdapter owner;

    NoOpViewListener(InfoCollectAdapter infoCollectAdapter) {
        this.owner = infoCollectAdapter;
    }

    public void onClick(View v) {
    }
}
