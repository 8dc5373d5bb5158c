/*
 * Parses a payment-detail reply into an OrderInfo for an OrderApi.OrderPayCallback. It reads
 * payMoney, leftMoney and a "timeout" value from the top level and, on code 1, the receiving
 * address from "receiveAddress". Code 1 delivers the OrderInfo to onSuccess, and other codes
 * deliver code and msg to onFailure. A body that fails to parse is only logged, and no callback
 * method runs.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PayDetailTimeoutCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderPayCallback callback;

    PayDetailTimeoutCallback(OrderApi owner, OrderApi.OrderPayCallback callback) {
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
            // A fresh OrderInfo is made for each response, so no values carry over from an earlier
            // reply.
            OrderInfo orderInfo = new OrderInfo();
            orderInfo.payMoney = HttpHelper.getDouble(json, "payMoney");
            orderInfo.leftMoney = HttpHelper.getDouble(json, "leftMoney");
            // timeout is the one value this parser adds over PayDetailCallback. Like the amounts,
            // it is read before the code check and is lost when the code is not 1.
            orderInfo.timeout = HttpHelper.getLong(json, "timeout");
            if (code == 1) {
                JSONObject address = HttpHelper.getJSONObject(json, "receiveAddress");
                // When the reply has no "receiveAddress", the address fields stay at their initial
                // values and success is still reported.
                if (address != null) {
                    // The address object's "id" key is stored as addressId.
                    orderInfo.addressId = HttpHelper.getLong(address, "id");
                    orderInfo.buyerId = HttpHelper.getString(address, "buyerId");
                    orderInfo.buyerName = HttpHelper.getString(address, "buyerName");
                    orderInfo.receiveName = HttpHelper.getString(address, "receiveName");
                    orderInfo.tel = HttpHelper.getString(address, "tel");
                    orderInfo.province = HttpHelper.getString(address, "province");
                    orderInfo.city= HttpHelper.getString(address, "city");
                    orderInfo.county= HttpHelper.getString(address, "county");
                    orderInfo.postCode= HttpHelper.getString(address, "postCode");
                    orderInfo.detailAddress= HttpHelper.getString(address, "detailAddress");
                    orderInfo.cerNum= HttpHelper.getString(address, "cerNum");
                    orderInfo.isUploadCer = HttpHelper.getInt(address, "isUploadCer");
                    orderInfo.cerUpUrl= HttpHelper.getString(address, "cerUpUrl");
                    orderInfo.cerDownUrl = HttpHelper.getString(address, "cerDownUrl");
                    orderInfo.isDefault= HttpHelper.getInt(address, "isDefault");
                    orderInfo.email = HttpHelper.getString(address, "email");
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
