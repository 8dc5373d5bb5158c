// Stand-in for the Umeng social SDK, not the SDK itself: the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, TENCENT, QQ, WEIXIN, WEIXIN_CIRCLE
}
