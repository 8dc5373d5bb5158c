/*
 * Reads the start-up constants reply for an AccountApi.ConstantsCallback: code 1 passes the
 * content's imgBasePath and uploadImgBasePath, and any other code goes to onError with the code
 * and msg.
 */
package com.weldavio.zxht.ui.account;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ConstantsResponseHandler extends JsonCallback {

	private final AccountApi.ConstantsCallback callback;
	private final AccountApi owner;

	ConstantsResponseHandler(AccountApi owner, AccountApi.ConstantsCallback callback) {

		this.owner = owner;
		this.callback = callback;
	}

	public void onSuccess(String json) {

		// Bad JSON or a missing code field is logged, and the callback then gets onFailure.
		try {
			Logger.verbose("AccountApi", json);
			JSONObject root = new JSONObject(json);
			int code = root.getInt("code");
			String msg = HttpHelper.getString(root, "msg");
			if (code == 1) {
				// A missing content object leaves both paths null rather than throwing, since the
				// HttpHelper getters accept a null object.
				JSONObject obj = HttpHelper.getJSONObject(root, "content");
				String imgBasePath = HttpHelper.getString(obj, "imgBasePath");
				String uploadImgBasePath = HttpHelper.getString(obj, "uploadImgBasePath");
				this.callback.onSuccess(code, msg, imgBasePath, uploadImgBasePath);
			} else {
				this.callback.onError(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose("AccountApi", e.toString());
			e.printStackTrace();
			this.callback.onFailure();
		}
	}

	/**
	 * Overriding onFailure ends JsonCallback's failure chain here, so a failed request reaches the
	 * callback once.
	 */
	public void onFailure() {

		this.callback.onFailure();
	}
}
