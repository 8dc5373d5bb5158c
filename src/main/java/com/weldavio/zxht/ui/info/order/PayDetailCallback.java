package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the pay detail response for an OrderApi.OrderPayCallback: pay amounts from the top level
 * and the delivery address from receiveAddress. Unlike PayDetailTimeoutCallback it reads no
 * timeout.
 */
class PayDetailCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    PayDetailCallback(OrderApi paramOrderApi, OrderApi.OrderPayCallback paramCallback) {
        this.owner = paramOrderApi;
        this.callback = paramCallback;
    }

    @Override
    public void onResponse(String paramString) {
        try {
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject1 = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject1, "code");
            String str = HttpHelper.getString(localJSONObject1, "msg");
            // payMoney and leftMoney are read for every code, but only delivered with code 1.
            OrderInfo localOrderInfo = new OrderInfo();
            localOrderInfo.payMoney= HttpHelper.getDouble(localJSONObject1, "payMoney");
            localOrderInfo.leftMoney= HttpHelper.getDouble(localJSONObject1, "leftMoney");
            if (i == 1) {
                JSONObject localJSONObject2 = HttpHelper.getJSONObject(localJSONObject1, "receiveAddress");
                // Without receiveAddress, onSuccess is still called and the address fields keep
                // the values a new OrderInfo has.
                if (localJSONObject2 != null) {
                    // The address "id" fills addressId.
                    localOrderInfo.addressId = HttpHelper.getLong(localJSONObject2, "id");
                    localOrderInfo.buyerId = HttpHelper.getString(localJSONObject2, "buyerId");
                    localOrderInfo.buyerName= HttpHelper.getString(localJSONObject2, "buyerName");
                    localOrderInfo.receiveName= HttpHelper.getString(localJSONObject2, "receiveName");
                    localOrderInfo.tel= HttpHelper.getString(localJSONObject2, "tel");
                    localOrderInfo.province= HttpHelper.getString(localJSONObject2, "province");
                    localOrderInfo.city= HttpHelper.getString(localJSONObject2, "city");
                    localOrderInfo.county= HttpHelper.getString(localJSONObject2, "county");
                    localOrderInfo.postCode= HttpHelper.getString(localJSONObject2, "postCode");
                    localOrderInfo.detailAddress= HttpHelper.getString(localJSONObject2, "detailAddress");
                    localOrderInfo.cerNum= HttpHelper.getString(localJSONObject2, "cerNum");
                    localOrderInfo.isUploadCer= HttpHelper.getInt(localJSONObject2, "isUploadCer");
                    localOrderInfo.cerUpUrl= HttpHelper.getString(localJSONObject2, "cerUpUrl");
                    localOrderInfo.cerDownUrl= HttpHelper.getString(localJSONObject2, "cerDownUrl");
                    localOrderInfo.isDefault= HttpHelper.getInt(localJSONObject2, "isDefault");
                    localOrderInfo.email= HttpHelper.getString(localJSONObject2, "email");
                }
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
