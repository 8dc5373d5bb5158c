/*
 * Turns the JSON reply of a product-count request into one call on a
 * FlashSaleApi.ProductNumCallback. A code of 1 delivers the count, any other code delivers the
 * server message, and a transport error goes to the network-error method.
 */
package com.weldavio.zxht.ui.shopping;

import org.json.JSONException;
import org.json.JSONObject;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

class FetchProductNumCallback extends JsonCallback {
    final FlashSaleApi owner;
    final FlashSaleApi.ProductNumCallback callback;

    FetchProductNumCallback(FlashSaleApi owner, FlashSaleApi.ProductNumCallback cb) {
        super();
        this.owner = owner;
        this.callback = cb;
    }

    @Override
    public void onResponse(String json) {
        try {
            Logger.verbose("FrashSaleApi", json);
            // parse json data
            JSONObject o = new JSONObject(json);
            int code = HttpHelper.getInt(o, "code");
            String error = HttpHelper.getString(o, "msg");
            long count = HttpHelper.getLong(o, "content");
            // callback
            if (code == 1) {
                callback.onNumLoaded(code, count);
            } else {
                callback.onFailure(code, error);
            }
        } catch (JSONException e) {
            // A body that is not valid JSON is only logged and printed, and no callback method is
            // called.
            Logger.verbose("FrashSaleApi", e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onError() {
        // A transport error is reported as onProductNumNetworkError rather than onFailure.
        callback.onProductNumNetworkError();
    }
}
