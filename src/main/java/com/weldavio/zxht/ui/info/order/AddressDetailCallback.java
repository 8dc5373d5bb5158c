/*
 * Turns a JSON reply describing one return address into a ReturnAddress and hands it to an
 * OrderApi.ReturnGoodCallback. onResponse logs the raw text, parses it and branches on the
 * top-level code. Code 1 builds the address, and any other code forwards code and msg to
 * onFailure. JsonCallback's own argument-free onFailure is routed to the callback's onStart. The
 * api field is stored but not read here.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import org.json.JSONException;
import org.json.JSONObject;

class AddressDetailCallback extends JsonCallback {

    AddressDetailCallback(OrderApi api, OrderApi.ReturnGoodCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.ReturnGoodCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            // Text that is not a JSON object makes this throw JSONException; the catch below only
            // logs it, so neither onSuccess nor onFailure is called for such a reply.
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {
                ReturnAddress address = new ReturnAddress();
                // The address fields sit at the top level of the reply, beside code and msg, not
                // inside a nested object.
                address.id = HttpHelper.getLong(json, "id");
                address.sellerId = HttpHelper.getString(json, "sellerId");
                address.returnName = HttpHelper.getString(json, "returnName");
                address.mobile = HttpHelper.getString(json, "mobile");
                address.detailAddress = HttpHelper.getString(json, "detailAddress");
                address.postCode = HttpHelper.getString(json, "postCode");
                address.identityCode = HttpHelper.getString(json, "identityCode");
                address.isUpIdentity = HttpHelper.getInt(json, "isUpIdentity");
                address.identityUp = HttpHelper.getString(json, "identityUp");
                address.identityDown = HttpHelper.getString(json, "identityDown");
                // The key is read in all lowercase, "isdefault", and the lookup matches only that
                // spelling.
                address.isDefault = HttpHelper.getInt(json, "isdefault");
                address.country = HttpHelper.getString(json, "country");
                address.county = HttpHelper.getString(json, "county");
                address.city = HttpHelper.getString(json, "city");
                address.phone = HttpHelper.getString(json, "phone");
                address.company = HttpHelper.getString(json, "company");
                address.describer = HttpHelper.getString(json, "describer");
                address.sellerDetail = HttpHelper.getString(json, "sellerDetail");
                address.sellerName = HttpHelper.getString(json, "sellerName");
                address.email = HttpHelper.getString(json, "email");

                callback.onSuccess(code, address);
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
        // The hook carries no code or message, so it is reported through the callback's onStart
        // rather than through its onFailure(code, msg).
        callback.onStart();
    }

}
