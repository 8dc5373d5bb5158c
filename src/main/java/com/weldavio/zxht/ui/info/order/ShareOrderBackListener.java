/*
 * Click handler that passes each tap to onBackClick on the ShareOrderActivity_ instance it holds.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ShareOrderBackListener implements  View.OnClickListener {
	final ShareOrderActivity_ activity;
	ShareOrderBackListener(ShareOrderActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.onBackClick();
	}
}
