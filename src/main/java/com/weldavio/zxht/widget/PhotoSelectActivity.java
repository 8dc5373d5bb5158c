/*
 * Dialog-styled activity that gets a cropped photo of a requested size. After views are bound, it
 * reads the width and height extras and makes any touch on the outer layout cancel. The buttons
 * start a camera capture or a gallery crop with the shared crop parameters. The base crop activity
 * then calls back on success, cancel or failure. On success the bitmap is saved as "tmp" under the
 * image directory and returned in the "data" extra with RESULT_OK.
 */
package com.weldavio.zxht.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.weldavio.zxht.R;
import com.weldavio.zxht.util.ImageFileUtils;
import com.weldavio.zxht.widget.photocropper.BasePhotoCropActivity;
import com.weldavio.zxht.widget.photocropper.CropHelper;
import com.weldavio.zxht.widget.photocropper.CropParams;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.dialog_photo)
public class PhotoSelectActivity extends BasePhotoCropActivity {
	public static final int REQUEST_CODE = 1;
	public static final String OUTPUT_WIDTH = "output_width";
	public static final String OUTPUT_HEIGHT = "output_height";

	@ViewById(R.id.outter)
	public RelativeLayout mLayout;

	private int outputHeight;
	private int outputWidth;

	/**
	 * One instance is reused across calls. Its uri is the capture target and is also the source
	 * decoded after cropping.
	 */
	CropParams mCropParams = new CropParams();
	
	@Click(R.id.take_photos)
	public void takePhotos() {
		startActivityForResult(CropHelper.buildCaptureIntent(getCropParams().uri), CropHelper.REQUEST_CAMERA);
	}

	@Click(R.id.select_local_photos)
	public void selectLocalPhotos() {
		startActivityForResult(CropHelper.buildCropFromGalleryIntent(getCropParams()), CropHelper.REQUEST_CROP);
	}
	
	@Click(R.id.cancel)
	public void cancel(){
		setResult(RESULT_CANCELED);
		finish();
	}

	@AfterViews
	public void afterViews() {
		// The defaults apply when the caller passes no size: 450 by 270.
		outputWidth = getIntent().getIntExtra(OUTPUT_WIDTH, 450);
		outputHeight = getIntent().getIntExtra(OUTPUT_HEIGHT, 270);

		// Touching outside the dialog content cancels it
		mLayout.setOnTouchListener(new PhotoSelectTouchListener(this));

	}

	@Override
	public CropParams getCropParams() {
		// Aspect and output use the same numbers, so a 450 by 270 request crops at 450:270 (5:3)
		// and outputs exactly that size. Before afterViews both fields are still 0.
		mCropParams.aspectX = outputWidth;
		mCropParams.aspectY = outputHeight;
		mCropParams.outputX = outputWidth;
		mCropParams.outputY = outputHeight;
		return mCropParams;
	}


	@Override
	public void onPhotoCropped(Uri uri) {
		// Decodes from mCropParams.uri, not from the uri argument.
		Bitmap bitmap = CropHelper.decodeUriAsBitmap(this, mCropParams.uri);
		String dir = ImageFileUtils.getStoragePath() + this.getString(R.string.image_dir);
		String fileName = "tmp";
		ImageFileUtils.saveBitmap(bitmap, dir, fileName);
		// The bitmap goes back on the launching intent itself, under the "data" key.
		this.setResult(RESULT_OK, getIntent().putExtra("data", bitmap));
		this.finish();
	}
	
	@Override
	public void onCropCancel() {
		Toast.makeText(this, "\u53d6\u6d88\u622a\u56fe!", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onCropFailed(String message) {
		// The failure toast appends the message passed in by the base class.
		Toast.makeText(this, "\u622a\u56fe\u5931\u8d25:" + message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume and each pause applies the shared home transition animations.
		ActivityAnimation.HomePendingTransitionIn(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityAnimation.HomePendingTransitionOut(this);
	}
}
