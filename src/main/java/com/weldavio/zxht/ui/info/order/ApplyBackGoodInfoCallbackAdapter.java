package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the seller info, single product and refund reasons shown before a return-goods request.
 */
class ApplyBackGoodInfoCallbackAdapter extends JsonCallback {

	final OrderApi orderApi;
    
    final OrderApi.ApplyBackGoodInfoCallback callback;
    
    ApplyBackGoodInfoCallbackAdapter(OrderApi orderApi, OrderApi.ApplyBackGoodInfoCallback callback) {
        super();
        this.orderApi = orderApi;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(String response) {
    	try {
            Logger.verbose(OrderApi.LOG_TAG, response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            if (code == 1) {//success
                // Every field here is read from the top level of the response, not from a nested
                // content object. sellerName is stored as orderSellerName and orderNum as orderNumber.
                ApplyBackOrderSummary userInfo = new ApplyBackOrderSummary();
                userInfo.orderSellerName = HttpHelper.getString(json, "sellerName");
                userInfo.orderNumber = HttpHelper.getString(json, "orderNum");
                
                OrderProduct product = new OrderProduct();
                product.productId = HttpHelper.getLong(json, "id");
                product.productName = HttpHelper.getString(json, "productName");
                product.productNum = HttpHelper.getLong(json, "count");
                product.productImage = HttpHelper.getString(json, "productImage");
                product.deposits = HttpHelper.getDouble(json, "deposit");
                
                // Stays null when backMoneyReasons is missing or empty, and onSuccess then
                // receives null.
                List<RefundReason> reasons = null;
                JSONArray reasonArray = HttpHelper.getJSONArray(json, "backMoneyReasons");
                if (reasonArray != null && reasonArray.length() > 0) {
                    int length = reasonArray.length();
                    reasons = new ArrayList<RefundReason>();
                    for (int i = 0; i < length; i++) {
                        // An element that is not a JSON object throws here, which abandons the
                        // whole response. In that case the failure path is taken.
                        JSONObject reasonObject = reasonArray.getJSONObject(i);
                        // Empty reason objects are skipped, so the list can be shorter than the
                        // array.
                        if (reasonObject != null && reasonObject.length() > 0) {
                            RefundReason reason = new RefundReason();
                            reason.reasonId = HttpHelper.getLong(reasonObject, "id");
                            reason.describer = HttpHelper.getString(reasonObject, "describer");
                            reason.note = HttpHelper.getString(reasonObject, "note");
                            reasons.add(reason);
                        }
                    }
                }
                callback.onSuccess(code, userInfo, product, reasons);
            } else if (code != 2) {//code 2 is not reported as a failure
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            // Parse errors are logged and handled like a failed request.
            Logger.verbose(OrderApi.LOG_TAG, e.toString());
            e.printStackTrace();
            onFailure();
        }
    }
    
    @Override
    public void onFailure() {
        callback.onStart();
    }
    
}
