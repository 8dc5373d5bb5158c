/*
 * Click handler that dismisses confirmDialog on ApplyBackGoodsSuccessActivity without finishing
 * it, so the user stays on that screen.
 */
package com.weldavio.zxht.ui.info.order;

import android.view.View;

class ApplyBackGoodsDismissListener implements View.OnClickListener{
	final ApplyBackGoodsSuccessActivity activity;

	ApplyBackGoodsDismissListener(ApplyBackGoodsSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
