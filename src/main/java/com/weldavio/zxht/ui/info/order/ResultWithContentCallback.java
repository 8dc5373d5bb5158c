/*
 * Passes a JSON reply's code, msg and an integer content value to an
 * OrderApi.RemindSellerCallback. Code 1 calls onSuccess with all three values, and any other code
 * calls onFailure with code and msg only. Parse errors are logged, and JsonCallback's own
 * onFailure is forwarded as onStart.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

class ResultWithContentCallback extends JsonCallback {

    ResultWithContentCallback(OrderApi api, OrderApi.RemindSellerCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.RemindSellerCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            // content is read before the code check, so for a failing code it is parsed but then
            // dropped.
            int content = HttpHelper.getInt(json, "content");
            if (code == 1) {
                callback.onSuccess(code, msg, content);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        callback.onStart();
    }

}
