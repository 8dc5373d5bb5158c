package com.weldavio.zxht.widget.photocropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.weldavio.zxht.util.ImageFileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Intents of the system camera and crop screens, and the handling of their results: a taken photo
 * is cropped next, a crop ends at the CropHandler.
 */
public class CropHelper {
	/** Request code of a crop (from the gallery or of a taken photo). */
	public static final int REQUEST_CROP = 127;
	/** Request code of taking a photo. */
	public static final int REQUEST_CAMERA = 128;

	/** The file every crop writes to. */
	public static Uri buildUri() {
		return Uri.fromFile(new File(ImageFileUtils.getStoragePath(), "crop_cache_file.jpg"));
	}

	public static Intent buildCaptureIntent(Uri uri) {
		return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri);
	}

	/** Picks a picture from the gallery and crops it to the params. */
	public static Intent buildCropFromGalleryIntent(CropParams params) {
		return putCropExtras(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), params);
	}

	/** Crops the picture at params.uri (a taken photo) in place. */
	public static Intent buildCropFromUriIntent(CropParams params) {
		return putCropExtras(new Intent("com.android.camera.action.CROP").setDataAndType(params.uri, "image/*"), params);
	}

	private static Intent putCropExtras(Intent intent, CropParams params) {
		return intent.putExtra("crop", "true")
				.putExtra("aspectX", params.aspectX)
				.putExtra("aspectY", params.aspectY)
				.putExtra("outputX", params.outputX)
				.putExtra("outputY", params.outputY)
				.putExtra("scale", true)
				.putExtra("return-data", false)
				.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
				.putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
	}

	/** Passes a camera or crop result on: a photo goes to cropping, a crop to the handler. */
	public static void handleResult(CropHandler handler, int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CROP && requestCode != REQUEST_CAMERA) {
			return;
		}
		if (resultCode == Activity.RESULT_CANCELED) {
			handler.onCropCancel();
		} else if (resultCode != Activity.RESULT_OK) {
			handler.onCropFailed("result " + resultCode);
		} else if (requestCode == REQUEST_CAMERA) {
			handler.getContext().startActivityForResult(buildCropFromUriIntent(handler.getCropParams()), REQUEST_CROP);
		} else {
			handler.onPhotoCropped(handler.getCropParams().uri);
		}
	}

	/** The picture at the uri, or null when it cannot be read. */
	public static Bitmap decodeUriAsBitmap(Context context, Uri uri) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
