/*
 * Callback contract for a photo crop: receives the cropped Uri, a cancel or failure message, and
 * supplies crop params and the activity.
 */
package com.weldavio.zxht.widget.photocropper;

import android.app.Activity;
import android.net.Uri;

public interface CropHandler {
	
	public void onPhotoCropped(Uri uri);
	public void onCropCancel();
	public void onCropFailed(String message);
	
	public CropParams getCropParams();
	
	public Activity getContext();	
}
