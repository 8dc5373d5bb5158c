/*
 * Runs fragment work on the handler's thread. Message 1001 refreshes the displayed data, and 1002
 * reloads buyer info.
 */
package com.weldavio.zxht.ui.info;

import android.os.Handler;
import android.os.Message;

class InfoFragmentHandler extends Handler {
    final InfoFragment fragment;

    InfoFragmentHandler(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                fragment.onDataRefresh();
                break;

            case 1002:
                // msg.obj must be a non-null Boolean, or the cast and unboxing throw.
                boolean hasResult = (Boolean) msg.obj;
                fragment.loadBuyerInfo(hasResult);
                break;
        }
    }
}
