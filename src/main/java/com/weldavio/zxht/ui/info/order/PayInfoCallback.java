/*
 * Reads payment info for an order into an OrderInfo and passes it to an OrderApi.OrderPayCallback.
 * Only code 1 builds the object. Other codes go to onFailure with msg, parse errors are only
 * logged, and JsonCallback's onFailure becomes the callback's onStart.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

class PayInfoCallback extends JsonCallback {

    PayInfoCallback(OrderApi api, OrderApi.OrderPayCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.OrderPayCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                OrderInfo info = new OrderInfo();
                // Only five fields are set: total amount, remaining amount, remaining pay time,
                // mobile and platform pay id. The remaining OrderInfo fields, such as address and
                // product number, keep whatever OrderInfo starts with.
                info.totalMoney = HttpHelper.getDouble(json, "totalMoney");
                info.leftMoney = HttpHelper.getDouble(json, "leftMoney");
                info.leftPayTime = HttpHelper.getLong(json, "leftPayTime");
                info.mobile = HttpHelper.getString(json, "mobile");
                info.platFormPayId = HttpHelper.getLong(json, "platFormPayId");
                callback.onSuccess(code, info);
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
