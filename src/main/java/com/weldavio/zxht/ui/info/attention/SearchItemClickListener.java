/*
 * Opens the seller page for a tapped search result through InfoLogic, using the result's recordId.
 */
package com.weldavio.zxht.ui.info.attention;

import android.view.View;
import android.widget.AdapterView;

import com.weldavio.zxht.ui.info.InfoLogic;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final InfoSearchActivity activity;

    SearchItemClickListener(InfoSearchActivity holder) {
        activity = holder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.results != null && activity.results.size() > 0) {
            // Rows are offset by one, so position 1 opens results entry 0.
            InfoLogic.getInstance().openSeller(activity, activity.results.get(position - 1).recordId);
        }
    }
}
