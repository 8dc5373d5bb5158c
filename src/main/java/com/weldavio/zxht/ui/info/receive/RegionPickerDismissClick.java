/*
 * Holds only the picker callback and reaches the dialog through callback.activity, so that
 * activity must have set regionDialog before any click arrives.
 */
package com.weldavio.zxht.ui.info.receive;

import android.view.View;

/**
 * Return-button listener that closes whatever regionDialog holds at click time.
 */
class RegionPickerDismissClick implements android.view.View.OnClickListener{
    final AddReceiveRegionPickerCallback callback;

    RegionPickerDismissClick(AddReceiveRegionPickerCallback addreceiveaccountpickercallback)
    {
        super();
        callback = addreceiveaccountpickercallback;
    }

    public void onClick(View view)
    {
        callback.activity.regionDialog.dismiss();
    }
}
