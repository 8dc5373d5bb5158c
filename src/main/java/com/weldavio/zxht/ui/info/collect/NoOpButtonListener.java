/*
 * Click listener whose onClick does nothing; the stored InfoCollectAdapter reference is never read
 * here.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class NoOpButtonListener implements View.OnClickListener {
    final InfoCollectAdapter owner;

    NoOpButtonListener(InfoCollectAdapter infoCollectAdapter) {
        this.owner = infoCollectAdapter;
    }

    public void onClick(View v) {
    }
}
