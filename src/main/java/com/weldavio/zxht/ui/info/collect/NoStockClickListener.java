/*
 * Click handler with an empty body, set on the buy button of off-shelf rows whose endTime is 0.
 */
package com.weldavio.zxht.ui.info.collect;

import android.view.View;

class NoStockClickListener implements View.OnClickListener {

    final InfoCollectAdapter adapter;

    NoStockClickListener(InfoCollectAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {

    }
}
