/*
 * A chooser with a scan action and an add action. Scan opens CaptureActivity for a result on the
 * hosting activity, and add opens NewWanttobuyActivity_. Both require a logged-in user; otherwise
 * a login prompt appears over this dialog and it stays open. Cancel and any other registered tap,
 * such as on the outter area, close it.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.qrcodes.CaptureActivity;
import com.weldavio.zxht.ui.wantobuy.NewWanttobuyActivity_;

public class ScanCodeDialog implements View.OnClickListener {
	private Dialog dialog;
	private Context context;

	public Dialog showDialog(Context context) {
		this.context = context;
		dialog = new Dialog(context, R.style.share_dialog);
		dialog.setContentView(R.layout.dialog_import);
		dialog.show();
		dialog.findViewById(R.id.outter).setOnClickListener(this);
		dialog.findViewById(R.id.dp_btn_cancel).setOnClickListener(this);
		dialog.findViewById(R.id.dp_btn_take_photo).setOnClickListener(this);
		dialog.findViewById(R.id.dialog_person_add).setOnClickListener(this);
		return dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.dp_btn_cancel:
			dialog.dismiss();
			break;
		case R.id.dp_btn_take_photo:
			// The context must be an Activity for this cast. The scan result returns to that
			// activity with request code 0.
			if (InfoBuyerStorage.newInstance(context).isLogin()) {
				intent = new Intent(context, CaptureActivity.class);
				((Activity) context).startActivityForResult(intent, 0);
				dialog.dismiss();
			} else {
				new IsLoginDialog().showDialog(context);
			}
			break;
		case R.id.dialog_person_add:
			if (InfoBuyerStorage.newInstance(context).isLogin()) {
				intent = new Intent(context, NewWanttobuyActivity_.class);
				context.startActivity(intent);
				dialog.dismiss();
			} else {
				new IsLoginDialog().showDialog(context);
			}
			break;
		// Reached by the outter area, so tapping outside the buttons closes the dialog.
		default:
			dialog.dismiss();
			break;
		}
	}
}
