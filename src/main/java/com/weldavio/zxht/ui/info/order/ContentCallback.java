/*
 * Relays a submit-order reply to an OrderApi.SubmitOrderFinalCallback. Code 1 passes code, msg and
 * the "content" string to onSuccess, and any other code passes code and msg to onFailure. A body
 * that fails to parse is only logged, and neither onSuccess nor onFailure runs.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ContentCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.SubmitOrderFinalCallback callback;

    ContentCallback(OrderApi owner, OrderApi.SubmitOrderFinalCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String body) {
        try {
            Logger.verbose("OrderApi", body);
            JSONObject json = new JSONObject(body);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            // Read before the code check, but handed on only in the success case.
            String content = HttpHelper.getString(json, "content");
            if (code == 1) {
                this.callback.onSuccess(code,msg,content);
            } else {
                this.callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
