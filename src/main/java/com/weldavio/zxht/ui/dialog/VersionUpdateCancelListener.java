/*
 * Click listener that only dismisses its dialog. VersionUpdateDialogFactory attaches it to
 * dwp_btn_quxiao and keeps a reference here.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class VersionUpdateCancelListener implements OnClickListener{
    VersionUpdateCancelListener( VersionUpdateDialogFactory factory,  Dialog dialog )
    {
        this.factory = factory;
        this.dialog = dialog;
        return;
    }

    public void onClick( View v )
    {
        dialog.dismiss();
    }

    final Dialog dialog;
    final  VersionUpdateDialogFactory factory;

}
