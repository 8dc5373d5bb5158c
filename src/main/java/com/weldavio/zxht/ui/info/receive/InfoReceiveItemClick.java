/*
 * Makes the tapped row the selected address in the shared SelectedReceiveAddress holder, then
 * finishes the activity. The choice can still be read through getSelected after the screen closes.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;
import android.widget.AdapterView;

class InfoReceiveItemClick implements android.widget.AdapterView.OnItemClickListener{
    final InfoReceiveActivity activity;

    InfoReceiveItemClick(InfoReceiveActivity inforeceiveactivity)
    {
        super();
        activity = inforeceiveactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {// 选中收货人信息并返回
        SelectedReceiveAddress.getInstance().clearSelected();
        // Position i indexes receiveInfos directly, so that list must stay in the same order as
        // the adapter's rows.
        SelectedReceiveAddress.getInstance().setSelected(activity.receiveInfos.get(i));
        activity.finish();
    }
}
