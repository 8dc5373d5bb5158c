/*
 * Reports a plain code-and-message reply to an OrderApi.ApplyBackCallback. onResponse parses the
 * reply and picks the callback method, and a failed request is passed on through onFailure.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses a reply as a code and message. Only code 1 counts as success; any other code goes to
 * onFailure with the server's message.
 */
class AddAppraiseCallbackAdapter extends JsonCallback {

    AddAppraiseCallbackAdapter(OrderApi api, OrderApi.ApplyBackCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.ApplyBackCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                callback.onSuccess(code, msg);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON is only logged, so the callback gets neither
            // onSuccess nor onFailure.
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        // When the request fails, the callback's onStart is called instead of its onFailure, so no
        // code or message reaches it.
        callback.onStart();
    }
}
