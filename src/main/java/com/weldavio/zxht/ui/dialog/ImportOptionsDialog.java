/*
 * Shows an import-options dialog and handles its four clickable views in one onClick. The cancel
 * button and the outer area close the dialog. The photo and add-person entries first require a
 * logged-in buyer and show LoginPrompt otherwise; when logged in, they start CaptureActivity or
 * NewWanttobuyActivity_ and then close the dialog. showImportDialog must run before any click,
 * since it sets the dialog and context that onClick reads.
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

public class ImportOptionsDialog implements View.OnClickListener {
	private Dialog dialog;
	private Context context;
	
	public Dialog showImportDialog(Context c) {
		context = c;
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
		switch (v.getId()) {
		case R.id.dp_btn_cancel:
			dialog.dismiss();
			break;
		case R.id.dp_btn_take_photo: {
			InfoBuyerStorage infoBuyerStorage = InfoBuyerStorage
					.getInstance(context);
			if(!infoBuyerStorage.isLoggedIn()) {
				new LoginPrompt().showPrompt(context);
				// Not logged in: the dialog stays open behind the login prompt.
				break;
			}

			Intent intent = new Intent(context, CaptureActivity.class);
			((Activity)context).startActivityForResult(intent, 0);
			dialog.dismiss();
			break;
		}
		case R.id.dialog_person_add: {
			InfoBuyerStorage ibs = InfoBuyerStorage.getInstance(context);
			if(!ibs.isLoggedIn()) {
				new LoginPrompt().showPrompt(context);
				break;
			}
			Intent intent = new Intent(context, NewWanttobuyActivity_.class);
			context.startActivity(intent);
			dialog.dismiss();
			break;
		}
		case R.id.outter:
		default:
			dialog.dismiss();
		}
	}
}
