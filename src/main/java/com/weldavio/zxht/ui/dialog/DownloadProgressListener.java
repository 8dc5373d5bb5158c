/*
 * Passes UpdateDownloader events on to an UpdateDialog. Waiting and progress events update the
 * dialog's progress text, bar value and title. Finishing asks the downloader to install with the
 * dialog's context and then cancels the dialog. Failure and cancellation show a toast on the
 * dialog's activity and cancel the dialog.
 */
package com.weldavio.zxht.ui.dialog;

import com.weldavio.zxht.R;
import com.weldavio.zxht.image.ToastUtil;
import com.weldavio.zxht.util.UpdateDownloader;

class DownloadProgressListener implements UpdateDownloader.DownloadListener {

	final UpdateDialog dialog;

	DownloadProgressListener(UpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onWaiting() {
		// Waiting resets the bar to 0 and shows the wait string where the progress text would go.
		dialog.updateProgress(dialog.getContext().getResources()
				.getString(R.string.version_update_wait), 0);
	}

	@Override
	public void onProgress(int percentage, String progress) {
		dialog.updateProgress(progress, percentage);
		// The percentage is appended to the update title, so 42 gives the title followed by
		// "(42%)".
		dialog.setTitle(dialog.getContext().getString(
				R.string.version_update_title)
				+ "(" + percentage + "%)");
	}

	@Override
	public void onFinished() {
		
		UpdateDownloader.getInstance().install(dialog.getContext());
		dialog.cancel();

	}

	@Override
	public void onFailed() {
		ToastUtil.showToast(dialog.activity, R.string.version_update_error);
		dialog.cancel();
	}

	@Override
	public void onCancelled() {
		ToastUtil.showToast(dialog.activity, R.string.version_update_concel);
		dialog.cancel();
	}
}
