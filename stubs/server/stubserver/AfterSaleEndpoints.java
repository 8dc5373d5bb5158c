package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the after-sale endpoints (asking for the deposit back, a refund or a return of
 * the goods, with a reason of the seed's list for that kind; cancelling a pending request; the
 * seller's return address and the returned parcel's express number once a return is accepted;
 * evaluating and sharing a received order). All need a logged-in buyer, and work on the seed's
 * afterSale orders of that buyer ("afterSaleOrders", to be joined to the orders area's orders):
 * their figures come from the seed, what the requests change is kept in {@link Store#afterSales},
 * {@link Store#appraisals} and {@link Store#orderShares}. One request at a time an order: a new one
 * is taken only while none is pending, and not after the money went back. The seller answers with
 * {@link Store#answerAfterSale}. The reply shapes are those of OrderApi's adapters: the page and
 * info replies carry their fields at the top level, not under content.
 */
class AfterSaleEndpoints {
    private final Store store;
    private final JSONObject seed;

    private AfterSaleEndpoints(Store store) throws Exception {
        this.store = store;
        seed = store.seed.getJSONObject("afterSale");
    }

    static void register(MarketServer server) throws Exception {
        AfterSaleEndpoints e = new AfterSaleEndpoints(server.store);
        server.onAfterLogin("/after/applyforbackdeposit/apply-back-deposit-page", e::depositPage);
        server.onAfterLogin("/after/applyforbackdeposit/apply-back-deposit", e::applyDeposit);
        server.onAfterLogin("/after/applyforbackdeposit/cancel-apply-back-deposit", r -> e.cancel(r, Store.AfterSale.DEPOSIT));
        server.onAfterLogin("/after/applyforbackmoney/getOrderInfoToApplyBackMoney", e::refundInfo);
        server.onAfterLogin("/after/applyforbackmoney/ApplyBackMoney", e::applyRefund);
        server.onAfterLogin("/after/applyforbackmoney/cancelapplybackmoney", r -> e.cancel(r, Store.AfterSale.REFUND));
        server.onAfterLogin("/after/applyforbackgood/toapplyforbackgood", e::returnInfo);
        server.onAfterLogin("/after/applyforbackgood/add", e::applyReturn);
        server.onAfterLogin("/after/applyforbackgood/cancel-apply-back-goods", r -> e.cancel(r, Store.AfterSale.RETURN));
        server.onAfterLogin("/after/order/toreturngood", e::returnAddress);
        server.onAfterLogin("/after/order/addreturngood", e::addReturnGood);
        server.onAfterLogin("/after/order/addappevaluate", e::evaluate);
        server.onAfterLogin("/after/order/share", e::share);
    }

    /** The buyer's after-sale order of this id, or null. */
    private JSONObject order(Request r, String idParam) throws Exception {
        String id = r.param(idParam);
        JSONArray orders = seed.getJSONArray("afterSaleOrders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (String.valueOf(o.getLong("id")).equals(id) && o.getString("buyer").equals(r.session.account)) {
                return o;
            }
        }
        return null;
    }

    /** The buyer's after-sale order of this order number, or null. */
    private JSONObject orderByNum(Request r) throws Exception {
        JSONArray orders = seed.getJSONArray("afterSaleOrders");
        for (int i = 0; i < orders.length(); i++) {
            JSONObject o = orders.getJSONObject(i);
            if (o.getString("orderNum").equals(r.param("orderNum")) && o.getString("buyer").equals(r.session.account)) {
                return o;
            }
        }
        return null;
    }

    private JSONObject product(long id) throws Exception {
        JSONArray products = store.seed.getJSONObject("shopping").getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            if (products.getJSONObject(i).getLong("id") == id) {
                return products.getJSONObject(i);
            }
        }
        throw new IllegalStateException("no product " + id + " in the seed");
    }

    private String sellerName(long sellerId) throws Exception {
        JSONArray sellers = store.seed.getJSONObject("shopping").getJSONArray("sellers");
        for (int i = 0; i < sellers.length(); i++) {
            if (sellers.getJSONObject(i).getLong("id") == sellerId) {
                return sellers.getJSONObject(i).getString("nickName");
            }
        }
        return "";
    }

    /** The seed's reasons for one kind of request, as {id, describer, note}. */
    private JSONArray reasons(int kind) throws Exception {
        JSONArray all = seed.getJSONArray("reasons");
        JSONArray of = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject reason = all.getJSONObject(i);
            if (reason.getInt("kind") == kind) {
                of.put(MarketServer.json("id", reason.getLong("id"), "describer", reason.getString("describer"),
                        "note", reason.getString("note")));
            }
        }
        return of;
    }

    private JSONObject reason(int kind, String id) throws Exception {
        JSONArray of = reasons(kind);
        for (int i = 0; i < of.length(); i++) {
            if (String.valueOf(of.getJSONObject(i).getLong("id")).equals(id)) {
                return of.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject noOrder() {
        return MarketServer.reply(3, "订单不存在");
    }

    /** The refund-of-deposit page: the order, its product and the deposit reasons. */
    private JSONObject depositPage(Request r) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        JSONObject p = product(o.getLong("productId"));
        JSONArray products = new JSONArray().put(MarketServer.json("id", p.getLong("id"),
                "productName", p.getString("productName"), "productNum", o.getLong("productNum"),
                "productImage", p.getJSONArray("images").getString(0), "deposits", o.getDouble("deposits")));
        return MarketServer.json("code", 1, "msg", "成功",
                "order", MarketServer.json("sellerName", sellerName(o.getLong("sellerId")), "orderNum", o.getString("orderNum")),
                "products", products, "reasons", reasons(Store.AfterSale.DEPOSIT));
    }

    /** The refund reasons before asking for a refund (by order number). */
    private JSONObject refundInfo(Request r) throws Exception {
        if (orderByNum(r) == null) {
            return noOrder();
        }
        return MarketServer.json("code", 1, "msg", "成功", "backMoneyReasons", reasons(Store.AfterSale.REFUND));
    }

    /** The order's seller, product and the return reasons before asking for a return (by order number). */
    private JSONObject returnInfo(Request r) throws Exception {
        JSONObject o = orderByNum(r);
        if (o == null) {
            return noOrder();
        }
        JSONObject p = product(o.getLong("productId"));
        return MarketServer.json("code", 1, "msg", "成功", "sellerName", sellerName(o.getLong("sellerId")),
                "orderNum", o.getString("orderNum"), "id", p.getLong("id"), "productName", p.getString("productName"),
                "count", o.getLong("productNum"), "productImage", p.getJSONArray("images").getString(0),
                "deposit", o.getDouble("deposits"), "backMoneyReasons", reasons(Store.AfterSale.RETURN));
    }

    private JSONObject applyDeposit(Request r) throws Exception {
        return apply(r, Store.AfterSale.DEPOSIT, "depositPaid", r.param("reasonId"), r.param("reasonDetailed"));
    }

    private JSONObject applyRefund(Request r) throws Exception {
        return apply(r, Store.AfterSale.REFUND, "paid", r.param("reasonId"), r.param("remark"));
    }

    private JSONObject applyReturn(Request r) throws Exception {
        return apply(r, Store.AfterSale.RETURN, "received", r.param("backMoneyReasonId"), r.param("detail"));
    }

    /**
     * Takes a request of the kind on an order at the stage it needs, with a reason of that kind's
     * list; the description is optional (the app sends "null" for none).
     */
    private JSONObject apply(Request r, int kind, String stage, String reasonId, String description) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        if (!o.getString("stage").equals(stage)) {
            return MarketServer.reply(3, "该订单当前不能申请" + kindName(kind));
        }
        Store.AfterSale before = store.afterSales.get(o.getLong("id"));
        if (before != null && (before.state != Store.AfterSale.REFUSED && before.state != Store.AfterSale.CANCELLED)) {
            return MarketServer.reply(3, before.state == Store.AfterSale.PENDING ? "已有申请在处理中" : "该订单的售后已受理");
        }
        JSONObject reason = reason(kind, reasonId);
        if (reason == null) {
            return MarketServer.reply(3, "请选择" + kindName(kind) + "原因");
        }
        if (description != null && description.length() > 200) {
            return MarketServer.reply(3, "问题描述不能超过200字");
        }
        Store.AfterSale a = new Store.AfterSale();
        a.orderId = o.getLong("id");
        a.buyerId = r.session.id;
        a.kind = kind;
        a.reasonId = reason.getLong("id");
        a.reason = reason.getString("describer");
        a.description = description == null || description.equals("null") ? "" : description;
        store.afterSales.put(a.orderId, a);
        return MarketServer.reply(1, "申请已提交，请等待卖家处理");
    }

    private static String kindName(int kind) {
        return kind == Store.AfterSale.DEPOSIT ? "退订金" : kind == Store.AfterSale.REFUND ? "退款" : "退货";
    }

    /** Cancels the order's pending request of this kind. */
    private JSONObject cancel(Request r, int kind) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        Store.AfterSale a = store.afterSales.get(o.getLong("id"));
        if (a == null || a.kind != kind || a.state != Store.AfterSale.PENDING) {
            return MarketServer.reply(3, "没有可取消的" + kindName(kind) + "申请");
        }
        a.state = Store.AfterSale.CANCELLED;
        return MarketServer.reply(1, "已取消" + kindName(kind) + "申请");
    }

    /** The order's accepted return, or null. */
    private Store.AfterSale acceptedReturn(JSONObject o) throws Exception {
        Store.AfterSale a = store.afterSales.get(o.getLong("id"));
        return a != null && a.kind == Store.AfterSale.RETURN && a.state == Store.AfterSale.AGREED ? a : null;
    }

    /** Where to send the goods back: the seller's return address, its fields at the top level. */
    private JSONObject returnAddress(Request r) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        if (acceptedReturn(o) == null) {
            return MarketServer.reply(3, "卖家尚未同意退货");
        }
        JSONArray addresses = seed.getJSONArray("returnAddresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            if (a.getLong("sellerId") == o.getLong("sellerId")) {
                JSONObject reply = new JSONObject(a.toString());
                reply.put("code", 1).put("msg", "成功").put("sellerId", String.valueOf(a.getLong("sellerId")))
                        .put("sellerName", sellerName(a.getLong("sellerId"))).put("isdefault", 1)
                        .put("isUpIdentity", 0).put("identityCode", "").put("identityUp", "").put("identityDown", "");
                return reply;
            }
        }
        return MarketServer.reply(3, "卖家未设置退货地址");
    }

    /** The returned parcel: express company and number (both needed), and a remark. */
    private JSONObject addReturnGood(Request r) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        Store.AfterSale a = acceptedReturn(o);
        if (a == null) {
            return MarketServer.reply(3, "卖家尚未同意退货");
        }
        String company = given(r.param("expressCompanyName"));
        String number = given(r.param("expressNum"));
        if (company.isEmpty() || number.isEmpty()) {
            return MarketServer.reply(3, "请填写物流公司和运单号");
        }
        a.expressCompany = company;
        a.expressNum = number;
        a.remark = given(r.param("remark"));
        a.state = Store.AfterSale.SHIPPED;
        return MarketServer.reply(1, "发货成功");
    }

    /** A sent text parameter, "" for none or "null". */
    private static String given(String value) {
        return value == null || value.equals("null") ? "" : value.trim();
    }

    /** One evaluation a received order: each rating 1 to 5, the words under 200 characters. */
    private JSONObject evaluate(Request r) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        if (!o.getString("stage").equals("received")) {
            return MarketServer.reply(3, "确认收货后才能评价");
        }
        for (Store.Appraisal a : store.appraisals) {
            if (a.orderId == o.getLong("id")) {
                return MarketServer.reply(3, "该订单已评价");
            }
        }
        String[] levels = {"productDescriberLevel", "serviceAttitudeLevel", "sendSpeedLevel", "logisticsSpeedLevel"};
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            values[i] = r.intParam(levels[i], 0);
            if (values[i] < 1 || values[i] > 5) {
                return MarketServer.reply(3, "评分为1到5星");
            }
        }
        String content = given(r.param("content"));
        if (content.length() >= 200) {
            return MarketServer.reply(3, "评价内容不能超过200字");
        }
        Store.Appraisal a = new Store.Appraisal();
        a.id = store.newId();
        a.orderId = o.getLong("id");
        a.buyerId = r.session.id;
        a.productId = o.getLong("productId");
        a.isDirectOrProduct = r.intParam("isDirectOrProduct", 0);
        a.productName = product(a.productId).getString("productName");
        a.content = content;
        a.productDescriberLevel = values[0];
        a.serviceAttitudeLevel = values[1];
        a.sendSpeedLevel = values[2];
        a.logisticsSpeedLevel = values[3];
        store.appraisals.add(a);
        return MarketServer.reply(1, "评价成功");
    }

    /** The report of a shared ("晒单") received order, once an order. */
    private JSONObject share(Request r) throws Exception {
        JSONObject o = order(r, "orderId");
        if (o == null) {
            return noOrder();
        }
        if (!o.getString("stage").equals("received")) {
            return MarketServer.reply(3, "确认收货后才能晒单");
        }
        for (long[] s : store.orderShares) {
            if (s[1] == o.getLong("id")) {
                return MarketServer.reply(3, "该订单已晒单");
            }
        }
        store.orderShares.add(new long[] {r.session.id, o.getLong("id")});
        return MarketServer.reply(1, "晒单成功");
    }
}
