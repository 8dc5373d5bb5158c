package com.weldavio.zxht.ui.account;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class AccountResponseHandler extends JsonCallback {
	final AccountApi api;
	final AccountApi.ResultCallback callback;

	AccountResponseHandler(AccountApi api, AccountApi.ResultCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onResponse(String t) {
		try {
			Logger.verbose("AccountApi", t);
			JSONObject j = new JSONObject(t);
			// getInt throws when "code" is missing or not a number; the reply is then logged
			// and reported as a failure.
			final int code = j.getInt("code");
			final String msg = HttpHelper.getString(j, "msg");
			String content = null;
			try {
				content = HttpHelper.getString(j, "content");
			} catch (Exception e) {
				// there could be no content in some response...
			}

			// Only code 1 counts as success; content may be null.
			if (code == 1) {// success
				callback.onSuccess(code, msg, content);
			} else {
				callback.onError(code, msg);
			}

		} catch (JSONException e) {
			Logger.verbose("AccountApi", e.toString());

			e.printStackTrace();
			callback.onFailure();
		}
	}

	@Override
	public void onFailure() {
		callback.onFailure();
	}
}
