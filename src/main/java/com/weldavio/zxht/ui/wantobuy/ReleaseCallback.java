/*
 * Turns the releaseAskToBuy response into a ResultCallback outcome: code 1 gives onSuccess with
 * the server msg, any other code gives onFailure.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ReleaseCallback extends JsonCallback {

	final AskToBuyApi api;
	final AskToBuyApi.ResultCallback callback;

	ReleaseCallback(AskToBuyApi api, final AskToBuyApi.ResultCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onSuccess(String result) {
		try {

			Logger.verbose(AskToBuyApi.TAG, result);

			JSONObject json = new JSONObject(result);
			int code = HttpHelper.getInt(json, "code");
			String msg = HttpHelper.getString(json, "msg");

			if (code == 1) {
				callback.onSuccess(code, msg);
			} else {
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			// A JSONException is only logged and printed; no callback method runs, so the caller
			// receives no outcome for that response.
			Logger.verbose(AskToBuyApi.TAG, e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onNetworkError() {
		callback.onNetworkError();
	}

}
