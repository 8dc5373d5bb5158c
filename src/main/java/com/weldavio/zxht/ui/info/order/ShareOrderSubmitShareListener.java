/*
 * Click handler whose only action is calling submitShare on its ShareOrderActivity_ instance.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ShareOrderSubmitShareListener implements  View.OnClickListener {
	final ShareOrderActivity_ activity;
	ShareOrderSubmitShareListener(ShareOrderActivity_ activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.submitShare();
	}
}
