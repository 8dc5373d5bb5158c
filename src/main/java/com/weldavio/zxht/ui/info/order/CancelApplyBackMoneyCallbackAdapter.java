/*
 * Turns the reply that OrderApi.cancelApplyBackMoney receives into calls on an
 * OrderApi.ApplyBackCallback. onResponse logs the text, parses it as a JSON object, and reads code
 * and msg from its top level before choosing success or failure.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

class CancelApplyBackMoneyCallbackAdapter extends JsonCallback {

	final OrderApi orderApi;
    
    final OrderApi.ApplyBackCallback callback;
    
    CancelApplyBackMoneyCallbackAdapter(OrderApi orderApi, OrderApi.ApplyBackCallback callback) {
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
            // Only code 1 is success; any other value, such as 0 or 2, goes to onFailure together
            // with the server's msg.
            if (code == 1) {//success
                callback.onSuccess(code, msg);
            } else {//failure
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // A JSONException is logged and swallowed, so neither onSuccess nor onFailure runs for
            // that reply.
            Logger.verbose(OrderApi.LOG_TAG, e.toString());
            e.printStackTrace();
        }
    }
    
    @Override
    public void onFailure() {
        callback.onStart();
    }
    
}
