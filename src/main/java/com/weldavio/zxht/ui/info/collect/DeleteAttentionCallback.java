/*
 * Turns the delete-attention reply into one listener call: code 1 calls onSuccess with the server
 * message, every other code calls onFailure, and unauthorized is forwarded as is. A reply that is
 * not valid JSON is only logged, and no listener method runs for it.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAttentionCallback extends JsonCallback {
	
	final CollectApi api;
	final CollectApi.ActionResultListener listener;
	
	DeleteAttentionCallback(CollectApi api, CollectApi.ActionResultListener listener) {
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(String response) {
		try {
			Logger.verbose(CollectApi.TAG, response);
			JSONObject jsonObject = new JSONObject(response);

			int code = HttpHelper.getInt(jsonObject, "code");
			String msg = HttpHelper.getString(jsonObject, "msg");

			if (code == 1) {
				listener.onSuccess(code, msg);
			} else {
				listener.onFailure(code, msg);
			}
		} catch (JSONException e) {
			Logger.verbose(CollectApi.TAG, e.toString());
			e.printStackTrace();
		}
	}
	
	@Override
	public void onUnauthorized() {
		listener.onUnauthorized();
	}
}
