package com.weldavio.zxht.share;

import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMAuthListener;
import com.umeng.socialize.controller.listener.SocializeListeners.UMDataListener;
import com.umeng.socialize.exception.SocializeException;

/**
 * Third-party sign-in through the social SDK: each login verifies the platform account, then hands
 * the platform's user info (with "uid", for WeChat also "unionid") to the listener. A failed
 * verification reaches the listener as nothing.
 */
public class SocialLoginManager {
	private static final SHARE_MEDIA[] PLATFORMS = { SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN };
	private static SocialLoginManager instance;
	private final Context context;
	private final UMSocialService controller = new UMSocialService();

	private SocialLoginManager(Context context) {
		this.context = context;
	}

	public static synchronized SocialLoginManager getInstance(Context context) {
		if (instance == null) {
			instance = new SocialLoginManager(context.getApplicationContext());
		}
		return instance;
	}

	public UMSocialService getController() {
		return controller;
	}

	public void loginSina(UMDataListener listener) {
		login(SHARE_MEDIA.SINA, listener);
	}

	public void loginQQ(UMDataListener listener) {
		login(SHARE_MEDIA.QQ, listener);
	}

	public void loginWeixin(UMDataListener listener) {
		login(SHARE_MEDIA.WEIXIN, listener);
	}

	/** Signs out of every sign-in platform; the listener (may be null) hears of each. */
	public void unbind(SocializeClientListener listener) {
		for (SHARE_MEDIA platform : PLATFORMS) {
			controller.deleteOauth(context, platform, listener);
		}
	}

	private void login(SHARE_MEDIA platform, final UMDataListener listener) {
		controller.doOauthVerify(context, platform, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
			}

			@Override
			public void onComplete(Bundle value, SHARE_MEDIA platform) {
				controller.getPlatformInfo(context, platform, listener);
			}

			@Override
			public void onError(SocializeException e, SHARE_MEDIA platform) {
			}
		});
	}
}
