package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailBindHandler extends Handler {

    final EmailBindAccountActivity activity;

    EmailBindHandler(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // what 1 shows the remaining countdown and blocks resending. what 2 restores the send
        // button and allows sending again only if the address in the field is valid. Other values
        // are ignored.
        if(msg.what==1){
            activity.canSendCode = false;
            activity.hintText.setText(activity.countdown+activity.getString(R.string.toast_timemiao));
        }
        if(msg.what==2){
            activity.canSendCode = StringUtils2.isEmail(activity.emailEdit.getText().toString());
            activity.hintText.setBackground(activity.getResources().getDrawable(
                    activity.canSendCode ? R.drawable.btn_verification : R.drawable.btn_yanzhengma_n));
            activity.hintText.setText(R.string.idyz_huoqyzm);
        }
    }
}
