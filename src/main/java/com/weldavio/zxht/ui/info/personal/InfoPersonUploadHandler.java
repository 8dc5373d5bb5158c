package com.weldavio.zxht.ui.info.personal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.FileUploader;

class InfoPersonUploadHandler extends Handler {
	final InfoPresonActivity activity;
	InfoPersonUploadHandler(InfoPresonActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == FileUploader.MSG_SUCCESS) {
			UploadedPicture uploadedPic = (UploadedPicture) msg.obj;
			// Only an upload whose name matches the avatar tag updates logoUrl; any other
			// upload only shows the toast and log line.
			if (activity.avatarView.getTag().equals(uploadedPic.name)) {
				activity.loadingBar.setVisibility(View.GONE);
				activity.logoUrl = uploadedPic.url;
			}
			ToastUtil.showToast(activity, R.string.wanttobuy_tpwc);
			Logger.verbose(activity.logTag, "picAddress:" + uploadedPic.url);
		}
	}
}
