/*
 * Click listener with an empty onClick; the adapter reference it is given is stored and not read.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class SilentClickListener implements View.OnClickListener {
    final InfoCollectAdapter owner;

    SilentClickListener(InfoCollectAdapter infoCollectAdapter) {
        this.owner = infoCollectAdapter;
    }

    public void onClick(View v) {
    }
}
