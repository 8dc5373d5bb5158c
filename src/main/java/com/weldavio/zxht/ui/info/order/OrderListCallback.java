/*
 * Parses one page of the order list into per-state counts plus a list of OrderItem, and delivers
 * both to an OrderApi.ProductLogPageCallback. onResponse treats codes 1 and 2 as success. It then
 * reads a nested content object that holds five counters and an orders array, and maps each order
 * object onto an OrderItem field by field. Any other code goes to onFailure with msg. A
 * JSONException in the catch and JsonCallback's own onFailure both end in the callback's onStart.
 * The api field is stored but not read here.
 */
package com.weldavio.zxht.ui.info.order;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.http.HttpHelper;
import com.weldavio.zxht.http.JsonCallback;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OrderListCallback extends JsonCallback {

    OrderListCallback(OrderApi api, OrderApi.ProductLogPageCallback callback) {
        this.api = api;
        this.callback = callback;
    }

    final OrderApi api;
    final OrderApi.ProductLogPageCallback callback;

    @Override
    public void onResponse(String response) {
        try {
            Logger.verbose("OrderApi", response);
            JSONObject json = new JSONObject(response);
            int code = HttpHelper.getInt(json, "code");
            String msg = HttpHelper.getString(json, "msg");
            // The list is created before the code check, so the success call gets an empty list,
            // never null, when there are no orders.
            List<OrderItem> orderItems = new ArrayList<>();
            // Both codes take the same path; for example, code 2 with an empty orders array still
            // calls onSuccess(2, counts, empty list).
            if (code == 1 || code == 2) {
                JSONObject data = HttpHelper.getJSONObject(json, "content");
                OrderCounts counts = new OrderCounts();
                // The counters come from keys order0 to order4 of content, filling wait-pay,
                // wait-send, wait-receive, wait-evaluate and refund in that sequence.
                counts.waitPayCount = HttpHelper.getInt(data, "order0");
                counts.waitSendCount = HttpHelper.getInt(data, "order1");
                counts.waitReceiveCount = HttpHelper.getInt(data, "order2");
                counts.waitEvaluateCount = HttpHelper.getInt(data, "order3");
                counts.refundCount = HttpHelper.getInt(data, "order4");
                JSONArray array = HttpHelper.getJSONArray(data, "orders");
                // A missing or empty orders array skips the loop, but the counts are still
                // delivered with an empty list.
                if (array != null && array.length() > 0) {
                    int count = array.length();
                    for (int i=0; i<count; i++) {
                        // getJSONObject throws if an element is not an object. That drops the
                        // whole reply, even orders already parsed, and the failure hook onStart
                        // is called.
                        JSONObject order = array.getJSONObject(i);
                        if (order != null) {
                            OrderItem item = new OrderItem();
                            // The order's own "id" key fills orderId, while productId and sellerId
                            // come from their own keys.
                            item.orderId = HttpHelper.getLong(order, "id");
                            item.productId = HttpHelper.getLong(order, "productId");
                            item.state = HttpHelper.getInt(order, "orderStatus");
                            item.orderNum = HttpHelper.getString(order, "orderNum");
                            item.createTime = HttpHelper.getLong(order, "placeOrderTime");
                            item.sellerName = HttpHelper.getString(order, "sellerName");
                            item.deposit = HttpHelper.getDouble(order, "deposits");
                            item.balance = HttpHelper.getDouble(order, "priceFinal");
                            item.productNum = HttpHelper.getLong(order, "productNum");
                            item.productName = HttpHelper.getString(order, "productName");
                            // The keys timeout and timeout2 to timeout7 fill, in sequence, the
                            // deposit, payment, balance, refund-deposit, refund, returnable and
                            // return-goods timeouts.
                            item.depositTimeout = HttpHelper.getLong(order, "timeout");
                            item.paymentTimeout = HttpHelper.getLong(order, "timeout2");
                            item.balanceTimeout = HttpHelper.getLong(order, "timeout3");
                            item.refundDepositTimeout = HttpHelper.getLong(order, "timeout4");
                            item.refundTimeout = HttpHelper.getLong(order, "timeout5");
                            item.returnableTimeout = HttpHelper.getLong(order, "timeout6");
                            item.returnGoodsTimeout = HttpHelper.getLong(order, "timeout7");
                            item.tradeType = HttpHelper.getInt(order, "type");
                            item.productImage = HttpHelper.getString(order, "productImage");
                            item.productPrice = HttpHelper.getDouble(order, "productPrice");
                            // backStatus is read as a long, while the other status flags in this
                            // item are read as ints.
                            item.backStatus = HttpHelper.getLong(order, "backStatus");
                            item.shippedDays = HttpHelper.getInt(order, "sendday");
                            item.sellerFeedBack = HttpHelper.getInt(order, "sellerFeedBack");
                            item.sellerFeedBackContent = HttpHelper.getString(order, "sellerFeedBackContent");
                            item.isMoneyBack = HttpHelper.getInt(order, "isMoneyBack");
                            item.isMediate = HttpHelper.getInt(order, "isMediate");
                            item.isPayLeftMoney = HttpHelper.getInt(order, "isPayLeftMoney");
                            // The lookups here and for isEvluate and isSellerLaunchEvluate match
                            // only these exact key spellings.
                            item.cutOrder = HttpHelper.getInt(order, "cutOrde");
                            item.forPayLeftMoneyDate = HttpHelper.getString(order, "forPayLeftMoneyDate");
                            item.statusCode = HttpHelper.getInt(order, "mobileState");
                            item.evaluated = HttpHelper.getInt(order, "isEvluate");
                            item.shared = HttpHelper.getInt(order, "isShare");
                            item.sellerAvatar = HttpHelper.getString(order, "avater");
                            item.remark = HttpHelper.getString(order, "stateDescribe");
                            item.sellerId = HttpHelper.getLong(order, "sellerId");
                            item.delayTime = HttpHelper.getInt(order, "delaytime");
                            item.isSellerLaunchEvaluate = HttpHelper.getInt(order, "isSellerLaunchEvluate");
                            // The three isApplyFor keys fill refundDepositState, refundState and
                            // returnGoodsState in turn.
                            item.refundDepositState = HttpHelper.getInt(order, "isApplyForBackDeposit");
                            item.refundState = HttpHelper.getInt(order, "isApplyForBackMoney");
                            item.returnGoodsState = HttpHelper.getInt(order, "isApplyForBackGood");
                            item.phone = HttpHelper.getString(order, "buyerMobile");
                            // This is the order's own "msg" key, which is separate from the
                            // top-level msg read above.
                            item.message = HttpHelper.getString(order, "msg");
                            item.refuseReason = HttpHelper.getString(order, "refuseReason");
                            item.address = HttpHelper.getString(order, "address");

                            orderItems.add(item);
                        }
                    }
                }
                // Counts and list are delivered together in one call, only after every order in
                // the array has been mapped.
                callback.onSuccess(code, counts, orderItems);
            } else {
                callback.onFailure(code, msg);
            }
        } catch (JSONException e) {
            Logger.verbose("OrderApi", e.toString());
            e.printStackTrace();
            // Any JSONException thrown while the reply is read ends here, so the page caller gets
            // the same onStart signal as for a request failure.
            callback.onStart();
        }
    }

    @Override
    public void onFailure() {
        callback.onStart();
    }

}
