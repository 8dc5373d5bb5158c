/*
 * Click listener that only dismisses its dialog. WarmPromptDialogFactory attaches it to
 * dwp_btn_return in the variant without a caller listener.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

class WarmPromptReturnListener  implements OnClickListener {
    WarmPromptReturnListener( WarmPromptDialogFactory factory,  Dialog dialog)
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
    final  WarmPromptDialogFactory factory;

}
