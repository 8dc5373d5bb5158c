package com.weldavio.zxht.widget.photocropper;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen that takes or picks a photo and crops it: the camera and crop results reach the
 * subclass's CropHandler methods.
 */
public abstract class BasePhotoCropActivity extends Activity implements CropHandler {

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	@Override
	public Activity getContext() {
		return this;
	}
}
