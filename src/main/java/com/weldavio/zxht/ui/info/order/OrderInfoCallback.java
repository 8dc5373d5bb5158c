/*
 * Builds one OrderItem from an order-detail reply for an OrderApi.OrderDetailCallback. On code 1,
 * every field is copied from the nested "content" object, whose keys often differ from the field
 * names, and the filled item goes to onSuccess. Other codes go to onFailure with the top-level
 * msg. A body that fails to parse is only logged, so neither onSuccess nor onFailure is called.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import com.weldavio.zxht.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class OrderInfoCallback extends JsonCallback {
    final OrderApi owner;
    final OrderApi.OrderDetailCallback callback;

    OrderInfoCallback(OrderApi owner, OrderApi.OrderDetailCallback callback) {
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
                // All order fields live under "content", not at the top level where code and msg
                // sit.
                JSONObject content = HttpHelper.getJSONObject(json, "content");
                OrderItem order = new OrderItem();
                order.orderId = HttpHelper.getLong(content, "id");
                order.productId= HttpHelper.getLong(content, "productId");
                order.state = HttpHelper.getInt(content, "orderStatus");
                order.orderNum = HttpHelper.getString(content, "orderNum");
                // The placement time is kept as a long, while forPayLeftMoneyDate below is kept as
                // text.
                order.createTime = HttpHelper.getLong(content, "placeOrderTime");
                order.sellerName = HttpHelper.getString(content, "sellerName");
                // Money comes from "deposits" and "priceFinal" as doubles and lands in deposit and
                // balance.
                order.deposit= HttpHelper.getDouble(content, "deposits");
                order.balance= HttpHelper.getDouble(content, "priceFinal");
                order.productNum = HttpHelper.getLong(content, "productNum");
                order.productName = HttpHelper.getString(content, "productName");
                // The seven deadlines map in order: "timeout" to depositTimeout, "timeout2" to
                // paymentTimeout, and so on up to "timeout7" to returnGoodsTimeout.
                order.depositTimeout = HttpHelper.getLong(content, "timeout");
                order.paymentTimeout = HttpHelper.getLong(content, "timeout2");
                order.balanceTimeout = HttpHelper.getLong(content, "timeout3");
                order.refundDepositTimeout= HttpHelper.getLong(content, "timeout4");
                order.refundTimeout = HttpHelper.getLong(content, "timeout5");
                order.returnableTimeout = HttpHelper.getLong(content, "timeout6");
                order.returnGoodsTimeout= HttpHelper.getLong(content, "timeout7");
                order.tradeType= HttpHelper.getInt(content, "type");
                order.productImage = HttpHelper.getString(content, "productImage");
                order.productPrice = HttpHelper.getDouble(content, "productPrice");
                order.backStatus = HttpHelper.getLong(content, "backStatus");
                order.shippedDays = HttpHelper.getInt(content, "sendday");
                // Status flags such as sellerFeedBack, isMoneyBack and isMediate are kept as the
                // raw ints the server sends; no value is checked here.
                order.sellerFeedBack= HttpHelper.getInt(content, "sellerFeedBack");
                order.sellerFeedBackContent = HttpHelper.getString(content, "sellerFeedBackContent");
                order.isMoneyBack= HttpHelper.getInt(content, "isMoneyBack");
                order.isMediate = HttpHelper.getInt(content, "isMediate");
                order.isPayLeftMoney= HttpHelper.getInt(content, "isPayLeftMoney");
                order.cutOrder = HttpHelper.getInt(content, "cutOrde");
                order.forPayLeftMoneyDate = HttpHelper.getString(content, "forPayLeftMoneyDate");
                // statusCode comes from "mobileState" and is separate from state above, which
                // comes from "orderStatus".
                order.statusCode= HttpHelper.getInt(content, "mobileState");
                // Keys such as "isEvluate", "avater" and "cutOrde" are read exactly as spelled and
                // must match what the server sends, or the field is not filled from it.
                order.evaluated= HttpHelper.getInt(content, "isEvluate");
                order.shared = HttpHelper.getInt(content, "isShare");
                order.sellerAvatar = HttpHelper.getString(content, "avater");
                order.remark = HttpHelper.getString(content, "stateDescribe");
                order.sellerId= HttpHelper.getLong(content, "sellerId");
                order.delayTime= HttpHelper.getInt(content, "delaytime");
                order.isSellerLaunchEvaluate= HttpHelper.getInt(content, "isSellerLaunchEvluate");
                // The three apply-for-back flags fill refundDepositState, refundState and
                // returnGoodsState, in that order.
                order.refundDepositState= HttpHelper.getInt(content, "isApplyForBackDeposit");
                order.refundState= HttpHelper.getInt(content, "isApplyForBackMoney");
                order.returnGoodsState= HttpHelper.getInt(content, "isApplyForBackGood");
                order.phone= HttpHelper.getString(content, "buyerMobile");
                // This "msg" sits inside content and is the order's own message, distinct from the
                // top-level msg used for failures.
                order.message= HttpHelper.getString(content, "msg");
                order.refuseReason= HttpHelper.getString(content, "refuseReason");
                order.address= HttpHelper.getString(content, "address");
                // These four int flags are stored under different names: isFreeTax as taxIncluded,
                // isPost as postage, isConutermand as depositRefund and isSevenDaysWithoutSorrow
                // as returnPolicy.
                order.taxIncluded= HttpHelper.getInt(content, "isFreeTax");
                order.postage= HttpHelper.getInt(content, "isPost");
                order.depositRefund= HttpHelper.getInt(content, "isConutermand");
                order.returnPolicy= HttpHelper.getInt(content, "isSevenDaysWithoutSorrow");
                order.productId= HttpHelper.getLong(content, "productId");
                // Receiver fields come from the receive keys. "receiveCounty" fills
                // receiverDistrict and "receiveAddDetail" fills receiverAddress.
                order.receiverName = HttpHelper.getString(content, "receiveName");
                order.receiverPhone= HttpHelper.getString(content, "receiveTel");
                order.receiverProvince= HttpHelper.getString(content, "receiveProvince");
                order.receiverCity = HttpHelper.getString(content, "receiveCity");
                order.receiverDistrict = HttpHelper.getString(content, "receiveCounty");
                order.receiverAddress = HttpHelper.getString(content, "receiveAddDetail");
                order.receiverZipCode= HttpHelper.getString(content, "receivePostCode");
                order.spec= HttpHelper.getString(content, "orderSpe");
                this.callback.onSuccess(code, order);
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
