package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the after-sale endpoints, on the buyer's orders of the orders area
 * ({@link Store#orders}): asking for the deposit back, a refund or a return of the goods, with a
 * reason of the seed's list for that kind ("afterSale"."reasons"); cancelling a pending request;
 * the seller's return address ("afterSale"."returnAddresses") and the returned parcel's express
 * number once a return is accepted; evaluating and sharing a received order. All need a logged-in
 * buyer and touch only that buyer's orders. A request moves the order to the step the order
 * screens show for it (deposit back 15, refund 25, return 41) and sets its applied flag;
 * cancelling takes both back; the seller answers with {@link Store#answerAfterSale}. Each kind is
 * taken once an order, at the step that offers it and before its deadline. What was asked is kept
 * in {@link Store#afterSales}, evaluations in {@link Store#appraisals}. The reply shapes are those
 * of OrderApi's adapters: the page and info replies carry their fields at the top level, not under
 * content.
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
        server.onAfterLogin("/after/order/cancelbackmoney", r -> e.cancel(r, Store.AfterSale.REFUND));
        server.onAfterLogin("/after/applyforbackgood/toapplyforbackgood", e::returnInfo);
        server.onAfterLogin("/after/applyforbackgood/add", e::applyReturn);
        server.onAfterLogin("/after/applyforbackgood/cancel-apply-back-goods", r -> e.cancel(r, Store.AfterSale.RETURN));
        server.onAfterLogin("/after/order/toreturngood", e::returnAddress);
        server.onAfterLogin("/after/order/addreturngood", e::addReturnGood);
        server.onAfterLogin("/after/order/addappevaluate", e::evaluate);
        server.onAfterLogin("/after/order/share", e::share);
    }

    /** The buyer's order of this id, or null. */
    private Store.Order order(Request r) {
        for (Store.Order o : store.orders) {
            if (String.valueOf(o.id).equals(r.param("orderId")) && o.buyerId == r.session.id) {
                return o;
            }
        }
        return null;
    }

    /** The buyer's order of this order number, or null. */
    private Store.Order orderByNum(Request r) {
        for (Store.Order o : store.orders) {
            if (o.orderNum.equals(r.param("orderNum")) && o.buyerId == r.session.id) {
                return o;
            }
        }
        return null;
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

    /**
     * Why the order can't take a request of the kind now, or null when it can: one request waits
     * at a time; each kind is asked once; the deposit back while the balance is not paid (step 1
     * or 5), a refund while the paid order waits for shipment (step 7), a return once received
     * (step 11, 29 or 31); each before its deadline.
     */
    private static String refusal(Store.Order o, int kind) {
        if (Store.pendingKind(o) != 0) {
            return "已有申请在处理中";
        }
        int applied = kind == Store.AfterSale.DEPOSIT ? o.appliedBackDeposit
                : kind == Store.AfterSale.REFUND ? o.appliedBackMoney : o.appliedBackGood;
        if (applied == 1) {
            return "该订单已申请过" + kindName(kind);
        }
        boolean open = kind == Store.AfterSale.DEPOSIT
                ? o.tradeType == 0 && o.state == 1 && (o.statusCode == 1 || o.statusCode == 5)
                : kind == Store.AfterSale.REFUND ? o.state == 2 && o.statusCode == 7
                : o.state == 4 && (o.statusCode == 11 || o.statusCode == 29 || o.statusCode == 31);
        if (!open) {
            return "该订单当前不能申请" + kindName(kind);
        }
        long deadline = kind == Store.AfterSale.DEPOSIT ? o.refundDepositDeadline
                : kind == Store.AfterSale.REFUND ? o.refundDeadline : o.returnDeadline;
        return deadline > System.currentTimeMillis() ? null : "已超过申请" + kindName(kind) + "的时间";
    }

    /** The refund-of-deposit page: the order, its product and the deposit reasons. */
    private JSONObject depositPage(Request r) throws Exception {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        String refused = refusal(o, Store.AfterSale.DEPOSIT);
        if (refused != null) {
            return MarketServer.reply(3, refused);
        }
        JSONArray products = new JSONArray().put(MarketServer.json("id", o.item.productId,
                "productName", o.item.productName, "productNum", o.item.productNum,
                "productImage", o.item.productImage, "deposits", o.deposit));
        return MarketServer.json("code", 1, "msg", "成功",
                "order", MarketServer.json("sellerName", o.sellerName, "orderNum", o.orderNum),
                "products", products, "reasons", reasons(Store.AfterSale.DEPOSIT));
    }

    /** The refund reasons before asking for a refund (by order number). */
    private JSONObject refundInfo(Request r) throws Exception {
        Store.Order o = orderByNum(r);
        if (o == null) {
            return noOrder();
        }
        String refused = refusal(o, Store.AfterSale.REFUND);
        if (refused != null) {
            return MarketServer.reply(3, refused);
        }
        return MarketServer.json("code", 1, "msg", "成功", "backMoneyReasons", reasons(Store.AfterSale.REFUND));
    }

    /** The order's seller, product and the return reasons before asking for a return (by order number). */
    private JSONObject returnInfo(Request r) throws Exception {
        Store.Order o = orderByNum(r);
        if (o == null) {
            return noOrder();
        }
        String refused = refusal(o, Store.AfterSale.RETURN);
        if (refused != null) {
            return MarketServer.reply(3, refused);
        }
        return MarketServer.json("code", 1, "msg", "成功", "sellerName", o.sellerName,
                "orderNum", o.orderNum, "id", o.item.productId, "productName", o.item.productName,
                "count", o.item.productNum, "productImage", o.item.productImage,
                "deposit", o.deposit, "backMoneyReasons", reasons(Store.AfterSale.RETURN));
    }

    private JSONObject applyDeposit(Request r) throws Exception {
        return apply(r, Store.AfterSale.DEPOSIT, r.param("reasonId"), r.text("reasonDetailed"));
    }

    private JSONObject applyRefund(Request r) throws Exception {
        return apply(r, Store.AfterSale.REFUND, r.param("reasonId"), r.text("remark"));
    }

    private JSONObject applyReturn(Request r) throws Exception {
        return apply(r, Store.AfterSale.RETURN, r.param("backMoneyReasonId"), r.text("detail"));
    }

    /**
     * Takes a request of the kind on an order that can take it, with a reason of that kind's list;
     * the description is optional (the app sends "null" for none). The order waits on it.
     */
    private JSONObject apply(Request r, int kind, String reasonId, String description) throws Exception {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        String refused = refusal(o, kind);
        if (refused != null) {
            return MarketServer.reply(3, refused);
        }
        JSONObject reason = reason(kind, reasonId);
        if (reason == null) {
            return MarketServer.reply(3, "请选择" + kindName(kind) + "原因");
        }
        if (description.length() > 200) {
            return MarketServer.reply(3, "问题描述不能超过200字");
        }
        Store.AfterSale a = new Store.AfterSale();
        a.orderId = o.id;
        a.buyerId = r.session.id;
        a.kind = kind;
        a.fromStep = o.statusCode;
        a.reasonId = reason.getLong("id");
        a.reason = reason.getString("describer");
        a.description = description;
        store.afterSales.put(a.orderId, a);
        o.statusCode = Store.AfterSale.PENDING_STEP[kind];
        setApplied(o, kind, 1);
        return MarketServer.reply(1, "申请已提交，请等待卖家处理");
    }

    private static void setApplied(Store.Order o, int kind, int applied) {
        if (kind == Store.AfterSale.DEPOSIT) {
            o.appliedBackDeposit = applied;
        } else if (kind == Store.AfterSale.REFUND) {
            o.appliedBackMoney = applied;
        } else {
            o.appliedBackGood = applied;
        }
    }

    private static String kindName(int kind) {
        return kind == Store.AfterSale.DEPOSIT ? "退订金" : kind == Store.AfterSale.REFUND ? "退款" : "退货";
    }

    /**
     * Cancels the order's pending request of this kind: the order goes back to the step before it
     * (for a request the seed started with: the balance due, waiting for shipment, received) and
     * may ask again.
     */
    private JSONObject cancel(Request r, int kind) {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        if (Store.pendingKind(o) != kind) {
            return MarketServer.reply(3, "没有可取消的" + kindName(kind) + "申请");
        }
        Store.AfterSale a = store.afterSales.get(o.id);
        if (a != null && a.state == Store.AfterSale.PENDING) {
            a.state = Store.AfterSale.CANCELLED;
            o.statusCode = a.fromStep;
        } else {
            o.statusCode = new int[] {0, 5, 7, 11}[kind];
        }
        setApplied(o, kind, 0);
        return MarketServer.reply(1, "已取消" + kindName(kind) + "申请");
    }

    /** The order's request, when it is an accepted return waiting for the goods; else null. */
    private Store.AfterSale acceptedReturn(Store.Order o) {
        if (o.statusCode != Store.AfterSale.RETURNABLE_STEP) {
            return null;
        }
        Store.AfterSale a = store.afterSales.get(o.id);
        if (a == null) {
            a = new Store.AfterSale();
            a.orderId = o.id;
            a.buyerId = o.buyerId;
            a.kind = Store.AfterSale.RETURN;
            a.state = Store.AfterSale.AGREED;
            store.afterSales.put(o.id, a);
        }
        return a;
    }

    /** Where to send the goods back: the seller's return address, its fields at the top level. */
    private JSONObject returnAddress(Request r) throws Exception {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        if (acceptedReturn(o) == null) {
            return MarketServer.reply(3, "卖家尚未同意退货");
        }
        JSONArray addresses = seed.getJSONArray("returnAddresses");
        for (int i = 0; i < addresses.length(); i++) {
            JSONObject a = addresses.getJSONObject(i);
            if (a.getLong("sellerId") == o.sellerId) {
                JSONObject reply = new JSONObject(a.toString());
                reply.put("code", 1).put("msg", "成功").put("sellerId", String.valueOf(a.getLong("sellerId")))
                        .put("sellerName", o.sellerName).put("isdefault", 1)
                        .put("isUpIdentity", 0).put("identityCode", "").put("identityUp", "").put("identityDown", "");
                return reply;
            }
        }
        return MarketServer.reply(3, "卖家未设置退货地址");
    }

    /** The returned parcel: express company and number (both needed), and a remark; the order is returning. */
    private JSONObject addReturnGood(Request r) {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        Store.AfterSale a = acceptedReturn(o);
        if (a == null) {
            return MarketServer.reply(3, "卖家尚未同意退货");
        }
        String company = r.text("expressCompanyName");
        String number = r.text("expressNum");
        if (company.isEmpty() || number.isEmpty()) {
            return MarketServer.reply(3, "请填写物流公司和运单号");
        }
        a.expressCompany = company;
        a.expressNum = number;
        a.remark = r.text("remark");
        a.state = Store.AfterSale.SHIPPED;
        o.statusCode = Store.AfterSale.RETURNING_STEP;
        o.returnableDeadline = 0;
        return MarketServer.reply(1, "发货成功");
    }


    /** Whether the order was received (received or done). */
    private static boolean received(Store.Order o) {
        return o.state == 4 || o.state == 6;
    }

    /** One evaluation a received order: each rating 1 to 5, the words under 200 characters; the order is evaluated. */
    private JSONObject evaluate(Request r) {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        if (!received(o)) {
            return MarketServer.reply(3, "确认收货后才能评价");
        }
        if (o.evaluated == 1) {
            return MarketServer.reply(3, "该订单已评价");
        }
        String[] levels = {"productDescriberLevel", "serviceAttitudeLevel", "sendSpeedLevel", "logisticsSpeedLevel"};
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            values[i] = r.intParam(levels[i], 0);
            if (values[i] < 1 || values[i] > 5) {
                return MarketServer.reply(3, "评分为1到5星");
            }
        }
        String content = r.text("content");
        if (content.length() >= 200) {
            return MarketServer.reply(3, "评价内容不能超过200字");
        }
        Store.Appraisal a = new Store.Appraisal();
        a.id = store.newId();
        a.orderId = o.id;
        a.buyerId = r.session.id;
        a.productId = o.item.productId;
        a.isDirectOrProduct = r.intParam("isDirectOrProduct", 0);
        a.productName = o.item.productName;
        a.content = content;
        a.productDescriberLevel = values[0];
        a.serviceAttitudeLevel = values[1];
        a.sendSpeedLevel = values[2];
        a.logisticsSpeedLevel = values[3];
        store.appraisals.add(a);
        o.evaluated = 1;
        return MarketServer.reply(1, "评价成功");
    }

    /** The report of a shared ("晒单") received order, once an order: the order is shared. */
    private JSONObject share(Request r) {
        Store.Order o = order(r);
        if (o == null) {
            return noOrder();
        }
        if (!received(o)) {
            return MarketServer.reply(3, "确认收货后才能晒单");
        }
        if (o.shared == 1) {
            return MarketServer.reply(3, "该订单已晒单");
        }
        o.shared = 1;
        return MarketServer.reply(1, "晒单成功");
    }
}
