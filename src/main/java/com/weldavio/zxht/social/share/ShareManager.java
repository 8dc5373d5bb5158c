/*
 * Keeps one social SDK controller on the application context and posts shares to Sina, Tencent or
 * the WeChat circle through it. Each public method passes its platform to share. share writes the
 * title, content, target URL and image into the shared controller, then posts.
 */
package com.weldavio.zxht.social.share;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.UMImage;

/**
 * Posts a share to one platform through the social SDK. The image is a URL string or a Bitmap;
 * anything else (or null) shares without an image. The result goes to the listener.
 */
public class ShareManager {
	private static ShareManager instance;
	private final Context context;
	private final UMSocialService controller = new UMSocialService();

	private ShareManager(Context context) {
		this.context = context;
	}

	public static synchronized ShareManager getInstance(Context context) {
		if (instance == null) {
			instance = new ShareManager(context.getApplicationContext());
		}
		return instance;
	}

	public void shareSina(String title, String url, String content, Object image, SnsPostListener listener) {
		share(SHARE_MEDIA.SINA, title, url, content, image, listener);
	}

	public void shareTencent(String title, String url, String content, Object image, SnsPostListener listener) {
		share(SHARE_MEDIA.TENCENT, title, url, content, image, listener);
	}

	public void shareWeixinCircle(String title, String url, String content, Object image, SnsPostListener listener) {
		share(SHARE_MEDIA.WEIXIN_CIRCLE, title, url, content, image, listener);
	}

	/**
	 * Synchronized because the controller's settings are shared state. Without it, two shares at
	 * once could post one call's title with another call's image.
	 */
	private synchronized void share(SHARE_MEDIA platform, String title, String url, String content, Object image, SnsPostListener listener) {
		controller.setShareTitle(title);
		controller.setShareContent(content);
		controller.setTargetUrl(url);
		if (image instanceof Bitmap) {
			controller.setShareMedia(new UMImage(context, (Bitmap) image));
		} else if (image instanceof String) {
			controller.setShareMedia(new UMImage(context, (String) image));
		} else {
			// The media must be cleared, because the controller keeps the image of an earlier
			// share, which would otherwise go out again.
			controller.setShareMedia(null);
		}
		controller.postShare(context, platform, listener);
	}
}
