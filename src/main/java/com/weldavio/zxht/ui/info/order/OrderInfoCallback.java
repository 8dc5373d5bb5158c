package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the order-detail response into one OrderItem and reports it to an
 * OrderApi.OrderDetailCallback. The owner field is stored but not read here.
 */
class OrderInfoCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderDetailCallback callback;

    OrderInfoCallback(OrderApi paramOrderDetailCallback, OrderApi.OrderDetailCallback paramCallback) {
        this.owner = paramOrderDetailCallback;
        this.callback = paramCallback;
    }

    /**
     * Runs once per response body. If the body is valid JSON, exactly one of onSuccess or
     * onFailure is called. If parsing throws, neither is called and the error is only logged.
     */
    @Override
    public void onResponse(String paramString) {
        try {
            // The whole raw body goes to the verbose log, including buyer phone and address
            // fields.
            Logger.verbose("OrderApi", paramString);
            JSONObject localJSONObject1 = new JSONObject(paramString);
            int i = HttpHelper.getInt(localJSONObject1, "code");
            // msg is read before the branch so it can go to onFailure; on success it is not passed
            // on.
            String str = HttpHelper.getString(localJSONObject1, "msg");
            // Only code 1 counts as success; every other code goes to onFailure with the server
            // message.
            if (i == 1) {
                JSONObject localJSONObject2 = HttpHelper.getJSONObject(localJSONObject1, "content");
                OrderItem localOrderItem = new OrderItem();
                localOrderItem.orderId = HttpHelper.getLong(localJSONObject2, "id");
                localOrderItem.productId= HttpHelper.getLong(localJSONObject2, "productId");
                localOrderItem.state = HttpHelper.getInt(localJSONObject2, "orderStatus");
                localOrderItem.orderNum = HttpHelper.getString(localJSONObject2, "orderNum");
                localOrderItem.createTime = HttpHelper.getLong(localJSONObject2, "placeOrderTime");
                localOrderItem.sellerName = HttpHelper.getString(localJSONObject2, "sellerName");
                localOrderItem.deposit= HttpHelper.getDouble(localJSONObject2, "deposits");
                localOrderItem.balance= HttpHelper.getDouble(localJSONObject2, "priceFinal");
                localOrderItem.productNum = HttpHelper.getLong(localJSONObject2, "productNum");
                localOrderItem.productName = HttpHelper.getString(localJSONObject2, "productName");
                localOrderItem.depositTimeout = HttpHelper.getLong(localJSONObject2, "timeout");
                localOrderItem.paymentTimeout = HttpHelper.getLong(localJSONObject2, "timeout2");
                localOrderItem.balanceTimeout = HttpHelper.getLong(localJSONObject2, "timeout3");
                localOrderItem.refundDepositTimeout= HttpHelper.getLong(localJSONObject2, "timeout4");
                localOrderItem.refundTimeout = HttpHelper.getLong(localJSONObject2, "timeout5");
                localOrderItem.returnableTimeout = HttpHelper.getLong(localJSONObject2, "timeout6");
                localOrderItem.returnGoodsTimeout= HttpHelper.getLong(localJSONObject2, "timeout7");
                localOrderItem.tradeType= HttpHelper.getInt(localJSONObject2, "type");
                localOrderItem.productImage = HttpHelper.getString(localJSONObject2, "productImage");
                localOrderItem.productPrice = HttpHelper.getDouble(localJSONObject2, "productPrice");
                localOrderItem.backStatus = HttpHelper.getLong(localJSONObject2, "backStatus");
                // Several JSON keys keep their own spelling and differ from the field names
                // ("sendday", "cutOrde", "isEvluate", "avater", "delaytime",
                // "isSellerLaunchEvluate"). Each key string must match the response exactly.
                localOrderItem.shippedDays = HttpHelper.getInt(localJSONObject2, "sendday");
                localOrderItem.sellerFeedBack= HttpHelper.getInt(localJSONObject2, "sellerFeedBack");
                localOrderItem.sellerFeedBackContent = HttpHelper.getString(localJSONObject2, "sellerFeedBackContent");
                localOrderItem.isMoneyBack= HttpHelper.getInt(localJSONObject2, "isMoneyBack");
                localOrderItem.isMediate = HttpHelper.getInt(localJSONObject2, "isMediate");
                localOrderItem.isPayLeftMoney= HttpHelper.getInt(localJSONObject2, "isPayLeftMoney");
                localOrderItem.cutOrder = HttpHelper.getInt(localJSONObject2, "cutOrde");
                localOrderItem.forPayLeftMoneyDate = HttpHelper.getString(localJSONObject2, "forPayLeftMoneyDate");
                localOrderItem.statusCode= HttpHelper.getInt(localJSONObject2, "mobileState");
                localOrderItem.evaluated= HttpHelper.getInt(localJSONObject2, "isEvluate");
                localOrderItem.shared = HttpHelper.getInt(localJSONObject2, "isShare");
                localOrderItem.sellerAvatar = HttpHelper.getString(localJSONObject2, "avater");
                localOrderItem.remark = HttpHelper.getString(localJSONObject2, "stateDescribe");
                localOrderItem.sellerId= HttpHelper.getLong(localJSONObject2, "sellerId");
                localOrderItem.delayTime= HttpHelper.getInt(localJSONObject2, "delaytime");
                localOrderItem.isSellerLaunchEvaluate= HttpHelper.getInt(localJSONObject2, "isSellerLaunchEvluate");
                localOrderItem.refundDepositState= HttpHelper.getInt(localJSONObject2, "isApplyForBackDeposit");
                localOrderItem.refundState= HttpHelper.getInt(localJSONObject2, "isApplyForBackMoney");
                localOrderItem.returnGoodsState= HttpHelper.getInt(localJSONObject2, "isApplyForBackGood");
                localOrderItem.phone= HttpHelper.getString(localJSONObject2, "buyerMobile");
                // This msg comes from inside content and is separate from the top-level msg read
                // above.
                localOrderItem.message= HttpHelper.getString(localJSONObject2, "msg");
                localOrderItem.refuseReason= HttpHelper.getString(localJSONObject2, "refuseReason");
                localOrderItem.address= HttpHelper.getString(localJSONObject2, "address");
                localOrderItem.taxIncluded= HttpHelper.getInt(localJSONObject2, "isFreeTax");
                localOrderItem.postage= HttpHelper.getInt(localJSONObject2, "isPost");
                localOrderItem.depositRefund= HttpHelper.getInt(localJSONObject2, "isConutermand");
                localOrderItem.returnPolicy= HttpHelper.getInt(localJSONObject2, "isSevenDaysWithoutSorrow");
                localOrderItem.productId= HttpHelper.getLong(localJSONObject2, "productId");
                localOrderItem.receiverName = HttpHelper.getString(localJSONObject2, "receiveName");
                localOrderItem.receiverPhone= HttpHelper.getString(localJSONObject2, "receiveTel");
                localOrderItem.receiverProvince= HttpHelper.getString(localJSONObject2, "receiveProvince");
                localOrderItem.receiverCity = HttpHelper.getString(localJSONObject2, "receiveCity");
                localOrderItem.receiverDistrict = HttpHelper.getString(localJSONObject2, "receiveCounty");
                localOrderItem.receiverAddress = HttpHelper.getString(localJSONObject2, "receiveAddDetail");
                localOrderItem.receiverZipCode= HttpHelper.getString(localJSONObject2, "receivePostCode");
                localOrderItem.spec= HttpHelper.getString(localJSONObject2, "orderSpe");
                // The code passed on is always 1 here.
                this.callback.onSuccess(i, localOrderItem);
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
        // Forwarded so the caller can react before the response arrives.
        this.callback.onStart();
    }
}
