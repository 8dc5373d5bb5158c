package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;

class EmailBindHandler extends Handler {

    final EmailBindAccountActivity activity;

    EmailBindHandler(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 shows the remaining countdown and blocks resending. what 2 restores the send
        // button and allows sending again. Other values are ignored.
        if(msg.what==1){
            activity.canSendCode = false;
            activity.hintText.setText(activity.countdown+activity.getString(R.string.toast_timemiao));
        }
        if(msg.what==2){
            activity.canSendCode = true;
            activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
            activity.hintText.setText(R.string.idyz_huoqyzm);
        }
    }
}
