/*
 * Sends the app's order and after-sale HTTP requests and routes each reply to a listener. Each
 * public method packs its arguments into a loopj RequestParams as text. It then passes the params,
 * a server path and a response adapter to HttpHelper. The adapter, constructed with this object
 * and the caller's listener, parses the reply and calls one of the nested interfaces, each of
 * which has onStart, onSuccess and onFailure. The methods keep no per-request state, and this
 * class enforces no call order.
 */
package com.weldavio.zxht.ui.info.order;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.weldavio.zxht.http.HttpHelper;

import java.util.List;

public class OrderApi {

    /**
     * This is the tag that the response adapters pass to Logger.verbose. Protected access also
     * gives package access, which lets the package-private adapters read it.
     */
    protected static final String LOG_TAG = "OrderApi";
    
    private static OrderApi instance = null;
    
    public static OrderApi getInstance() {
        // The object is created on the first call, and that same object is returned afterwards;
        // nothing else assigns the field.
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }
    
    /**
     * 加载商品日志，默认的统计数据
     */
    public void loadProductLogDefault(Context context,
            final ProductLogCallback callback) {
        // This uses the same endpoint as loadProductLog, with orderStatus -1, page 1 and rows 1
        // fixed. ProductLogCallbackAdapter reads only the five counts from content, so any list in
        // the reply is ignored.
        RequestParams params = new RequestParams();
        params.put("orderStatus", String.valueOf(-1));
        params.put("page", String.valueOf(1));
        params.put("rows", String.valueOf(1));
        HttpHelper.post(context, "/after/order/productlog", params, new ProductLogCallbackAdapter(this, callback));
    }
    
    /**
     * 加载商品日志，分页统计，商品统计数据和对应的订单列表
     */
    public void loadProductLog(Context context, int orderStatus, int page, int rows,
            final ProductLogPageCallback callback) {
        RequestParams params = new RequestParams();
        // Numbers are sent as decimal text: orderStatus 2, page 3 and rows 10 become "2", "3" and
        // "10". The reply goes to OrderListCallback, which holds the ProductLogPageCallback.
        params.put("orderStatus", String.valueOf(orderStatus));
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        HttpHelper.post(context, "/after/order/productlog", params, new OrderListCallback(this, callback));
    }
    
    /**
     * 加载订单详情
     */
    public void loadOrderDetail(Context context, long orderId, final OrderDetailCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/orderdetail", params, new OrderInfoCallback(this, callback));
    }
    
    /**
     * 订单结算，转入支付
     */
    public void toPayAll(Context context, long orderId, final OrderPayCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // Of the five methods that report to OrderPayCallback, this one uses
        // PayDetailTimeoutCallback, while toPayProductAll uses PayDetailCallback.
        HttpHelper.post(context, "/after/order/topayall", params, new PayDetailTimeoutCallback(this, callback));
    }
    
    /**
     * 按商品结算
     */
    public void toPayProductAll(Context context,
            long productId, long productNum, String specification, final OrderPayCallback callback) {
        RequestParams params = new RequestParams();
        params.put("productId", String.valueOf(productId));
        params.put("productNum", String.valueOf(productNum));
        // specification is put exactly as given, without String.valueOf, unlike the text fields in
        // the other methods of this class.
        params.put("specification", specification);
        // orderId is always the constant "0" here, whatever product is being paid for.
        params.put("orderId", "0");
        HttpHelper.post(context, "/after/order/topayproductall", params, new PayDetailCallback(this, callback));
    }

    
    /**
     * 申请退款页面
     */
    public void loadBackDepositPage(Context context, long orderId, final BackDepositPageCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // The reply feeds BackDepositPageCallback, whose onSuccess carries a summary, a product
        // list and a reason list.
        HttpHelper.post(context, "/after/applyforbackdeposit/apply-back-deposit-page", params, new OrderProductsCallback(this, callback));
    }
    
    /**
     * 申请退款请求
     */
    public void applyBackDeposit(Context context,
            long orderId, long reasonId, String reasonDetailed, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        params.put("reasonId", String.valueOf(reasonId));
        // reasonDetailed is a String, so String.valueOf resolves to valueOf(Object). A null is
        // therefore sent as the four-letter text "null" rather than being left out, and the same
        // holds for the other String fields wrapped this way below.
        params.put("reasonDetailed", String.valueOf(reasonDetailed));
        HttpHelper.post(context, "/after/applyforbackdeposit/apply-back-deposit", params, new ResultCallback(this, callback));
    }
    
    
    /**
     * 提交最终订单
     */
    public void submitOrderFinal(Context context,
            int isBalance, int platFormPayId, Double deposit, long receiveAddressId, String orderNum,
            final SubmitOrderFinalCallback callback) {
        RequestParams params = new RequestParams();
        params.put("isBalance", String.valueOf(isBalance));
        params.put("platFormPayId", String.valueOf(platFormPayId));
        // deposit is a boxed Double: 12.5 is sent as "12.5", and null becomes "null" through
        // String.valueOf(Object).
        params.put("deposit", String.valueOf(deposit));
        params.put("receiveAddressId", String.valueOf(receiveAddressId));
        params.put("orderNum", String.valueOf(orderNum));
        HttpHelper.post(context, "/after/order/submitorderfinal", params, new ContentCallback(this, callback));
    }
    
    /**
     * 申请退款之前，获取订单信息
     */
    public void loadApplyBackMoneyInfo(Context context, String orderNum,
            final ApplyBackMoneyInfoCallback callback) {
        RequestParams params = new RequestParams();
        // This request is keyed by the order number text, not the numeric orderId, and its reply
        // feeds ApplyBackMoneyInfoCallback, which receives only the reasons.
        params.put("orderNum", String.valueOf(orderNum));
        HttpHelper.post(context, "/after/applyforbackmoney/getOrderInfoToApplyBackMoney", params, new BackReasonsCallback(this, callback));
    }
    
    /**
     * 提交退款申请
     */
    public void applyBackMoney(Context context,
            long orderId, long reasonId, String remark, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        params.put("reasonId", String.valueOf(reasonId));
        params.put("remark", String.valueOf(remark));
        // ApplyBackMoneyCallbackAdapter reports onSuccess for code 1 and onFailure for any other
        // code. A reply that fails to parse is only logged.
        HttpHelper.post(context, "/after/applyforbackmoney/ApplyBackMoney", params, new ApplyBackMoneyCallbackAdapter(this, callback));
    }
    
    /**
     * 申请退货之前，获取订单信息
     */
    public void loadApplyBackGoodInfo(Context context, String orderNum,
            final ApplyBackGoodInfoCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderNum", String.valueOf(orderNum));
        // ApplyBackGoodInfoCallbackAdapter differs from the simpler adapters: code 1 builds the
        // summary, product and reasons; code 2 reports nothing; other codes go to onFailure; and a
        // parse error calls the adapter's own onFailure.
        HttpHelper.post(context, "/after/applyforbackgood/toapplyforbackgood", params, new ApplyBackGoodInfoCallbackAdapter(this, callback));
    }
    
    /**
     * 申请退货
     */
    public void addApplyBackGood(Context context,
            long orderId, String detail, long backMoneyReasonId, String reason, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        params.put("detail", String.valueOf(detail));
        // Both the numeric reason id and the free-text reason are sent; a null detail or reason
        // goes out as "null".
        params.put("backMoneyReasonId", String.valueOf(backMoneyReasonId));
        params.put("reason", String.valueOf(reason));
        HttpHelper.post(context, "/after/applyforbackgood/add", params, new AddBackGoodCallbackAdapter(this, callback));
    }
    
    /**
     * 取消退款申请
     */
    public void cancelBackDeposit(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // cancelBackDeposit, mediateOrder, goOnBuy, cancelApplyBackMoney and shareOrder each send
        // only orderId. Their adapters all apply the same rule: code 1 means onSuccess, and
        // anything else means onFailure.
        HttpHelper.post(context, "/after/applyforbackdeposit/cancel-apply-back-deposit", params, new CancelBackDepositCallbackAdapter(this, callback));
    }
    
    /**
     * 申请客服介入
     */
    public void mediateOrder(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/mediate", params, new MediateCallbackAdapter(this, callback));
    }
    
    /**
     * 继续购买
     */
    public void goOnBuy(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/goonbuy", params, new GoOnBuyCallbackAdapter(this, callback));
    }
    
    /**
     * 取消退款申请
     */
    public void cancelApplyBackMoney(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/applyforbackmoney/cancelapplybackmoney", params, new CancelApplyBackMoneyCallbackAdapter(this, callback));
    }
    
    /**
     * 分享订单
     */
    public void shareOrder(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/share", params, new ShareOrderCallbackAdapter(this, callback));
    }
    
    /**
     * 延长收货
     */
    public void delayApply(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // The replies for delayApply, confirmReceipt, cancelApplyBackGood, cancelBackMoney and
        // cancelWaitPayDeposit go to five different adapters, even though all of them report to
        // ApplyBackCallback.
        HttpHelper.post(context, "/after/applyfordelay/todelay", params, new SimpleResultCallback(this, callback));
    }
    
    /**
     * 确认收货
     */
    public void confirmReceipt(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/suregetgood", params, new OrderResultCallback(this, callback));
    }
    
    /**
     * 取消退货申请
     */
    public void cancelApplyBackGood(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/applyforbackgood/cancel-apply-back-goods", params, new OrderStatusCallback(this, callback));
    }
    
    /**
     * 取消退款
     */
    public void cancelBackMoney(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/cancelbackmoney", params, new OrderActionCallback(this, callback));
    }
    
    /**
     * 取消待付押金的订单
     */
    public void cancelWaitPayDeposit(Context context, long orderId, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/cancelorderbywaitpaydeposit", params, new CancelWaitPayDepositCallbackAdapter(this, callback));
    }
    
    /**
     * 提醒卖家发货
     */
    public void remindSellerToSend(Context context, long orderId, final RemindSellerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // The only request in this class sent via HttpHelper.request: a POST with no loading dialog.
        HttpHelper.request(context, "/after/order/remindsellertosendgood", params, new ResultWithContentCallback(this, callback));
    }
    
    /**
     * 获取退货信息
     */
    public void loadReturnGood(Context context, long orderId, final ReturnGoodCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // The reply feeds ReturnGoodCallback, whose onSuccess carries a single ReturnAddress.
        HttpHelper.post(context, "/after/order/toreturngood", params, new AddressDetailCallback(this, callback));
    }
    
    /**
     * 提交退货物流信息
     */
    public void addReturnGood(Context context, long orderId,
            String expressCompanyName, String expressNum, String remark, final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // A null express company, express number or remark is sent as "null".
        params.put("expressCompanyName", String.valueOf(expressCompanyName));
        params.put("expressNum", String.valueOf(expressNum));
        params.put("remark", String.valueOf(remark));
        HttpHelper.post(context, "/after/order/addreturngood", params, new AddReturnGoodCallbackAdapter(this, callback));
    }
    
    /**
     * 用户对订单评价
     */
    public void addAppraise(Context context, long orderId, long pid,
    		int isDirectOrProduct, String productName, String content,
    		int productDescriberLevel, int serviceAttitudeLevel, int sendSpeedLevel,
    		int logisticsSpeedLevel,final ApplyBackCallback callback) {
        RequestParams params = new RequestParams();
        // Ten values are sent. The four levels go out as decimal text, so 5 becomes "5", and no
        // range check on them happens here.
        params.put("orderId", String.valueOf(orderId));
        params.put("pid", String.valueOf(pid));
        params.put("isDirectOrProduct", String.valueOf(isDirectOrProduct));
        params.put("productName", String.valueOf(productName));
        params.put("content", String.valueOf(content));
        params.put("productDescriberLevel", String.valueOf(productDescriberLevel));
        params.put("serviceAttitudeLevel", String.valueOf(serviceAttitudeLevel));
        params.put("sendSpeedLevel", String.valueOf(sendSpeedLevel));
        params.put("logisticsSpeedLevel", String.valueOf(logisticsSpeedLevel));
        HttpHelper.post(context, "/after/order/addappevaluate", params, new AddAppraiseCallbackAdapter(this, callback));
    }
    
    /**
     * 订单支付
     */
    public void orderToPayAll(Context context, long orderId, final OrderPayCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // orderToPayAll, orderToCashier and loadOrderParam also report to OrderPayCallback, each
        // through its own adapter.
        HttpHelper.post(context, "/after/order/ordertopayall", params, new PayInfoWithAddressCallback(this, callback));
    }
    
    /**
     * 获取订单支付参数
     */
    public void loadOrderPayParam(Context context, String orderNum, final OrderPayParamCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderNum", String.valueOf(orderNum));
        // The reply feeds OrderPayParamCallback, whose onSuccess takes ten separate values rather
        // than one object.
        HttpHelper.post(context, "/after/order/orderpayparam", params, new OrderPayParamCallbackAdapter(this, callback));
    }
    
    /**
     * 跳转到收银台
     */
    public void orderToCashier(Context context, long orderId, final OrderPayCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        HttpHelper.post(context, "/after/order/ordertoshouyintai", params, new PayInfoCallback(this, callback));
    }
    
    /**
     * 获取物流信息
     */
    public void loadExpressInfo(Context context, long orderId, final ExpressInfoCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderId", String.valueOf(orderId));
        // The reply feeds ExpressInfoCallback as a list of ShippingInfo.
        HttpHelper.post(context, "/after/order/order-expressinfo", params, new ExpressListCallback(this, callback));
    }
    
    /**
     * 获取订单参数
     */
    public void loadOrderParam(Context context, String orderNum, final OrderPayCallback callback) {
        RequestParams params = new RequestParams();
        params.put("orderNum", String.valueOf(orderNum));
        HttpHelper.post(context, "/after/order/getorderparam", params, new OrderSummaryCallback(this, callback));
    }
    
    
    /**
     * 支付参数获取回调
     *
     */
    public interface OrderPayParamCallback {
        
        public void onStart();
        
        /**
         * The deposit, ids, flags and order number received here match the values that
         * submitOrderFinal sends.
         */
        public void onSuccess(int code, Double deposit, long orderId, long payId, long addressId,
		        int isBalance, int platFormPayId, String orderNum, long receiveAddressId, String payMessage);
        
        public void onFailure(int code, String msg);
    }   
    
    /**
     * 退货信息回调
     *
     */
    public interface ReturnGoodCallback {
        
        public void onStart();
        
        public void onSuccess(int code, ReturnAddress address);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 提醒卖家发货 回调
     *
     */
    public interface RemindSellerCallback {
        
        public void onStart();
        
        /**
         * Besides the message, success also carries remainTimes as an int.
         */
        public void onSuccess(int code, String msg, int remainTimes);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 提交最终订单回调
     *
     */
    public interface SubmitOrderFinalCallback {
        
        public void onStart();
        
        /**
         * content is handed over as raw text, not parsed into an object.
         */
        public void onSuccess(int code, String msg, String content);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 申请退款页面回调
     *
     */
    public interface BackDepositPageCallback {
        
        public void onStart();
        
        /**
         * The products arrive as a list here, whereas ApplyBackGoodInfoCallback receives a single
         * OrderProduct.
         */
        public void onSuccess(int code, ApplyBackOrderSummary userInfo, List<OrderProduct> products, List<RefundReason> reasons);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 退款申请信息回调
     *
     */
    public interface ApplyBackMoneyInfoCallback {
        
        public void onStart();
        
        public void onSuccess(int code, List<RefundReason> reasons);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 退货申请信息回调
     *
     */
    public interface ApplyBackGoodInfoCallback {
        
        public void onStart();
        
        /**
         * userInfo holds only the seller name and order number. product holds id, name, count,
         * image and deposit. reasons is null, not empty, when backMoneyReasons is missing or
         * empty, and empty reason objects are left out.
         */
        public void onSuccess(int code, ApplyBackOrderSummary userInfo, OrderProduct product, List<RefundReason> reasons);
        
        /**
         * This is never called for code 2. A parse error calls the adapter's argument-free
         * onFailure instead.
         */
        public void onFailure(int code, String msg);
    }
    
    /**
     * 支付回调
     *
     */
    public interface OrderPayCallback {
        
        public void onStart();
        
        /**
         * Five request methods use this callback: toPayAll, toPayProductAll, orderToPayAll,
         * orderToCashier and loadOrderParam. Each parses its reply with a different adapter.
         */
        public void onSuccess(int code, OrderInfo orderInfo);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 操作结果回调
     *
     */
    public interface ApplyBackCallback {
        
        public void onStart();
        
        /**
         * Fifteen request methods share this result-only callback. In the adapters shown,
         * onSuccess is only ever called with code 1 and the server's msg.
         */
        public void onSuccess(int code, String msg);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 商品日志回调
     *
     */
    public interface ProductLogPageCallback {
        
        public void onStart();
        
        /**
         * Unlike ProductLogCallback, success here also carries the order items for the requested
         * page.
         */
        public void onSuccess(int code, OrderCounts counts, List<OrderItem> orderItems);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 商品日志统计回调
     *
     */
    public interface ProductLogCallback {
        
        public void onStart();
        
        /**
         * counts comes from the nested content object, using keys order0 to order4.
         */
        public void onSuccess(int code, OrderCounts counts);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 详情单回调
     *
     */
    public interface OrderDetailCallback {
        
        public void onStart();
        
        public void onSuccess(int code, OrderItem orderItem);
        
        public void onFailure(int code, String msg);
    }
    
    /**
     * 物流日志回调
     *
     */
    public interface ExpressInfoCallback {
        
        public void onStart();
        
        public void onSuccess(int code, List<ShippingInfo> shippings);
        
        public void onFailure(int code, String msg);
    }
    
}
