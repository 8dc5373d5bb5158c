/*
 * Reacts to a page change in the list head view. Page 0 calls onAllAreaClick. Any other index
 * highlights the matching tab, selects its area, and reloads from page 1.
 */
package com.weldavio.zxht.ui.shopping;

class TabSelectListener
    implements FrashSaleListHeadView.PageChangeListener
{

    final FrashSaleFragment fragment;

    @Override
    public void onPageChanged(int pageIndex)
    {
        if(pageIndex == 0)
        {
            fragment.onAllAreaClick();
            return;
        } else
        {
            fragment.tabAdapter.resetTextColor(fragment.getActivity(), fragment.currentIndex);
            fragment.tabAdapter.highlightItem(fragment.getActivity(), pageIndex);
            fragment.currentIndex = pageIndex;
            // pageIndex also indexes areas, so areas must hold more than pageIndex entries.
            fragment.currentAreaId = (int)fragment.areas[fragment.currentIndex].areaId;
            fragment.page = 1;
            // selectTab takes the index minus one, so page 1 selects tab 0.
            fragment.selectTab(fragment.currentIndex - 1);
            fragment.reloadItems(true);
            return;
        }
    }

    TabSelectListener(FrashSaleFragment loadFragment)
    {
        fragment = loadFragment;
    }
}
