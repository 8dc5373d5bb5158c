/*
 * When a reason is chosen in SuggestListDialog, stores its id as selectedReasonId and its text as
 * tempText, shows the text in tvHeaderTitle and dismisses the dialog.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.ui.dialog.SuggestListDialog;

class ApplyBackReasonPickListener implements SuggestListDialog.SuggestSelectListener {
	final ApplyBackDepositActivity activity;

	ApplyBackReasonPickListener(ApplyBackDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuggestSelected(String item, long selectedId) {
		activity.selectedReasonId = selectedId;
		activity.tempText = item;
		activity.tvHeaderTitle.setText(item);
		activity.dialog.dismiss();
	}
}
