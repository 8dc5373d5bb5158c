/*
 * Deletes every selected address by sending one delete request per id. It then closes the confirm
 * dialog, hides the bottom bar, empties the selection and the list, and asks the activity to load
 * the list again.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

class InfoReceiveDeleteAllClick implements android.view.View.OnClickListener{
    final InfoReceiveActivity activity;

    InfoReceiveDeleteAllClick(InfoReceiveActivity inforeceiveactivity)
    {
        super();
        activity = inforeceiveactivity;
    }

    public void onClick(View view)
    {
        
        // The requests go out one after another without waiting for replies. The reload below
        // starts right after them, not from their callbacks.
        for (int i = 0; i < activity.selectedIds.size(); i++) {
            long id = activity.selectedIds.get(i);
            ReceiveAddressApi.getInstance().deleteReceiveAddress(activity, id, new ReceiveBatchCallback(this));
        }
        
        if(activity.confirmDialog != null){
            activity.confirmDialog.dismiss();
        }
        
        activity.bottomBar.setVisibility(View.GONE);
        activity.selectedIds.clear();
        activity.receiveInfos.clear();
        activity.loadReceiveList();
        
    }
}
