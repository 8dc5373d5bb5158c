/*
 * Progress dialog that starts downloading the update from url when shown and sends events to a
 * DownloadProgressListener. setUrl must be called before show; otherwise a toast reports that
 * there is no URL and nothing is downloaded. Pressing back while the dialog is showing cancels the
 * download and dismisses it.
 */
package com.weldavio.zxht.ui.dialog;

import android.app.Activity;
import android.view.KeyEvent;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.UpdateDownloader;

public class UpdateDialog extends ProgressBarDialog {
	String url = null;
	

	public UpdateDialog(Activity activity) {
		super(activity);
		setTitle(R.string.version_update_title);
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * One listener per dialog, reused on every show.
	 */
	UpdateDownloader.DownloadListener downloadListener = new DownloadProgressListener(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed here so the download is cancelled before the dialog goes away; every
		// other key takes the default path.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShowing()) {			
			cancelDownload();			
			dismiss();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void show() {
		super.show();
		
		// A null or empty url skips the download, but the dialog stays open.
		if (url != null && url.length() > 0) {
			UpdateDownloader.getInstance().download(url, downloadListener);
		} else {
			ToastUtil.showToast(activity, R.string.version_update_no_url);
		}
	}

	public void cancelDownload() {
		UpdateDownloader.getInstance().cancel();
	}

}
