package com.weldavio.zxht.widget.photocropper;

import android.net.Uri;

/**
 * What a crop asks for: the file the picture goes to, the crop box's aspect and the output size
 * in pixels.
 */
public class CropParams {
	public Uri uri = CropHelper.buildUri();
	public int aspectX = 1;
	public int aspectY = 1;
	public int outputX = 300;
	public int outputY = 300;
}
