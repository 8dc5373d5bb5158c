/*
 * Fills an OrderInfo from a flat order reply for an OrderApi.OrderPayCallback; all values sit at
 * the top level beside code and msg, not in a nested object. Code 1 sends the filled OrderInfo to
 * onSuccess, and any other code sends code and msg to onFailure. A body that fails to parse is
 * only logged, and neither method runs.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderSummaryCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    OrderSummaryCallback(OrderApi owner, OrderApi.OrderPayCallback callback) {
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
            if (code == 1) {
                OrderInfo orderInfo = new OrderInfo();
                // The server message is also kept on the object, so onSuccess receivers get it
                // without a separate argument.
                orderInfo.msg = msg;
                orderInfo.phoneNum = HttpHelper.getString(json, "phoneNum");
                orderInfo.deposit = HttpHelper.getDouble(json, "deposit");
                orderInfo.productNum = HttpHelper.getLong(json, "productNum");
                orderInfo.directProductId = HttpHelper.getLong(json, "directProductId");
                orderInfo.type = HttpHelper.getInt(json, "type");
                // buyerId is read as a string, while productNum and directProductId above are
                // longs.
                orderInfo.buyerId = HttpHelper.getString(json, "buyerId");
                orderInfo.orderOrigin = HttpHelper.getInt(json, "orderOrigin");
                orderInfo.specificationDescriber = HttpHelper.getString(json, "specificationDescriber");
                orderInfo.orderNum = HttpHelper.getString(json, "orderNum");
                orderInfo.leftMoney = HttpHelper.getDouble(json, "leftMoney");
                this.callback.onSuccess(code, orderInfo);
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
