package com.weldavio.zxht.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.http.Header;
import org.json.JSONObject;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.config.ApiConfig;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.wantobuy.UploadedPicture;

/**
 * Uploads a bitmap as the PNG file part "urlfile" to an attachment path of the upload server
 * (ApiConfig.UPLOAD_IMG_BASE_PATH, or baseUrl while that is not set). The handler gets
 * {@link #MSG_SUCCESS} with the UploadedPicture read from the reply, or {@link #MSG_FAILURE};
 * arg1 carries the caller's slot.
 */
public class FileUploader {

	public static final int MSG_SUCCESS = 1;

	public static final int MSG_FAILURE = 0;

	private static final String TAG = "FileUploader";

	private static final AsyncHttpClient client = new AsyncHttpClient();

	static {
		client.setTimeout(20000);
	}

	/**
	 * Same as {@link #upload(Context, String, String, Bitmap, Handler, int)} with slot 0.
	 */
	public static void upload(Context context, String path, String fileName, Bitmap bitmap,
			Handler handler) {
		upload(context, path, fileName, bitmap, handler, 0);
	}

	/**
	 * Same as {@link #upload(Context, String, String, Bitmap, Handler, int)} with slot 0.
	 */
	public static void uploadFile(Context context, String path, String fileName, Bitmap bitmap,
			Handler handler) {
		upload(context, path, fileName, bitmap, handler, 0);
	}

	/**
	 * Posts bitmap under fileName to path and reports to handler on the calling thread's looper.
	 * The reply's id, name and address become picId, name and url (name falls back to fileName),
	 * createUser and createdIp become filePath and thumbUrl. The bitmap is not recycled.
	 */
	public static void upload(Context context, String path, final String fileName, Bitmap bitmap,
			final Handler handler, final int slot) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		RequestParams params = new RequestParams();
		params.put("urlfile", new ByteArrayInputStream(out.toByteArray()), fileName, "image/png");
		String base = TextUtils.isEmpty(ApiConfig.UPLOAD_IMG_BASE_PATH) ? ApiConfig.baseUrl
				: ApiConfig.UPLOAD_IMG_BASE_PATH;
		client.post(context, base + path, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] body) {
				UploadedPicture picture = new UploadedPicture();
				try {
					JSONObject json = new JSONObject(new String(body, "UTF-8"));
					picture.picId = Long.parseLong(json.getString("id"));
					picture.name = json.optString("name", fileName);
					picture.url = json.getString("address");
					picture.filePath = json.optString("createUser", null);
					picture.thumbUrl = json.optString("createdIp", null);
				} catch (Exception e) {
					Logger.error(TAG, "bad upload reply: " + e);
					handler.sendMessage(handler.obtainMessage(MSG_FAILURE, slot, 0));
					return;
				}
				Message msg = handler.obtainMessage(MSG_SUCCESS, slot, 0, picture);
				handler.sendMessage(msg);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
				Logger.error(TAG, "upload failed: " + statusCode + " " + error);
				handler.sendMessage(handler.obtainMessage(MSG_FAILURE, slot, 0));
			}
		});
	}
}
