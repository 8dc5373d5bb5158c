/*
 * Parses the reply for an OrderApi.BackDepositPageCallback into three independent parts: an order
 * summary from "order", a product list from "products" and a reason list from "reasons". With code
 * 1, all three go to onSuccess together, and each may be null. Other codes go to onFailure with
 * the server message. A body that fails to parse is logged and reported through the callback's
 * onStart.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderProductsCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.BackDepositPageCallback callback;

    OrderProductsCallback(OrderApi owner, OrderApi.BackDepositPageCallback callback) {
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
                JSONObject orderJson = HttpHelper.getJSONObject(json, "order");
                ApplyBackOrderSummary userInfo;
                // An absent or empty "order" object gives a null summary rather than one with null
                // fields. Only sellerName and orderNum are copied.
                if ((orderJson != null) && (orderJson.length() > 0)) {
                    userInfo = new ApplyBackOrderSummary();
                    userInfo.orderSellerName = HttpHelper.getString(orderJson, "sellerName");
                    userInfo.orderNumber = HttpHelper.getString(orderJson, "orderNum");
                }else{
                    userInfo=null;
                }
                JSONArray productArray = HttpHelper.getJSONArray(json, "products");
                List<OrderProduct> products;
                OrderProduct product;
                // Same rule as the summary: a missing or empty "products" array yields null, while
                // an array of only empty objects yields an empty list.
                if ((productArray != null) && (productArray.length() > 0)
                        ){
                    int k = productArray.length();
                     products = new ArrayList<>();
                    for (int m = 0; m < k; m++) {
                        // A non-object element makes getJSONObject throw JSONException, which
                        // aborts all three parts, not just this list.
                        JSONObject productJson = productArray.getJSONObject(m);
                        if ((productJson != null) && (productJson.length() > 0)) {
                            product = new OrderProduct();
                            // The product id comes from the element's "id" key, not a "productId"
                            // key.
                            product.productId = HttpHelper.getLong(productJson, "id");
                            product.productName = HttpHelper.getString(productJson, "productName");
                            product.productNum = HttpHelper.getLong(productJson, "productNum");
                            product.productImage = HttpHelper.getString(productJson, "productImage");
                            product.deposits = HttpHelper.getDouble(productJson, "deposits");
                            products.add(product);
                        }
                    }

                }else{
                    products=null;
                }

                // Reasons are parsed exactly as products are: empty objects are skipped, the
                // result is null when the array is missing or empty, and each entry's "id",
                // "describer" and "note" go into a RefundReason.
                JSONArray reasonArray = HttpHelper.getJSONArray(json, "reasons");
                List<RefundReason> reasons;
                RefundReason reason;
                if ((reasonArray != null) && (reasonArray.length() > 0)
                        ) {
                    int k = reasonArray.length();
                     reasons = new ArrayList<>();
                    for (int m = 0; m < k; m++) {
                        JSONObject reasonJson = reasonArray.getJSONObject(m);
                        if ((reasonJson != null) && (reasonJson.length() > 0)) {
                            reason = new RefundReason();
                            reason.reasonId = HttpHelper.getLong(reasonJson, "id");
                            reason.describer = HttpHelper.getString(reasonJson, "describer");
                            reason.note = HttpHelper.getString(reasonJson, "note");
                            reasons.add(reason);
                        }
                    }
                }else{
                    reasons=null;
                }

                // For example, a reply with products but no "reasons" still succeeds, with
                // products filled and reasons null.
                this.callback.onSuccess(code, userInfo, products, reasons);
            } else {
                this.callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
            this.callback.onStart();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
