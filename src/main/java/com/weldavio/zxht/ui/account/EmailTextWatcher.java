/*
 * Watches the bind activity's email field and switches the code button on or off according to
 * whether the current text is a valid email. The text captured in onTextChanged is the value that
 * afterTextChanged validates.
 */
package com.weldavio.zxht.ui.account;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.StringUtils2;

class EmailTextWatcher implements TextWatcher {

    final EmailBindAccountActivity activity;


    EmailTextWatcher(EmailBindAccountActivity activity) {
        this.activity = activity;
    }

    private String text;
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        text = s.toString();
        activity.codeEdit.setHint(R.string.idyz_qingsrmailyzm);
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public void afterTextChanged(Editable s) {
        // A valid address shows the code field, the hint button and the clear icon, and it enables
        // sending whether or not a countdown is running.
        if(StringUtils2.isEmail(text)){
            activity.canSendCode = true;
            activity.codeEdit.setVisibility(View.VISIBLE);
            activity.hintText.setVisibility(View.VISIBLE);
            activity.clearEmailIcon.setVisibility(View.VISIBLE);
            activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_verification));
        }else{
            // An invalid address leaves a running countdown untouched, and any views shown earlier
            // stay visible.
            if(!activity.codeTimerRunning){
                activity.canSendCode=false;
                activity.hintText.setBackground(activity.getResources().getDrawable(R.drawable.btn_yanzhengma_n));
            }
            
        }
    }
}
