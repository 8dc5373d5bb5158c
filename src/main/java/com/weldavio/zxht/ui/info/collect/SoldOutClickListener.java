/*
 * Click handler with an empty body, set on the buy button of level 0 off-shelf rows when no
 * on-sale goods are shown.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class SoldOutClickListener implements View.OnClickListener {

    final InfoCollectAdapter adapter;

    SoldOutClickListener(InfoCollectAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {

    }
}
