// Stand-in for the Umeng social SDK, not the SDK itself: one share as it was posted.
package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMImage;

public class SocializeEntity {
    public final SHARE_MEDIA platform;
    public final String title;
    public final String text;
    public final String url;
    public final UMImage image;

    public SocializeEntity(SHARE_MEDIA platform, String title, String text, String url, UMImage image) {
        this.platform = platform;
        this.title = title;
        this.text = text;
        this.url = url;
        this.image = image;
    }
}
