package com.weldavio.zxht.ui.info.order;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Posts a share result; only a 200 status reports the share to the server (shareOrderAndProduct).
 */
class ShareOrderListener implements SocializeListeners.SnsPostListener {
	final ShareOrderActivity activity;

	ShareOrderListener(ShareOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// Any other status code sends no shareOrder or shareProduct request.
		if (eCode == 200) {
			activity.shareOrderAndProduct(activity.orderId);
		}
	}
}
