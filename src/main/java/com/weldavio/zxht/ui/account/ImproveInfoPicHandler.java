/*
 * Handles upload result messages: on success it stores the uploaded picture's URL as the
 * activity's avatar URL, shows a confirmation toast and logs the address.
 */
package com.weldavio.zxht.ui.account;

import android.os.Handler;
import android.os.Message;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;
import com.weldavio.zxht.util.FileUploader;

class ImproveInfoPicHandler extends Handler {

	private final ImproveInfoActivity activity;

	ImproveInfoPicHandler(ImproveInfoActivity activity) {

		this.activity = activity;
	}

	public void handleMessage(Message msg) {

		// Any other message code is ignored.
		if (msg.what == FileUploader.MSG_SUCCESS) {

			UploadedPicture button = (UploadedPicture) msg.obj;

			this.activity.avatarUrl = button.url;
			ToastUtil.showToast(this.activity, R.string.wanttobuy_tpwc);
			Logger.verbose(this.activity.logTag, "picAddress:" + button.url);

		}
	}
}
