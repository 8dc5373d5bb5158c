/*
 * Reports the outcome of an order submit-and-pay request to an OrderPayListener. Replies with code
 * 1 go to onSuccess with their content string, and every other code goes to onFailure with msg.
 */
package com.weldavio.zxht.ui.pay;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitOrderPayCallback extends JsonCallback {
	final PayApi api;
	final PayApi.OrderPayListener listener;
	SubmitOrderPayCallback(PayApi api, PayApi.OrderPayListener listener){
		this.api = api;
		this.listener = listener;
	}

	@Override
	public void onResponse(String json) {
		try {
			Logger.verbose(PayApi.tag, json);

			JSONObject jObject = new JSONObject(json);

			int code = HttpHelper.getInt(jObject, "code");
			String msg = HttpHelper.getString(jObject, "msg");
			String content = HttpHelper.getString(jObject, "content");

			// content is read for every reply, but it is handed on only when code is 1.
			if (code == 1)
				listener.onSuccess(code, msg, content);
			else
				listener.onFailure(code, msg);

		} catch (JSONException e) {
			// Unparseable JSON is only logged and printed, so the listener gets no call for that
			// reply.
			Logger.verbose(PayApi.tag, e.toString());
			e.printStackTrace();
		}
	}

	@Override
	public void onError() {
		listener.onError();
	}
}
