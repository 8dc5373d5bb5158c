package com.weldavio.zxht.ui.info.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Takes the answer of a sent request (what 1 refund of the deposit, 2 refund, 3 return of the
 * goods, as the request callbacks send it) and opens the success page of that kind in place of
 * the request screen.
 */
class ApplyBackDepositHandler extends Handler {
	final ApplyBackDepositActivity activity;

	ApplyBackDepositHandler(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.dialog != null) {
			activity.dialog.dismiss();
		}
		activity.pendingIntent = new Intent(activity, ApplyBackSuccessActivity_.class);
		activity.pendingIntent.putExtra("state", msg.what);
		activity.startActivity(activity.pendingIntent);
		activity.finish();
	}
}
