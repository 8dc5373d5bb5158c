package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the pay screens' endpoints. The cashier's figures (the buyer's balance and
 * phone), the pay password (set or not, and checking one), making an order at the cashier or the
 * payment screen (the stock it takes), paying an order from the balance, and the figures of an
 * order still to pay. The orders are the buyers' orders the orders screens list (Store.orders,
 * made by Store.createOrder): the cashier makes deposit orders, the payment screen orders paid at
 * once. The seed's "pay" part gives buyers their pay password.
 *
 * Paying: what an order waits for (under the hub's "to pay" tab) is its deposit, or its price or
 * its rest once the deposit is paid. The balance alone pays that when it covers it (taken at
 * once, Store.paid moves the order on: a paid deposit leaves the rest to pay, a paid order or
 * rest waits for shipment); with Alipay (platFormPayId 1) or UnionPay (2) the reply's content is
 * what the app hands that platform (an Alipay order string or a UnionPay trade number) for what
 * the balance does not cover, and the order stays as it was until a platform confirms, which no
 * stand-in here does.
 */
class PayEndpoints {
    private static final int ALIPAY = 1;
    private static final int UNIONPAY = 2;

    private final Store store;
    private final JSONObject shop;

    private PayEndpoints(Store store) throws Exception {
        this.store = store;
        shop = store.seed.getJSONObject("shopping");
        JSONObject pay = store.seed.getJSONObject("pay");
        JSONArray passwords = pay.getJSONArray("payPasswords");
        for (int i = 0; i < passwords.length(); i++) {
            JSONObject p = passwords.getJSONObject(i);
            store.buyer(p.getString("buyer")).payPasswordMd5 = p.getString("payPassword");
        }
    }

    static void register(MarketServer server) throws Exception {
        PayEndpoints pay = new PayEndpoints(server.store);
        server.onAfterLogin("/view/directproduct/toshouyintai", pay::cashier);
        server.onAfterLogin("/after/buyer/chechpaysecrite", pay::hasPayPassword);
        server.onAfterLogin("/after/buyer/checkpay", pay::checkPayPassword);
        server.onAfterLogin("/after/order/submitorder", pay::submitAtCashier);
        server.onAfterLogin("/after/order/submitorderpay", pay::submitAtPayment);
        server.onAfterLogin("/after/order/submitorderfinal", pay::submitFinal);
        server.onAfterLogin("/after/order/topayall", pay::toPayAll);
        server.onAfterLogin("/after/order/ordertopayall", pay::orderToPayAll);
        server.onAfterLogin("/after/order/orderpayparam", pay::orderPayParam);
        server.onAfterLogin("/after/order/getorderparam", pay::orderParam);
        server.onAfterLogin("/after/order/topayproductall", pay::toPayProduct);
    }

    /** The cashier's figures: the buyer's balance and phone, at the top level. */
    private JSONObject cashier(Request r) {
        Store.Buyer b = r.session;
        return MarketServer.json("code", 1, "msg", "成功", "leftMoney", b.leftMoney, "mobile", b.mobile);
    }

    private JSONObject hasPayPassword(Request r) {
        return r.session.payPasswordMd5.isEmpty() ? MarketServer.reply(0, "您还没有设置支付密码")
                : MarketServer.reply(1, "已设置支付密码");
    }

    /** Checks "pay", the lower-case MD5 hex of the pay password the buyer typed. */
    private JSONObject checkPayPassword(Request r) {
        if (r.session.payPasswordMd5.isEmpty()) {
            return MarketServer.reply(0, "您还没有设置支付密码");
        }
        if (!r.session.payPasswordMd5.equals(r.param("pay"))) {
            return MarketServer.reply(0, "支付密码错误");
        }
        return MarketServer.json("code", 1, "msg", "支付密码正确", "content", "");
    }

    /**
     * The cashier's order (flash sale): pays the buyer's order orderNum, or makes one of
     * productNum of directProductId in specificationDescriber at the product's deposit, with the
     * buyer's note (msg) and phone (phoneNum).
     */
    private JSONObject submitAtCashier(Request r) throws Exception {
        return submit(r, "directProductId", 0, address(r.session, 0), r.text("msg"), r.text("phoneNum"));
    }

    /** The payment screen's order: pays the buyer's order orderNum, or makes one of productNum of productId at its price. */
    private JSONObject submitAtPayment(Request r) throws Exception {
        return submit(r, "productId", 1, address(r.session, r.intParam("receiveAddressId", 0)), "", null);
    }

    /**
     * Pays the buyer's order orderNum (shipping it to the address receiveAddressId when the screen
     * sends one), or makes an order of the product the parameter productParam names, of tradeType,
     * to the address, with the note and (when not null) the phone, and pays it.
     */
    private JSONObject submit(Request r, String productParam, int tradeType, Store.ReceiveAddress address,
            String msg, String phone) throws Exception {
        String orderNum = r.text("orderNum");
        if (!orderNum.isEmpty()) {
            Store.Order order = mine(r, "orderNum", orderNum);
            if (order != null && address != null && r.param("receiveAddressId") != null) {
                Store.shipTo(order, address);
            }
            return pay(r, order);
        }
        JSONObject refused = refused(r);
        if (refused != null) {
            return refused;
        }
        Store.Order order = newOrder(r, productParam, tradeType, address, msg);
        if (order == null) {
            return MarketServer.reply(0, "库存不足");
        }
        if (phone != null) {
            order.receiveTel = phone;
        }
        return pay(r, order);
    }

    /** Pays the rest of the buyer's order orderNum, to the shipping address receiveAddressId. */
    private JSONObject submitFinal(Request r) {
        Store.Order order = mine(r, "orderNum", r.text("orderNum"));
        Store.ReceiveAddress address = address(r.session, r.intParam("receiveAddressId", 0));
        if (order != null && address != null) {
            Store.shipTo(order, address);
        }
        return pay(r, order);
    }

    /** What is left to pay of the buyer's order orderId, the time left to pay it, and its address. */
    private JSONObject toPayAll(Request r) {
        Store.Order order = mine(r, "id", r.param("orderId"));
        if (order == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        return MarketServer.json("code", 1, "msg", "成功", "payMoney", due(order), "leftMoney", r.session.leftMoney,
                "timeout", left(order),
                "receiveAddress", addressJson(r.session, order.receiveAddressId));
    }

    /** The same for the payment of an order (ordertopayall), with its spec, count and platform. */
    private JSONObject orderToPayAll(Request r) {
        Store.Order order = mine(r, "id", r.param("orderId"));
        if (order == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        return MarketServer.json("code", 1, "msg", "成功", "totalMoney", due(order), "leftMoney", r.session.leftMoney,
                "leftPayTime", left(order),
                "specification", order.item.spec, "mobile", r.session.mobile, "productNum", order.item.productNum,
                "platFormPayId", order.platFormPayId, "receiveAddress", addressJson(r.session, order.receiveAddressId));
    }

    /** The pay parameters of the buyer's order orderNum: what is left to pay and what it is for. */
    private JSONObject orderPayParam(Request r) {
        Store.Order order = mine(r, "orderNum", r.text("orderNum"));
        if (order == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        return MarketServer.json("code", 1, "msg", "成功", "deposit", due(order),
                "receiveAddressId", order.receiveAddressId, "buyerId", order.buyerId, "productId", order.item.productId,
                "productNum", order.item.productNum, "type", 2, "orderOrigin", 0,
                "specificationDescriber", order.item.spec, "askToBuyId", 0, "orderNum", order.orderNum);
    }

    /** The cashier's figures of the buyer's order orderNum: note, phone, deposit, product, count and balance. */
    private JSONObject orderParam(Request r) {
        Store.Order order = mine(r, "orderNum", r.text("orderNum"));
        if (order == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        return MarketServer.json("code", 1, "msg", order.message, "phoneNum", order.receiveTel, "deposit", due(order),
                "productNum", order.item.productNum, "directProductId", order.item.productId, "type", 2,
                "buyerId", String.valueOf(order.buyerId), "orderOrigin", 0,
                "specificationDescriber", order.item.spec, "orderNum", order.orderNum,
                "leftMoney", r.session.leftMoney);
    }

    /** What productNum of productId cost, the balance and the buyer's default address, before an order is made. */
    private JSONObject toPayProduct(Request r) throws Exception {
        JSONObject p = ShoppingEndpoints.byId(shop, "products", Long.parseLong(r.param("productId")));
        if (p == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        return MarketServer.json("code", 1, "msg", "成功",
                "payMoney", p.getDouble("price") * Long.parseLong(r.param("productNum")),
                "leftMoney", r.session.leftMoney, "receiveAddress", addressJson(r.session, 0));
    }

    /** Why the payment that isBalance and platFormPayId ask for cannot be made before any order is, or null. */
    private JSONObject refused(Request r) throws Exception {
        int platform = r.intParam("platFormPayId", 0);
        if (r.intParam("isBalance", 0) != 1 && platform != ALIPAY && platform != UNIONPAY) {
            return MarketServer.reply(0, "请选择支付方式");
        }
        return null;
    }

    /**
     * Makes the buyer's order of productNum of the product (idParam) in specificationDescriber,
     * with a deposit first (tradeType 0) or paid at once (1), shipped to the address with the
     * buyer's message, and takes the stock; null when there is not enough.
     */
    private Store.Order newOrder(Request r, String idParam, int tradeType, Store.ReceiveAddress address,
            String message) throws Exception {
        JSONObject p = ShoppingEndpoints.byId(shop, "products", Long.parseLong(r.param(idParam)));
        String spec = String.join(",", r.text("specificationDescriber").split(","));
        long count = Long.parseLong(r.param("productNum"));
        JSONObject stock = p == null ? null : p.getJSONObject("stock");
        if (stock == null || !stock.has(spec) || count <= 0 || stock.getLong(spec) < count) {
            return null;
        }
        stock.put(spec, stock.getLong(spec) - count);
        return store.createOrder(r.session, p.getLong("id"), count, spec, tradeType, address, message);
    }

    /** What the order waits for: its deposit, else its price or its rest (balance). */
    private static double due(Store.Order o) {
        return o.state == 0 ? o.deposit : o.balance;
    }

    /** The time left (ms) to pay what the order waits for, 0 when none or past. */
    private static long left(Store.Order o) {
        long deadline = o.state == 0 ? o.depositDeadline : o.tradeType == 0 ? o.balanceDeadline : o.payDeadline;
        return deadline == 0 ? 0 : Math.max(0, deadline - System.currentTimeMillis());
    }

    /**
     * Pays what the order waits for as isBalance and platFormPayId ask: from the balance alone
     * when it covers it (taken now, the order moved on by Store.paid, content ""), else through the
     * platform for what the balance does not cover (content is what the app hands the platform).
     * Only an order under the "to pay" tab is paid.
     */
    private JSONObject pay(Request r, Store.Order order) {
        if (order == null) {
            return MarketServer.reply(0, "订单不存在");
        }
        if (OrderEndpoints.tab(order) != 0) {
            return MarketServer.reply(0, order.state >= 2 && order.state != 5 ? "订单已支付" : "该订单不能支付");
        }
        Store.Buyer b = r.session;
        boolean balance = r.intParam("isBalance", 0) == 1;
        int platform = r.intParam("platFormPayId", 0);
        if (balance && b.leftMoney >= due(order)) {
            b.leftMoney -= due(order);
            store.paid(order);
            return MarketServer.json("code", 1, "msg", "支付成功", "content", "");
        }
        if (platform != ALIPAY && platform != UNIONPAY) {
            return MarketServer.reply(0, balance ? "余额不足，请再选择一种支付方式" : "请选择支付方式");
        }
        order.platFormPayId = platform;
        double rest = due(order) - (balance ? b.leftMoney : 0);
        String content = platform == ALIPAY
                ? "partner=\"2088000000000000\"&out_trade_no=\"" + order.orderNum + "\"&subject=\"" + order.orderNum
                        + "\"&total_fee=\"" + String.format("%.2f", rest) + "\"&_input_charset=\"utf-8\""
                : String.format("%021d", order.id);
        return MarketServer.json("code", 1, "msg", "订单已提交", "content", content);
    }

    /** The session buyer's order whose field ("id" or "orderNum") is the value, or null. */
    private Store.Order mine(Request r, String field, String value) {
        for (Store.Order o : store.orders) {
            String v = field.equals("id") ? String.valueOf(o.id) : o.orderNum;
            if (o.buyerId == r.session.id && v.equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The buyer's address of the id, or with 0 their default; null when there is none. */
    private Store.ReceiveAddress address(Store.Buyer b, long id) {
        for (Store.ReceiveAddress a : store.addresses) {
            if (a.buyerId == b.id && (id == 0 ? a.isDefault == 1 : a.id == id)) {
                return a;
            }
        }
        return null;
    }

    /** An address as the pay replies give it under receiveAddress; JSON null for none. */
    private Object addressJson(Store.Buyer b, long id) {
        Store.ReceiveAddress a = address(b, id);
        if (a == null) {
            return JSONObject.NULL;
        }
        return MarketServer.json("id", a.id, "buyerId", String.valueOf(a.buyerId), "buyerName", b.nick,
                "receiveName", a.receiveName, "tel", a.tel, "province", a.province, "city", a.city,
                "county", a.county, "postCode", a.postCode, "detailAddress", a.detailAddress, "cerNum", a.cerNum,
                "isUploadCer", a.cerUpUrl.isEmpty() || a.cerDownUrl.isEmpty() ? 0 : 1, "cerUpUrl", a.cerUpUrl,
                "cerDownUrl", a.cerDownUrl, "isDefault", a.isDefault, "email", a.email);
    }

}
