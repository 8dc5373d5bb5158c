package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the refund-deposit page and passes the order summary, its products and the selectable
 * reasons together to one onSuccess call.
 */
class OrderProductsCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.BackDepositPageCallback callback;

    OrderProductsCallback(OrderApi paramOrderApi, OrderApi.BackDepositPageCallback paramCallback) {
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

            if (i == 1) {
                JSONObject localJSONObject2 = HttpHelper.getJSONObject(localJSONObject1, "order");
                ApplyBackUserInfo localApplyBackUserInfo;
                // An absent or empty order object gives null user info rather than an empty one;
                // the other two parts are still parsed.
                if ((localJSONObject2 != null) && (localJSONObject2.length() > 0)) {
                    localApplyBackUserInfo = new ApplyBackUserInfo();
                    localApplyBackUserInfo.realName = HttpHelper.getString(localJSONObject2, "sellerName");
                    localApplyBackUserInfo.idNumber = HttpHelper.getString(localJSONObject2, "orderNum");
                }else{
                    localApplyBackUserInfo=null;
                }
                JSONArray localJSONArray1 = HttpHelper.getJSONArray(localJSONObject1, "products");
                List<OrderProduct> localArrayList1;
                OrderProduct localOrderProduct;
                // An absent or empty products array yields null, not an empty list, so callers
                // must check for null.
                if ((localJSONArray1 != null) && (localJSONArray1.length() > 0)
                        ){
                    int k = localJSONArray1.length();
                     localArrayList1 = new ArrayList<>();
                    for (int m = 0; m < k; m++) {
                        JSONObject localJSONObject3 = localJSONArray1.getJSONObject(m);
                        // Empty product objects are skipped, so the list can be shorter than the
                        // array.
                        if ((localJSONObject3 != null) && (localJSONObject3.length() > 0)) {
                            localOrderProduct = new OrderProduct();
                            // The product "id" key fills productId.
                            localOrderProduct.productId = HttpHelper.getLong(localJSONObject3, "id");
                            localOrderProduct.productName = HttpHelper.getString(localJSONObject3, "productName");
                            localOrderProduct.productNum = HttpHelper.getLong(localJSONObject3, "productNum");
                            localOrderProduct.productImage = HttpHelper.getString(localJSONObject3, "productImage");
                            localOrderProduct.deposits = HttpHelper.getDouble(localJSONObject3, "deposits");
                            localArrayList1.add(localOrderProduct);
                        }
                    }

                }else{
                    localArrayList1=null;
                }

                JSONArray localJSONArray2 = HttpHelper.getJSONArray(localJSONObject1, "reasons");
                List<RefundReason> localArrayList2;
                RefundReason localRefundReason;
                // Reasons follow the same rules: null when absent or empty, empty entries skipped,
                // array order kept.
                if ((localJSONArray2 != null) && (localJSONArray2.length() > 0)
                        ) {
                    int k = localJSONArray2.length();
                     localArrayList2 = new ArrayList<>();
                    for (int m = 0; m < k; m++) {
                        JSONObject localJSONObject3 = localJSONArray2.getJSONObject(m);
                        if ((localJSONObject3 != null) && (localJSONObject3.length() > 0)) {
                            localRefundReason = new RefundReason();
                            localRefundReason.reasonId = HttpHelper.getLong(localJSONObject3, "id");
                            localRefundReason.describer = HttpHelper.getString(localJSONObject3, "describer");
                            localRefundReason.note = HttpHelper.getString(localJSONObject3, "note");
                            localArrayList2.add(localRefundReason);
                        }
                    }
                }else{
                    localArrayList2=null;
                }

                // Any of the three arguments may be null even though code is 1.
                this.callback.onSuccess(i, localApplyBackUserInfo, localArrayList1, localArrayList2);
            } else {
                this.callback.onFailure(i, str);
            }
        } catch (JSONException localJSONException) {
            Logger.verbose("OrderApi", localJSONException.toString());
            localJSONException.printStackTrace();
            this.callback.onStart();
        }
    }

    @Override
    public void onStart() {
        this.callback.onStart();
    }
}
