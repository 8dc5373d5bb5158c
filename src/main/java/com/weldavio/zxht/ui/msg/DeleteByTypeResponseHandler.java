/*
 * Parses the JSON reply of the delete-by-type request and reports the result to a
 * MessageApi.DeleteTypeCallback. Code 1 goes to onSuccess and any other code goes to onFailure
 * with the server's msg. A reply that fails to parse goes to onFailure with code 0 and a local
 * string, and a transport failure goes to onNetworkError.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.weldavio.zxht.R;
import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONObject;

class DeleteByTypeResponseHandler extends JsonCallback {
	/**
	 * Stored but not read anywhere in this class.
	 */
	final MessageApi api;
	final MessageApi.DeleteTypeCallback callback;
	final Context context;

	DeleteByTypeResponseHandler(MessageApi api,
			MessageApi.DeleteTypeCallback callback, Context context) {
		this.api = api;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(String response) {
		try {
			Logger.verbose(MessageApi.TAG, response);
			JSONObject obj = new JSONObject(response);
			int code = HttpHelper.getInt(obj, "code");
			String msg = HttpHelper.getString(obj, "msg");
			if (code == 1) {
				callback.onSuccess(code, msg);
			} else {
				callback.onFailure(code, msg);
			}
		} catch (Exception e) {
			Logger.verbose(MessageApi.TAG, e + "");
			callback.onFailure(0, context.getString(R.string.msg_dialog_remove_exception));
		}
	}

	@Override
	public void onError() {
		callback.onNetworkError();
	}
}
