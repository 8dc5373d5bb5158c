/*
 * Turns a payment-detail reply into an OrderInfo for an OrderApi.OrderPayCallback. This is the
 * same callback type that OrderSummaryCallback fills, but here it carries amounts and a receiving
 * address instead of order fields. Amounts are read first, the address is copied from
 * "receiveAddress" only on code 1, and the result goes to onSuccess. Other codes go to onFailure
 * with the server message. A body that fails to parse is only logged, and no callback method runs.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PayDetailCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    PayDetailCallback(OrderApi owner, OrderApi.OrderPayCallback callback) {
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
            // The amounts are read before the code check, but onFailure gets only code and msg, so
            // on failure they are dropped.
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.payMoney= HttpHelper.getDouble(json, "payMoney");
            orderInfo.leftMoney= HttpHelper.getDouble(json, "leftMoney");
            if (code == 1) {
                JSONObject address = HttpHelper.getJSONObject(json, "receiveAddress");
                // Without a "receiveAddress" object, the address fields keep OrderInfo's initial
                // values and onSuccess still runs.
                if (address != null) {
                    orderInfo.addressId = HttpHelper.getLong(address, "id");
                    orderInfo.buyerId = HttpHelper.getString(address, "buyerId");
                    orderInfo.buyerName= HttpHelper.getString(address, "buyerName");
                    orderInfo.receiveName= HttpHelper.getString(address, "receiveName");
                    orderInfo.tel= HttpHelper.getString(address, "tel");
                    orderInfo.province= HttpHelper.getString(address, "province");
                    orderInfo.city= HttpHelper.getString(address, "city");
                    orderInfo.county= HttpHelper.getString(address, "county");
                    orderInfo.postCode= HttpHelper.getString(address, "postCode");
                    orderInfo.detailAddress= HttpHelper.getString(address, "detailAddress");
                    // The address "id" becomes addressId as a long, isUploadCer and isDefault are
                    // ints, and every other address field is a string.
                    orderInfo.cerNum= HttpHelper.getString(address, "cerNum");
                    orderInfo.isUploadCer= HttpHelper.getInt(address, "isUploadCer");
                    orderInfo.cerUpUrl= HttpHelper.getString(address, "cerUpUrl");
                    orderInfo.cerDownUrl= HttpHelper.getString(address, "cerDownUrl");
                    orderInfo.isDefault= HttpHelper.getInt(address, "isDefault");
                    orderInfo.email= HttpHelper.getString(address, "email");
                }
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
