/*
 * Turns the pay-parameter reply into plain arguments for an OrderApi.OrderPayParamCallback instead
 * of building one object from it. All values are read from the top level of the reply. A code
 * other than 1 sends code and msg to onFailure, and JsonCallback's own onFailure is passed on as
 * onStart. A reply that fails to parse is only logged. The api field is stored but not read here.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the order's pay parameters (/orderpayparam) when code is 1 and passes them on separately.
 */
class OrderPayParamCallbackAdapter extends JsonCallback {

    OrderPayParamCallbackAdapter(OrderApi api, OrderApi.OrderPayParamCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.OrderPayParamCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                Double deposit = HttpHelper.getDouble(json, "deposit");
                // The ids are read as longs, but orderNum below is read as a string.
                long receiveAddressId = HttpHelper.getLong(json, "receiveAddressId");
                long buyerId = HttpHelper.getLong(json, "buyerId");
                long productId = HttpHelper.getLong(json, "productId");
                // read but not passed on to the callback
                long productNum = HttpHelper.getLong(json, "productNum");
                int type = HttpHelper.getInt(json, "type");
                int orderOrigin = HttpHelper.getInt(json, "orderOrigin");
                String specificationDescriber = HttpHelper.getString(json, "specificationDescriber");
                long askToBuyId = HttpHelper.getLong(json, "askToBuyId");
                String orderNum = HttpHelper.getString(json, "orderNum");
                // The callback takes ten values by position, starting with code, so a new field
                // needs matching changes to OrderApi.OrderPayParamCallback and to this argument
                // list.
                callback.onSuccess(code, deposit, receiveAddressId, buyerId, productId, type, orderOrigin, specificationDescriber, askToBuyId, orderNum);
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
