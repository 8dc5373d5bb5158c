/*
 * Turns the shareProduct response into a ShareCallback outcome: code 1 gives onSuccess with the
 * server msg, other codes give onFailure.
 */
package com.weldavio.zxht.ui.wantobuy;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONObject;

/**
 * 分享商品回调
 * 
 * 
 */
class ShareProductCallback extends JsonCallback {

	final AskToBuyApi api;
	final AskToBuyApi.ShareCallback callback;

	ShareProductCallback(AskToBuyApi api, final AskToBuyApi.ShareCallback callback) {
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
		} catch (Exception ex) {
			// This catches any Exception, including one thrown from inside the callback itself,
			// and only logs it; no stack trace is printed and no callback method runs.
			Logger.verbose(AskToBuyApi.TAG, ex.toString());
		}

	}

	@Override
	public void onNetworkError() {
		callback.onNetworkError();
	}

}
