/*
 * Gives callers a lazily created shared instance that launches either the login screen or the
 * info-completion screen from the Context they pass in.
 */
package com.weldavio.zxht.ui.account;

import android.content.Context;
import android.content.Intent;

public class AccountLogic {

    protected static final String LOG_TAG = "AccountLogic";

    public static AccountLogic getInstance() {
        if (instance == null) {
            instance = new AccountLogic();
        }
        return instance;
    }

    public void startLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity_.class));
    }
    
    public void startImproveInfoActivity(Context context) {
        context.startActivity(new Intent(context, ImproveInfoActivity_.class));
    }

    /**
     * Set on the first getInstance call and reused afterwards; it is package-visible rather than
     * private.
     */
    static AccountLogic instance = null;

}
