/*
 * Turns the reply to OrderApi.loadProductLogDefault into an OrderCounts for an
 * OrderApi.ProductLogCallback. onResponse logs and parses the text and checks the top-level code.
 * For code 1 it reads five integers from the nested content object; any other code passes msg to
 * onFailure.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ProductLogCallbackAdapter extends JsonCallback {

    final OrderApi orderApi;
    
    final OrderApi.ProductLogCallback callback;
    
    ProductLogCallbackAdapter(OrderApi orderApi, OrderApi.ProductLogCallback callback) {
        super();
        this.orderApi = orderApi;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose(OrderApi.LOG_TAG, response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                // The counts sit inside content, one level below code and msg.
                JSONObject content = HttpHelper.getJSONObject(json, "content");
                OrderCounts counts = new OrderCounts();
                // Keys order0 to order4 fill the five fields in this order. For example,
                // {"order0":2,"order1":0,"order2":3,"order3":1,"order4":0} gives waitPayCount 2,
                // waitReceiveCount 3 and waitEvaluateCount 1.
                counts.waitPayCount = HttpHelper.getInt(content, "order0");
                counts.waitSendCount = HttpHelper.getInt(content, "order1");
                counts.waitReceiveCount = HttpHelper.getInt(content, "order2");
                counts.waitEvaluateCount = HttpHelper.getInt(content, "order3");
                counts.refundCount = HttpHelper.getInt(content, "order4");
                callback.onSuccess(code, counts);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // A parse error is logged only, so the callback receives neither counts nor a failure.
            Logger.verbose(OrderApi.LOG_TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure() {
        callback.onStart();
    }
    
}
