package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: a buyer's orders (in {@link Store#orders}). The order lists of the order hub's
 * tabs with the counts of each (orderStatus -1 all, 0 to pay, 1 to receive, 2 received, 3 done or in
 * after-sale), an order's detail and its logistics, and the actions that move an order on: cancel
 * an unpaid order, remind the seller to ship, confirm receipt, extend the receipt time, ask for
 * mediation, buy on after a refused refund (the after-sale requests and their withdrawal are
 * AfterSaleEndpoints'). Each action answers 0 with a message when the order's state does not
 * allow it. The pay-password check that confirming receipt asks first is here too. All need a
 * logged-in buyer and touch only that buyer's orders. The seed's "orders" part holds the starting
 * orders ("buyer" an account; "minutesAgo" when placed; the deadlines' minutes from now; parcels
 * with their trace, minutes ago).
 */
class OrderEndpoints {
    /** Steps (mobileState) of an order in after-sale: deposit back, refund or return asked, refused, mediated. */
    private static final int[] AFTER_SALE = {15, 19, 21, 23, 25, 27, 41, 45, 47, 49, 55};
    private final Store store;

    private OrderEndpoints(Store store) throws Exception {
        this.store = store;
        JSONArray seeded = store.seed.getJSONObject("orders").getJSONArray("orders");
        long now = System.currentTimeMillis();
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            Store.Buyer buyer = store.buyer(s.getString("buyer"));
            Store.Order o = store.createOrder(buyer, s.getLong("productId"), s.optLong("num", 1),
                    s.optString("spec"), s.getInt("tradeType"), defaultAddress(buyer.id), s.optString("message"));
            o.id = s.getLong("id");
            o.orderNum = "DD" + o.id;
            o.state = s.getInt("state");
            o.statusCode = s.optInt("statusCode");
            o.placeOrderTime = now - s.optLong("minutesAgo") * 60000L;
            o.depositDeadline = deadline(s, "depositMinutes", now);
            o.payDeadline = deadline(s, "payMinutes", now);
            o.balanceDeadline = deadline(s, "balanceMinutes", now);
            o.refundDepositDeadline = deadline(s, "refundDepositMinutes", now);
            o.refundDeadline = deadline(s, "refundMinutes", now);
            o.returnableDeadline = deadline(s, "returnableMinutes", now);
            o.returnDeadline = deadline(s, "returnMinutes", now);
            o.receiveDeadline = deadline(s, "receiveMinutes", now);
            o.appliedBackDeposit = s.optInt("appliedBackDeposit");
            o.appliedBackMoney = s.optInt("appliedBackMoney");
            o.appliedBackGood = s.optInt("appliedBackGood");
            o.evaluated = s.optInt("evaluated");
            o.shared = s.optInt("shared");
            o.remark = s.optString("remark");
            o.refuseReason = s.optString("refuseReason");
            JSONArray parcels = s.optJSONArray("parcels");
            for (int p = 0; parcels != null && p < parcels.length(); p++) {
                JSONObject sp = parcels.getJSONObject(p);
                Store.Parcel parcel = new Store.Parcel();
                parcel.id = store.newId();
                parcel.company = sp.getString("company");
                parcel.number = sp.getString("number");
                parcel.domesticCompany = sp.optString("domesticCompany");
                parcel.domesticNumber = sp.optString("domesticNumber");
                JSONArray trace = sp.getJSONArray("trace");
                for (int t = 0; t < trace.length(); t++) {
                    Store.TraceStep step = new Store.TraceStep();
                    step.time = now - trace.getJSONObject(t).getLong("minutesAgo") * 60000L;
                    step.context = trace.getJSONObject(t).getString("context");
                    parcel.trace.add(step);
                }
                o.parcels.add(parcel);
                o.shippedTime = parcel.trace.isEmpty() ? 0 : parcel.trace.get(0).time;
            }
        }
    }

    static void register(MarketServer server) throws Exception {
        OrderEndpoints e = new OrderEndpoints(server.store);
        server.onAfterLogin("/after/order/productlog", e::list);
        server.onAfterLogin("/after/order/orderdetail", e::detail);
        server.onAfterLogin("/after/order/order-expressinfo", e::logistics);
        server.onAfterLogin("/after/order/cancelorderbywaitpaydeposit", e::cancel);
        server.onAfterLogin("/after/order/remindsellertosendgood", e::remind);
        server.onAfterLogin("/after/order/suregetgood", e::confirmReceipt);
        server.onAfterLogin("/after/applyfordelay/todelay", e::delay);
        server.onAfterLogin("/after/order/mediate", e::mediate);
        server.onAfterLogin("/after/order/goonbuy", e::goOnBuy);
    }

    /** Which hub tab (0 to 3) an order is under besides "all", -1 for none (a voided order). */
    static int tab(Store.Order o) {
        for (int code : AFTER_SALE) {
            if (o.statusCode == code) {
                return 3;
            }
        }
        if (o.statusCode == -1 || o.state == 5) {
            return -1;
        }
        return o.state <= 1 ? 0 : o.state <= 3 ? 1 : o.state == 4 ? 2 : 3;
    }

    /**
     * A page ("page" from 1, "rows" a page) of the buyer's orders under the tab "orderStatus", the
     * newest first, with the counts of the four tabs (order0 to order3) and of those in after-sale
     * (order4); code 2 when the page is empty.
     */
    private JSONObject list(Request r) throws Exception {
        int status = r.intParam("orderStatus", -1);
        int page = Math.max(1, r.intParam("page", 1));
        int rows = Math.max(1, r.intParam("rows", 5));
        int[] counts = new int[5];
        List<Store.Order> listed = new ArrayList<>();
        for (Store.Order o : mine(r.session)) {
            int tab = tab(o);
            if (tab >= 0) {
                counts[tab]++;
            }
            if (tab == 3 && o.state != 6) {
                counts[4]++;
            }
            if (status == -1 || status == tab) {
                listed.add(o);
            }
        }
        listed.sort((a, b) -> Long.compare(b.placeOrderTime, a.placeOrderTime));
        JSONArray orders = new JSONArray();
        for (int i = (page - 1) * rows; i < listed.size() && i < page * rows; i++) {
            orders.put(json(listed.get(i)));
        }
        JSONObject content = MarketServer.json("order0", counts[0], "order1", counts[1], "order2", counts[2],
                "order3", counts[3], "order4", counts[4], "orders", orders);
        return MarketServer.json("code", orders.length() == 0 ? 2 : 1,
                "msg", orders.length() == 0 ? "暂无订单" : "成功", "content", content);
    }

    private JSONObject detail(Request r) throws Exception {
        Store.Order o = order(r);
        return o == null ? MarketServer.reply(0, "订单不存在") : MarketServer.ok(json(o));
    }

    /** The order's parcels, each with its trace newest first; code 2 while nothing was shipped. */
    private JSONObject logistics(Request r) throws Exception {
        Store.Order o = order(r);
        if (o == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        if (o.parcels.isEmpty()) {
            return MarketServer.reply(2, "暂无物流信息");
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        JSONArray parcels = new JSONArray();
        for (Store.Parcel p : o.parcels) {
            JSONArray data = new JSONArray();
            for (int i = p.trace.size() - 1; i >= 0; i--) {
                Store.TraceStep step = p.trace.get(i);
                data.put(MarketServer.json("context", step.context, "time", format.format(new Date(step.time))));
            }
            parcels.put(MarketServer.json("id", p.id, "transferCompanyName", p.company, "transferNum", p.number,
                    "expressCompanyName", p.domesticCompany, "expressNum", p.domesticNumber,
                    "status", o.state, "createTime", format.format(new Date(o.shippedTime)), "data", data));
        }
        return MarketServer.ok(parcels);
    }

    /** Cancels an order whose deposit or payment is still due: it is closed. */
    private JSONObject cancel(Request r) {
        Store.Order o = order(r);
        if (o == null || !(o.state == 0 || (o.state == 1 && o.tradeType == 1))) {
            return MarketServer.reply(0, "该订单不能取消");
        }
        o.state = 5;
        o.statusCode = -1;
        o.depositDeadline = 0;
        o.payDeadline = 0;
        o.remark = "买家取消了订单";
        return MarketServer.reply(1, "订单已取消");
    }

    /** Reminds the seller of an order waiting for shipment, three times at most; content is how many are left. */
    private JSONObject remind(Request r) {
        Store.Order o = order(r);
        if (o == null || o.state != 2) {
            return MarketServer.reply(0, "该订单不需要提醒发货");
        }
        if (o.remindsLeft <= 0) {
            return MarketServer.reply(0, "提醒次数已用完");
        }
        o.remindsLeft--;
        return MarketServer.json("code", 1, "msg", "已提醒卖家发货，剩余提醒次数：", "content", o.remindsLeft);
    }

    /** Receives a shipped order; a return may be asked for seven days. */
    private JSONObject confirmReceipt(Request r) {
        Store.Order o = order(r);
        if (o == null || o.state != 3) {
            return MarketServer.reply(0, "该订单不能确认收货");
        }
        long now = System.currentTimeMillis();
        o.state = 4;
        o.statusCode = 11;
        o.receiveDeadline = 0;
        o.returnDeadline = o.isSevenDaysWithoutSorrow == 1 ? now + 7 * 24 * 3600000L : 0;
        for (Store.Parcel p : o.parcels) {
            Store.TraceStep step = new Store.TraceStep();
            step.time = now;
            step.context = "已签收";
            p.trace.add(step);
        }
        return MarketServer.reply(1, "已确认收货");
    }

    /** Extends the receipt time of a shipped order once, by three days. */
    private JSONObject delay(Request r) {
        Store.Order o = order(r);
        if (o == null || o.state != 3 || o.statusCode != 33 || o.delayed == 1) {
            return MarketServer.reply(0, "该订单不能延期收货");
        }
        o.delayed = 1;
        o.statusCode = 9;
        o.receiveDeadline = Math.max(o.receiveDeadline, System.currentTimeMillis()) + 3 * 24 * 3600000L;
        return MarketServer.reply(1, "已延期收货三天");
    }

    /** Asks the platform to mediate a refused deposit-back, refund or return. */
    private JSONObject mediate(Request r) {
        Store.Order o = order(r);
        if (o == null || !(o.statusCode == 21 || o.statusCode == 27 || o.statusCode == 47 || o.statusCode == 55)) {
            return MarketServer.reply(0, "该订单不能申请调停");
        }
        o.statusCode = 23;
        return MarketServer.reply(1, "已申请调停");
    }

    /** Buys on after the seller refused the deposit back (the balance is due again) or the refund. */
    private JSONObject goOnBuy(Request r) {
        Store.Order o = order(r);
        if (o == null || !((o.state == 1 && o.statusCode == 21) || (o.state == 2 && o.statusCode == 27))) {
            return MarketServer.reply(0, "该订单不能继续购买");
        }
        o.statusCode = o.state == 1 ? 5 : 7;
        return MarketServer.reply(1, "已继续购买");
    }

    /** The order the request's "orderId" names, if it is the session buyer's. */
    private Store.Order order(Request r) {
        for (Store.Order o : mine(r.session)) {
            if (String.valueOf(o.id).equals(r.param("orderId"))) {
                return o;
            }
        }
        return null;
    }

    private List<Store.Order> mine(Store.Buyer b) {
        List<Store.Order> mine = new ArrayList<>();
        for (Store.Order o : store.orders) {
            if (o.buyerId == b.id) {
                mine.add(o);
            }
        }
        return mine;
    }

    private Store.ReceiveAddress defaultAddress(long buyerId) {
        for (Store.ReceiveAddress a : store.addresses) {
            if (a.buyerId == buyerId && a.isDefault == 1) {
                return a;
            }
        }
        return null;
    }

    private static long deadline(JSONObject s, String key, long now) throws Exception {
        return s.has(key) ? now + s.getLong(key) * 60000L : 0;
    }

    /** Time left until a deadline (ms), 0 when none or past. */
    private static long left(long deadline) {
        return deadline == 0 ? 0 : Math.max(0, deadline - System.currentTimeMillis());
    }

    /** An order in the reply's keys, as the app's order list and detail read them. */
    private static JSONObject json(Store.Order o) throws Exception {
        JSONObject j = MarketServer.json("id", o.id, "orderNum", o.orderNum, "orderStatus", o.state,
                "mobileState", o.statusCode, "type", o.tradeType, "placeOrderTime", o.placeOrderTime,
                "sellerId", o.sellerId, "sellerName", o.sellerName, "avater", o.sellerAvatar,
                "productId", o.item.productId, "productName", o.item.productName, "productImage", o.item.productImage,
                "orderSpe", o.item.spec, "productNum", o.item.productNum, "productPrice", o.item.productPrice,
                "deposits", o.deposit, "priceFinal", o.balance,
                "timeout", left(o.depositDeadline), "timeout2", left(o.payDeadline), "timeout3", left(o.balanceDeadline),
                "timeout4", left(o.refundDepositDeadline), "timeout5", left(o.refundDeadline),
                "timeout6", left(o.returnableDeadline), "timeout7", left(o.returnDeadline));
        long days = o.shippedTime == 0 ? 0 : (System.currentTimeMillis() - o.shippedTime) / (24 * 3600000L);
        JSONObject more = MarketServer.json("sendday", days, "isApplyForBackDeposit", o.appliedBackDeposit,
                "isApplyForBackMoney", o.appliedBackMoney, "isApplyForBackGood", o.appliedBackGood,
                "isEvluate", o.evaluated, "isShare", o.shared, "isMediate", o.statusCode == 23 ? 1 : 0,
                "stateDescribe", o.remark, "refuseReason", o.refuseReason, "msg", o.message,
                "buyerMobile", o.receiveTel, "isPost", o.isPost, "isFreeTax", o.freeTax,
                "isConutermand", o.isConutermand, "isSevenDaysWithoutSorrow", o.isSevenDaysWithoutSorrow,
                "receiveName", o.receiveName, "receiveTel", o.receiveTel, "receiveProvince", o.receiveProvince,
                "receiveCity", o.receiveCity, "receiveCounty", o.receiveCounty, "receiveAddDetail", o.receiveAddDetail,
                "receivePostCode", o.receivePostCode,
                "address", o.receiveProvince + o.receiveCity + o.receiveCounty + o.receiveAddDetail);
        for (String key : more.keySet()) {
            j.put(key, more.get(key));
        }
        return j;
    }
}
