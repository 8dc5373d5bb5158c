/*
 * Reports the result of updating a receive address: success toasts the server message and closes
 * the activity, a request error toasts a fixed string, and a failure toasts the server message
 * while the screen stays open.
 */
package com.weldavio.zxht.ui.info.receive;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;

class AddReceiveInfoUpdateCallback implements ReceiveAddressApi.ReceiveAddressStatusCallback{
   final AddReceiveInfoActivity activity;

AddReceiveInfoUpdateCallback(AddReceiveInfoActivity addreceiveinfoactivity)
    {
      super();
      activity = addreceiveinfoactivity;
    }

    public void onSuccess(int i, String s)
    {
        ToastUtil.showToast(activity, s);
        activity.finish();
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
