/*
 * Click listener that passes each click to the listener given at construction without dismissing
 * any dialog. It also keeps a reference to the creating factory.
 */
package com.weldavio.zxht.ui.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class WarmPromptDelegateListener  implements OnClickListener {
    WarmPromptDelegateListener( WarmPromptDialogFactory factory,  OnClickListener listener)
    {
        this.factory = factory;
        this.listener = listener;
        return;
    }

    public void onClick( View v )
    {
    	listener.onClick(v);
    }

    final OnClickListener listener;
    final  WarmPromptDialogFactory factory;

}
