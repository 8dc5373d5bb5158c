/*
 * Click listener that only dismisses its dialog. DeleteConfirmDialogFactory attaches it to
 * dwp_btn_queren, so confirming closes the dialog just as cancelling does.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class DeleteConfirmOkListener  implements OnClickListener {
    DeleteConfirmOkListener( DeleteConfirmDialogFactory factory,  Dialog dialog)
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
    final DeleteConfirmDialogFactory factory;

}
