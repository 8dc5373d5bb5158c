/*
 * Switches the list to the area of a tapped tab. It resets the old tab's color, turns the tapped
 * one orange, and reloads that area from page 1.
 */
package com.weldavio.zxht.ui.shopping;

import android.view.View;
import android.widget.TextView;

import com.weldavio.zxht.R;

class AreaTabClickListener implements View.OnClickListener {
    final FrashSaleFragment fragment;

    AreaTabClickListener(FrashSaleFragment loadFragment) {
        fragment = loadFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tabAdapter.resetTextColor(fragment.getActivity(), fragment.currentIndex);
        TextView textview = (TextView) view;
        textview.setTextColor(fragment.getResources().getColor(R.color.theme_orange));
        // The view id is used as the index into areas, so each tab's id must equal its area
        // position.
        fragment.currentIndex = textview.getId();
        fragment.currentAreaId = (int) fragment.areas[fragment.currentIndex].areaId;
        fragment.page = 1;
        fragment.selectTab(fragment.currentIndex - 1);
        fragment.reloadItems(true);
    }
}
