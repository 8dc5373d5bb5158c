/*
 * Handles the answer to the area-list request for a FrashSaleFragment. On success it resets the
 * selected area to 0, builds tabs from the areas and stores them through AreaService, then
 * rebuilds the list. An empty or failed answer only shows a toast, and only while the fragment is
 * attached.
 */
package com.weldavio.zxht.ui.shopping;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.model.Activity2;
import com.weldavio.zxht.ui.sqlite.service.AreaService;

import java.util.List;

class AreaLoadCallback
    implements FlashSaleApi.ActivityListCallback
{

    final FrashSaleFragment fragment;

    @Override
    public void onEmpty()
    {
        // isAdded guards getActivity and getString, which need the fragment attached to its host.
        if (!fragment.isAdded())
        {
            return;
        }
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.toast_newpwd6));
    }

    @Override
    public void onFailure2(int failureCode, String msg)
    {
        if (!fragment.isAdded())
        {
            return;
        }
        ToastUtil.showToast(fragment.getActivity(), fragment.getString(R.string.toast_newpwd7));
    }

    @Override
    public void onAreasLoaded(int successId, AppAreasEntity areas[], List<Activity2> activities)
    {
        fragment.currentAreaId = 0;
        // Tabs are built and saved only for a non-empty area array; otherwise the content is hidden
        // and the no-data view shown.
        if(areas != null && areas.length > 0)
        {
            fragment.areas = areas;
            fragment.setupTabs();
            AreaService.getInstance(fragment.getActivity()).saveOrUpdate(fragment.areas);
        } else
        {
            fragment.showNoData();
        }
        // A null activity list keeps the previous items, but setupListView still runs.
        if(activities != null)
            fragment.items = activities;
        fragment.setupListView();
    }

    AreaLoadCallback(FrashSaleFragment loadFragment)
    {
        fragment = loadFragment;
    }
}
