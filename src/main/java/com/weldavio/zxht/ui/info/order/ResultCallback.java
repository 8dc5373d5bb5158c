/*
 * Relays a reply that carries only code and msg to an OrderApi.ApplyBackCallback such as
 * OrderCallbackHandler. Code 1 goes to onSuccess and anything else goes to onFailure, both with
 * the server message. A body that fails to parse is only logged, and neither method runs.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class ResultCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.ApplyBackCallback callback;

    ResultCallback(OrderApi owner, OrderApi.ApplyBackCallback callback) {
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
            // The success call passes msg along too, though OrderCallbackHandler ignores it.
            if (code == 1) {
                this.callback.onSuccess(code, msg);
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
