/*
 * Handles the POST form of the latest-push-log request, with the same parsing as the GET handler.
 * Each content entry becomes a MessageInfoEntity tagged with the current buyer id and is saved
 * through MsgInfoService before the full list goes to MsgListCallback.onSuccess. Code 2 ends with
 * no callback, other codes go to onFailure, and parse errors go to onNetworkError by way of
 * onError.
 */
package com.weldavio.zxht.ui.msg;

import android.content.Context;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.ui.info.InfoBuyerStorage;
import com.weldavio.zxht.ui.sqlite.service.MsgInfoService;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LastPushLogPostHandler extends JsonCallback {

    final MessageApi api;
    final Context context;
    final MessageApi.MsgListCallback callback;

    LastPushLogPostHandler(MessageApi api,Context context,MessageApi.MsgListCallback callback) {
        this.api = api;
        this.context = context;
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
				// An absent or empty content array still reports success with an empty list.
				if (array != null && array.length() != 0) {
					for (int i = 0, length = array.length(); i < length; ++i) {
						JSONObject o = array.getJSONObject(i);
						MessageInfoEntity m = new MessageInfoEntity();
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
						// Ties the saved row to the buyer stored on the device, not to any field
						// of the reply.
						m.userId = InfoBuyerStorage.getInstance(context).getBuyerId();
						// Saving happens row by row, so a parse error on a later entry leaves the
						// earlier ones stored.
						MsgInfoService.getInstance(context).saveOrUpdate(m);
						results.add(m);
					}
				}
				callback.onSuccess(code, results);
			} else if (code == 2) {
			} else {
				// Any code other than 1 and 2 lands here; code 2 is dropped silently.
				callback.onFailure(code, msg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Goes through onError, so a malformed reply and a transport failure both reach
			// onNetworkError.
			onError();
		}
	}

	@Override
	public void onError() {
		callback.onNetworkError();
	}
}
