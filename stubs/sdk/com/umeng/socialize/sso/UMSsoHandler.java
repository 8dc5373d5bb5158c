// Stand-in for the Umeng social SDK, not the SDK itself: takes a platform screen's result back.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
