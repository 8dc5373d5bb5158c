/*
 * Builds an OrderInfo from a JSON reply that combines payment amounts with an optional receive
 * address, and hands it to an OrderApi.OrderPayCallback. The payment fields come from the top
 * level of the reply, and the address fields come from a nested receiveAddress object read only
 * for code 1. Other codes go to onFailure with msg, parse errors are only logged, and
 * JsonCallback's onFailure becomes onStart.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

class PayInfoWithAddressCallback extends JsonCallback {

    PayInfoWithAddressCallback(OrderApi api, OrderApi.OrderPayCallback callback) {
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
            // The payment fields are filled before the code is checked, so they are parsed even
            // for a failing code, although only onSuccess receives the object.
            OrderInfo info = new OrderInfo();
            info.totalMoney = HttpHelper.getDouble(json, "totalMoney");
            info.leftMoney = HttpHelper.getDouble(json, "leftMoney");
            info.leftPayTime = HttpHelper.getLong(json, "leftPayTime");
            info.specification = HttpHelper.getString(json, "specification");
            info.mobile = HttpHelper.getString(json, "mobile");
            info.productNum = HttpHelper.getLong(json, "productNum");
            info.platFormPayId = HttpHelper.getLong(json, "platFormPayId");
            if (code == 1) {
                JSONObject content = HttpHelper.getJSONObject(json, "receiveAddress");
                // A missing receiveAddress still reports success, with the address fields of info
                // left unset, so callers must handle an OrderInfo that has no address.
                if (content != null) {
                    // The address object's "id" fills receiveAddressId, and buyerId is read here
                    // as a string.
                    info.receiveAddressId = HttpHelper.getLong(content, "id");
                    info.buyerId = HttpHelper.getString(content, "buyerId");
                    info.buyerName = HttpHelper.getString(content, "buyerName");
                    info.receiveName = HttpHelper.getString(content, "receiveName");
                    info.tel = HttpHelper.getString(content, "tel");
                    info.province = HttpHelper.getString(content, "province");
                    info.city = HttpHelper.getString(content, "city");
                    info.county = HttpHelper.getString(content, "county");
                    info.postCode = HttpHelper.getString(content, "postCode");
                    info.detailAddress = HttpHelper.getString(content, "detailAddress");
                    info.cerNum = HttpHelper.getString(content, "cerNum");
                    info.isUploadCer = HttpHelper.getInt(content, "isUploadCer");
                    info.cerUpUrl = HttpHelper.getString(content, "cerUpUrl");
                    info.cerDownUrl = HttpHelper.getString(content, "cerDownUrl");
                    // This key is camel-case "isDefault", and the lookup matches only that
                    // spelling.
                    info.isDefault = HttpHelper.getInt(content, "isDefault");
                    info.email = HttpHelper.getString(content, "email");
                }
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
