package com.weldavio.zxht.ui.info.order;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Posts a share result; only a 200 status triggers the reload.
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
		// Any other status code leaves the share data as it was.
		if (eCode == 200) {
			activity.loadShareData(activity.orderId);
		}
	}
}
