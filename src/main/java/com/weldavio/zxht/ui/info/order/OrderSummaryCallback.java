package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds an OrderInfo from top-level fields of the response, with no content wrapper, for an
 * OrderApi.OrderPayCallback.
 */
class OrderSummaryCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    OrderSummaryCallback(OrderApi paramOrderApi, OrderApi.OrderPayCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject, "code");
            String str = HttpHelper.getString(localJSONObject, "msg");
            // Fields are read only when code is 1; on any other code no OrderInfo is built.
            if (i == 1) {
                OrderInfo localOrderInfo = new OrderInfo();
                // Unlike the other callbacks, the server message is kept on the success object as
                // well.
                localOrderInfo.msg = str;
                localOrderInfo.phoneNum = HttpHelper.getString(localJSONObject, "phoneNum");
                localOrderInfo.deposit = HttpHelper.getDouble(localJSONObject, "deposit");
                localOrderInfo.productNum = HttpHelper.getLong(localJSONObject, "productNum");
                localOrderInfo.directProductId = HttpHelper.getLong(localJSONObject, "directProductId");
                localOrderInfo.type = HttpHelper.getInt(localJSONObject, "type");
                localOrderInfo.buyerId = HttpHelper.getString(localJSONObject, "buyerId");
                localOrderInfo.orderOrigin = HttpHelper.getInt(localJSONObject, "orderOrigin");
                localOrderInfo.specificationDescriber = HttpHelper.getString(localJSONObject, "specificationDescriber");
                localOrderInfo.orderNum = HttpHelper.getString(localJSONObject, "orderNum");
                localOrderInfo.leftMoney = HttpHelper.getDouble(localJSONObject, "leftMoney");
                this.callback.onSuccess(i, localOrderInfo);
            } else {
                this.callback.onFailure(i, str);
            }
        } catch (JSONException localJSONException) {
            Logger.verbose("OrderApi", localJSONException.toString());
            localJSONException.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
