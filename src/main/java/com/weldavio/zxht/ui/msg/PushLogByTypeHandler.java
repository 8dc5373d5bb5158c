/*
 * Parses one page of the push log for a single message type into MessageInfoEntity objects and
 * passes them to MsgListCallback.onSuccess. Unlike the latest-push-log handlers, it neither saves
 * entries locally nor sets userId. Code 2 yields no callback and other codes go to onFailure.
 * Parse errors and transport failures both go to onNetworkError.
 */
package com.weldavio.zxht.ui.msg;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PushLogByTypeHandler extends JsonCallback {
	final MessageApi api;
	final MessageApi.MsgListCallback callback;

	PushLogByTypeHandler(MessageApi api,MessageApi.MsgListCallback callback) {
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onResponse(String response) {
		try {
			Logger.verbose(MessageApi.TAG, response);
			JSONObject obj = new JSONObject(response);
			int code = HttpHelper.getInt(obj, "code");
			String msg = HttpHelper.getString(obj, "msg");
			if (code == 1) {
				JSONArray array = HttpHelper.getJSONArray(obj, "content");
				List<MessageInfoEntity> results = new ArrayList<MessageInfoEntity>();
				// An absent or empty content array still reports success, with an empty list.
				if (array != null && array.length() != 0) {
					for (int i = 0, length = array.length(); i < length; ++i) {
						JSONObject o = array.getJSONObject(i);
						MessageInfoEntity m = new MessageInfoEntity();
						// Field mapping matches the latest-push-log handlers: id becomes msg_id
						// and the seller fields become the sender fields.
						m.msg_id = HttpHelper.getLong(o, "id");
						m.senderId = HttpHelper.getLong(o, "sellerId");
						m.senderName = HttpHelper.getString(o, "sellerName");
						m.senderHead = HttpHelper.getString(o, "sellerHead");
						m.msgTitle = HttpHelper.getString(o, "msgTitle");
						m.msgType = HttpHelper.getString(o, "msgType");
						m.msgNum = HttpHelper.getLong(o, "msgNum");
						m.pushKey = HttpHelper.getString(o, "pushKey");
						m.date = HttpHelper.getString(o, "date");
						m.time = HttpHelper.getString(o, "time");
						m.content = HttpHelper.getString(o, "content");
						results.add(m);
					}
				}
				callback.onSuccess(code, results);
			} else if (code == 2) {
			} else {
				// Any code other than 1 and 2 reaches onFailure; code 2 returns without calling
				// the callback.
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A JSON error is reported through onNetworkError, the same method used for transport
			// failures.
			callback.onNetworkError();
		}
	}

	@Override
	public void onError() {
		callback.onNetworkError();
	}
}
