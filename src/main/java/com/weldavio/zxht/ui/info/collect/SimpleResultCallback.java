/*
 * Reports the result of a single action from its code and msg. Code 1 calls onSuccess with the
 * message, and every other code, including 2, calls onFailure. A JSONException is only logged and
 * no listener method is called. A transport failure reaches the listener as onUnauthorized.
 */
package com.weldavio.zxht.ui.info.collect;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class SimpleResultCallback extends JsonCallback {
    final CollectApi api;
    final CollectApi.ActionResultListener listener;

    SimpleResultCallback(CollectApi api, CollectApi.ActionResultListener listener) {
        this.api = api;
        this.listener = listener;
    }

    @Override
    public void onResponse(String result) {

        try {
            Logger.verbose("InfoCollectApi", result);
            JSONObject json = new JSONObject(result);

            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");

            if (code == 1) {

                listener.onSuccess(code, msg);

            } else {

                listener.onFailure(code, msg);

            }

        } catch (JSONException e) {
            Logger.verbose("InfoCollectApi", e.toString());
            e.printStackTrace();

        }
    }

    @Override
    public void onFailure() {
        listener.onUnauthorized();
    }

}
