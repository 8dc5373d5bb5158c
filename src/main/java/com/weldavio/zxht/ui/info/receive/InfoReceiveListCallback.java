/*
 * Fills the activity's receiveInfos with the fetched address list and refreshes its adapter. A
 * failed request shows a fixed toast string, and a server failure shows the server's message as a
 * toast.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

import java.util.List;

class InfoReceiveListCallback  implements com.weldavio.zxht.ui.info.receive.ReceiveAddressApi.ReceiveAddressListCallback{
    final InfoReceiveActivity activity;

    InfoReceiveListCallback(InfoReceiveActivity inforeceiveactivity)
    {
        super();
        activity = inforeceiveactivity;
    }

    public void onSuccess(int i, List<ReceiveInfo> list)
    {
        // If the activity has no list, the result is dropped and the adapter is not touched.
        if(activity.receiveInfos == null){
            return;
        }
        // A null or empty result still clears the old rows. An address list that is empty on the
        // server therefore shows as empty here too.
        if(list != null && list.size() > 0){
            if(activity.receiveInfos != null){
                activity.receiveInfos.clear();
            }
            activity.receiveInfos.addAll(list);
            activity.receiveAdapter.notifyDataSetChanged();
        }else{
            if(activity.receiveInfos != null){
                activity.receiveInfos.clear();
            }
            activity.receiveAdapter.notifyDataSetChanged();
        }
    }

    public void onRequestError()
    {
        ToastUtil.showToast(activity, R.string.toast_newpwd6);
    }

    public void onFailure(int i, String s)
    {
        ToastUtil.showToast(activity, s);
    }
    
  
    
}
