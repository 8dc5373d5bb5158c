package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same shape as PayDetailCallback plus a timeout field. Pay amounts are at the top level and the
 * delivery address is under receiveAddress.
 */
class PayDetailTimeoutCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    PayDetailTimeoutCallback(OrderApi paramOrderApi, OrderApi.OrderPayCallback paramCallback) {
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
            // payMoney, leftMoney and timeout are parsed before the code check. The OrderInfo only
            // reaches the caller when code is 1; on failure it is dropped.
            OrderInfo localOrderInfo = new OrderInfo();
            localOrderInfo.payMoney = HttpHelper.getDouble(localJSONObject1, "payMoney");
            localOrderInfo.leftMoney = HttpHelper.getDouble(localJSONObject1, "leftMoney");
            localOrderInfo.timeout = HttpHelper.getLong(localJSONObject1, "timeout");
            if (i == 1) {
                JSONObject localJSONObject2 = HttpHelper.getJSONObject(localJSONObject1, "receiveAddress");
                // A missing receiveAddress still counts as success. The address fields then stay
                // as a new OrderInfo has them, so callers must not take addressId as set.
                if (localJSONObject2 != null) {
                    // The address "id" goes into addressId, not an order id.
                    localOrderInfo.addressId = HttpHelper.getLong(localJSONObject2, "id");
                    localOrderInfo.buyerId = HttpHelper.getString(localJSONObject2, "buyerId");
                    localOrderInfo.buyerName = HttpHelper.getString(localJSONObject2, "buyerName");
                    localOrderInfo.receiveName = HttpHelper.getString(localJSONObject2, "receiveName");
                    localOrderInfo.tel = HttpHelper.getString(localJSONObject2, "tel");
                    localOrderInfo.province = HttpHelper.getString(localJSONObject2, "province");
                    localOrderInfo.city= HttpHelper.getString(localJSONObject2, "city");
                    localOrderInfo.county= HttpHelper.getString(localJSONObject2, "county");
                    localOrderInfo.postCode= HttpHelper.getString(localJSONObject2, "postCode");
                    localOrderInfo.detailAddress= HttpHelper.getString(localJSONObject2, "detailAddress");
                    localOrderInfo.cerNum= HttpHelper.getString(localJSONObject2, "cerNum");
                    localOrderInfo.isUploadCer = HttpHelper.getInt(localJSONObject2, "isUploadCer");
                    localOrderInfo.cerUpUrl= HttpHelper.getString(localJSONObject2, "cerUpUrl");
                    localOrderInfo.cerDownUrl = HttpHelper.getString(localJSONObject2, "cerDownUrl");
                    localOrderInfo.isDefault= HttpHelper.getInt(localJSONObject2, "isDefault");
                    localOrderInfo.email = HttpHelper.getString(localJSONObject2, "email");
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
