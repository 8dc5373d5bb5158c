/*
 * Click handler that forwards taps to onPickPhotoClick on the ShareOrderActivity_ it was created
 * with.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ShareOrderPickPhotoListener implements View.OnClickListener {
	final ShareOrderActivity_ activity;
	ShareOrderPickPhotoListener(ShareOrderActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onPickPhotoClick();
	}
}
