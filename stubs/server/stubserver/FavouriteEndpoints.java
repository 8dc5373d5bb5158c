package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the "me" area's favourites, followed sellers and coupons. All need a logged-in
 * buyer. Favourites are the products in {@link Store#collections} (which the goods screens
 * change), listed newest first and split as the app reads them: products of a flash-sale
 * activity, and the other catalogue products. Follows are {@link Store#follows} (which the goods
 * list changes), listed with the pinned ones first (the latest pinned first), then newest first;
 * pinning names the follow record's id. Sellers are searched by a keyword in their nick or
 * country; a seller's page has their running (else next) activity with its products, and their
 * ended activities. Coupons (type 0 red packets, 1 coupons) are the offers of the seed's
 * "favourites" part; a buyer may claim each offer that has not ended once (a second claim is
 * refused), and lists and deletes what they hold. The seed's "favourites" part also holds the
 * starting favourites, follows and held coupons.
 */
class FavouriteEndpoints {
    private static final long MINUTE = 60000L;
    private static final long DAY = 24 * 60 * MINUTE;

    private final Store store;
    private final JSONObject shop;
    private final JSONArray offers;
    /** Start and end (ms) of each coupon offer, by id, fixed when the server starts. */
    private final Map<Long, long[]> offerTimes = new HashMap<>();

    private FavouriteEndpoints(Store store) throws Exception {
        this.store = store;
        shop = store.seed.getJSONObject("shopping");
        JSONObject seed = store.seed.getJSONObject("favourites");
        offers = seed.getJSONArray("coupons");
        long now = System.currentTimeMillis();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.getJSONObject(i);
            offerTimes.put(o.getLong("id"), new long[] {now + o.getLong("startInDays") * DAY,
                    now + o.getLong("endInDays") * DAY});
        }
        JSONArray collections = seed.getJSONArray("collections");
        for (int i = 0; i < collections.length(); i++) {
            JSONObject c = collections.getJSONObject(i);
            Set<Long> set = store.collections.computeIfAbsent(store.buyer(c.getString("buyer")).id,
                    k -> new LinkedHashSet<>());
            JSONArray products = c.getJSONArray("products");
            for (int j = 0; j < products.length(); j++) {
                set.add(products.getLong(j));
            }
        }
        JSONArray follows = seed.getJSONArray("follows");
        for (int i = 0; i < follows.length(); i++) {
            JSONObject s = follows.getJSONObject(i);
            Store.Follow f = new Store.Follow();
            f.id = s.getLong("id");
            f.buyerId = store.buyer(s.getString("buyer")).id;
            f.sellerId = s.getLong("sellerId");
            f.time = now - s.getLong("minutesAgo") * MINUTE;
            store.follows.add(f);
        }
        JSONArray held = seed.getJSONArray("heldCoupons");
        for (int i = 0; i < held.length(); i++) {
            JSONObject s = held.getJSONObject(i);
            Store.HeldCoupon h = new Store.HeldCoupon();
            h.id = s.getLong("id");
            h.buyerId = store.buyer(s.getString("buyer")).id;
            h.couponId = s.getLong("coupon");
            h.serialNum = s.getString("serialNum");
            h.time = now - s.getLong("minutesAgo") * MINUTE;
            store.heldCoupons.add(h);
        }
    }

    static void register(MarketServer server) throws Exception {
        FavouriteEndpoints e = new FavouriteEndpoints(server.store);
        server.onAfterLogin("/after/collection/getcollections", e::collections);
        server.onAfterLogin("/after/attention/attentionList", e::attentionList);
        server.onAfterLogin("/after/attention/setattentiontop", e::setTop);
        server.onAfterLogin("/after/seller/seller-list", e::sellerList);
        server.onAfterLogin("/after/seller/seller-detailed-info-act-pro-list", e::sellerDetail);
        server.onAfterLogin("/after/seller/act-pro-list", e::activityProducts);
        server.onAfterLogin("/after/redpacketcoupon/getwaitreceive-redpacketcouponlist", e::claimable);
        server.onAfterLogin("/after/redpacketcoupon/getnotuse-redpacketcouponlist", e::held);
        server.onAfterLogin("/after/redpacketcoupon/get-redpacketcoupon", e::claim);
        server.onAfterLogin("/after/redpacketcoupon/delete-redpacketcoupon", e::delete);
    }

    /**
     * One page ("page", "rows") of each of the buyer's two favourite lists, newest first: the
     * products of a flash-sale activity, with its times, and the other catalogue products.
     */
    private JSONObject collections(Request r) throws Exception {
        List<Long> ids = new ArrayList<>(store.collections.getOrDefault(r.session.id, Collections.emptySet()));
        Collections.reverse(ids);
        JSONArray direct = new JSONArray();
        JSONArray others = new JSONArray();
        long now = System.currentTimeMillis();
        for (long id : ids) {
            JSONObject p = ShoppingEndpoints.byId(shop, "products", id);
            JSONObject activity = ShoppingEndpoints.activityOf(shop, id);
            if (activity != null) {
                long[] t = store.activityTimes.get(activity.getLong("id"));
                int state = state(t, now);
                direct.put(ShoppingEndpoints.productFields(p).put("collectionState", 1).put("state", state)
                        .put("startTime", t[0]).put("endTime", t[1]).put("time", timeOut(t, now))
                        .put("specification", p.getJSONArray("specification")));
            } else {
                JSONObject seller = ShoppingEndpoints.byId(shop, "sellers", p.optLong("sellerId"));
                others.put(MarketServer.json("id", id, "name", p.getString("productName"),
                        "brandName", p.getString("brand"), "isPutAway", 1, "originPlace", p.getString("origin"),
                        "describer", p.getString("describer"),
                        "isSpecification", p.getJSONArray("specification").length() > 0 ? 1 : 0,
                        "storeNum", ShoppingEndpoints.storeNum(p), "isConutermand", p.optInt("isConutermand"),
                        "isPost", p.optInt("isPost"), "deposit", p.optDouble("deposit", 0),
                        "price", p.getDouble("price"), "freeTax", p.optInt("freeTax"), "collectionState", 1,
                        "nick", seller == null ? "" : seller.getString("nickName"),
                        "iamges", p.getJSONArray("images"), "specification", p.getJSONArray("specification")));
            }
        }
        return MarketServer.ok(MarketServer.json("directColleactionList", ShoppingEndpoints.page(direct, r),
                "productCollectionList", ShoppingEndpoints.page(others, r)));
    }

    /** One page of the sellers the buyer follows, the pinned first; an empty page is code 1 too. */
    private JSONObject attentionList(Request r) throws Exception {
        List<Store.Follow> mine = new ArrayList<>();
        for (Store.Follow f : store.follows) {
            if (f.buyerId == r.session.id) {
                mine.add(f);
            }
        }
        mine.sort((a, b) -> a.pinned != b.pinned ? Long.compare(b.pinned, a.pinned) : Long.compare(b.time, a.time));
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis();
        for (Store.Follow f : mine) {
            JSONObject seller = ShoppingEndpoints.byId(shop, "sellers", f.sellerId);
            JSONObject latest = latest(f.sellerId, now);
            list.put(MarketServer.json("id", f.sellerId, "attentionId", f.id,
                    "actNum", activities(f.sellerId).size(),
                    "time", latest == null ? "" : date(latest.getLong("startTime"), "yyyy-MM-dd HH:mm"),
                    "fan_number", ShoppingEndpoints.fans(shop, store, f.sellerId), "level", seller.getString("level"),
                    "area", seller.getString("country"), "nick", seller.getString("nickName"),
                    "countryImg", seller.getString("sellerAvatar"), "address", seller.getString("country"),
                    "is_top", f.pinned > 0 ? 1 : 0, "state", latest == null ? 0 : latest.getInt("state")));
        }
        return MarketServer.ok(ShoppingEndpoints.page(list, r));
    }

    /** Pins the buyer's follow record "id" to the top of their list. */
    private JSONObject setTop(Request r) {
        for (Store.Follow f : store.follows) {
            if (f.buyerId == r.session.id && String.valueOf(f.id).equals(r.param("id"))) {
                f.pinned = store.newId();
                return MarketServer.reply(1, "置顶成功");
            }
        }
        return MarketServer.reply(0, "关注不存在");
    }

    /** One page of the sellers whose nick or country holds "key" (all for none); code 2 when none match. */
    private JSONObject sellerList(Request r) throws Exception {
        String key = r.text("key");
        JSONArray sellers = shop.getJSONArray("sellers");
        JSONArray matching = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < sellers.length(); i++) {
            JSONObject s = sellers.getJSONObject(i);
            if (s.getString("nickName").contains(key) || s.getString("country").contains(key)) {
                matching.put(sellerFields(s, now));
            }
        }
        JSONArray page = ShoppingEndpoints.page(matching, r);
        return page.length() == 0 ? MarketServer.reply(2, "没有找到卖家") : MarketServer.ok(page);
    }

    /**
     * The seller's fields and whether the buyer follows them (top-level "sellerInfo"), their
     * running activity (the latest started; else the next to start) with its products
     * ("goningActivity", {} for none), and their ended activities ("endedActivitys").
     */
    private JSONObject sellerDetail(Request r) throws Exception {
        JSONObject seller = ShoppingEndpoints.byId(shop, "sellers", Long.parseLong(r.param("sellerId")));
        if (seller == null) {
            return MarketServer.reply(0, "卖家不存在");
        }
        long now = System.currentTimeMillis();
        long sellerId = seller.getLong("id");
        JSONObject info = sellerFields(seller, now).put("sellerType", seller.getString("sellerType"))
                .put("isAttention", store.follow(r.session.id, sellerId) != null ? 1 : 0);
        JSONObject going = new JSONObject();
        JSONArray ended = new JSONArray();
        for (JSONObject a : activities(sellerId)) {
            long[] t = store.activityTimes.get(a.getLong("id"));
            if (state(t, now) == 2) {
                ended.put(activityFields(a, t, now));
            }
        }
        JSONObject current = latest(sellerId, now);
        if (current != null && current.getInt("state") != 2) {
            JSONObject a = ShoppingEndpoints.byId(shop, "activities", current.getLong("id"));
            going = current.put("products", products(r, a, now, false));
        }
        return MarketServer.json("code", 1, "msg", "成功", "sellerInfo", info, "goningActivity", going,
                "endedActivitys", ended);
    }

    /** The products of activity "actId" as the buyer sees them; code 0 for no such activity. */
    private JSONObject activityProducts(Request r) throws Exception {
        JSONObject a = ShoppingEndpoints.byId(shop, "activities", Long.parseLong(r.param("actId")));
        if (a == null) {
            return MarketServer.reply(0, "活动不存在");
        }
        return MarketServer.ok(products(r, a, System.currentTimeMillis(), true));
    }

    /** One page of the offers of "type" the buyer may claim, with both counts. */
    private JSONObject claimable(Request r) throws Exception {
        int type = r.intParam("type", 0);
        JSONArray datas = new JSONArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.getJSONObject(i);
            if (o.getInt("type") == type && claimable(r.session, o, now)) {
                datas.put(couponFields(o, o.getLong("id"), "", 0));
            }
        }
        return couponPage(r, type, datas);
    }

    /** One page of the coupons of "type" the buyer holds and has not deleted, newest first, with both counts. */
    private JSONObject held(Request r) throws Exception {
        int type = r.intParam("type", 0);
        JSONArray datas = new JSONArray();
        long now = System.currentTimeMillis();
        for (Store.HeldCoupon h : held(r.session, type)) {
            JSONObject o = offer(h.couponId);
            datas.put(couponFields(o, h.id, h.serialNum, offerTimes.get(h.couponId)[1] < now ? 3 : 1));
        }
        return couponPage(r, type, datas);
    }

    /** Claims offer "id" of "type" for the buyer: refused when it has ended or is claimed already. */
    private JSONObject claim(Request r) throws Exception {
        JSONObject o = offer(Long.parseLong(r.param("id")));
        if (o == null || o.getInt("type") != r.intParam("type", 0)) {
            return MarketServer.reply(0, "卡券不存在");
        }
        if (heldOffer(r.session, o.getLong("id"))) {
            return MarketServer.reply(0, "您已领取过该卡券");
        }
        if (!claimable(r.session, o, System.currentTimeMillis())) {
            return MarketServer.reply(0, "卡券已过期");
        }
        Store.HeldCoupon h = new Store.HeldCoupon();
        h.id = store.newId();
        h.buyerId = r.session.id;
        h.couponId = o.getLong("id");
        h.serialNum = (o.getInt("type") == 0 ? "HB" : "YH") + String.format("%07d", h.id);
        store.heldCoupons.add(h);
        return MarketServer.reply(1, "领取成功");
    }

    /** Deletes the buyer's held coupons "ids" (comma-separated) of "type"; refused if one is not theirs. */
    private JSONObject delete(Request r) throws Exception {
        List<Store.HeldCoupon> chosen = new ArrayList<>();
        for (String id : String.valueOf(r.param("ids")).split(",")) {
            Store.HeldCoupon found = null;
            for (Store.HeldCoupon h : held(r.session, r.intParam("type", 0))) {
                found = String.valueOf(h.id).equals(id.trim()) ? h : found;
            }
            if (found == null) {
                return MarketServer.reply(0, "卡券不存在");
            }
            chosen.add(found);
        }
        for (Store.HeldCoupon h : chosen) {
            h.deleted = true;
        }
        return MarketServer.reply(1, "删除成功");
    }

    private JSONObject couponPage(Request r, int type, JSONArray datas) throws Exception {
        long now = System.currentTimeMillis();
        int waiting = 0;
        for (int i = 0; i < offers.length(); i++) {
            JSONObject o = offers.getJSONObject(i);
            waiting += o.getInt("type") == type && claimable(r.session, o, now) ? 1 : 0;
        }
        return MarketServer.ok(MarketServer.json("notUseNum", held(r.session, type).size(),
                "waitReceiveNum", waiting, "datas", ShoppingEndpoints.page(datas, r)));
    }

    private JSONObject couponFields(JSONObject o, long rcId, String serialNum, int status) throws Exception {
        long[] t = offerTimes.get(o.getLong("id"));
        String start = date(t[0], "yyyy-MM-dd");
        String end = date(t[1], "yyyy-MM-dd");
        return MarketServer.json("rcId", rcId, "redpacketCouponName", o.getString("name"),
                "productTypeId", o.getString("productTypeId"), "productTypeName", o.getString("productTypeName"),
                "describers", o.getString("describers"), "price", o.getDouble("price"),
                "meetMoney", o.getDouble("meetMoney"), "startDate", start, "endDate", end,
                "validDate", start + "至" + end, "objType", o.getInt("objType"), "type", o.getInt("type"),
                "publisher", o.getString("publisher"), "useConditions", o.getString("useConditions"),
                "status", status, "serialNum", serialNum);
    }

    /** An offer the buyer never claimed and that has not ended. */
    private boolean claimable(Store.Buyer b, JSONObject o, long now) throws Exception {
        return !heldOffer(b, o.getLong("id")) && offerTimes.get(o.getLong("id"))[1] >= now;
    }

    /** Whether the buyer claimed the offer, deleted since or not. */
    private boolean heldOffer(Store.Buyer b, long offerId) {
        for (Store.HeldCoupon h : store.heldCoupons) {
            if (h.buyerId == b.id && h.couponId == offerId) {
                return true;
            }
        }
        return false;
    }

    /** The buyer's held coupons of the type, not deleted, newest first. */
    private List<Store.HeldCoupon> held(Store.Buyer b, int type) throws Exception {
        List<Store.HeldCoupon> list = new ArrayList<>();
        for (Store.HeldCoupon h : store.heldCoupons) {
            if (h.buyerId == b.id && !h.deleted && offer(h.couponId).getInt("type") == type) {
                list.add(h);
            }
        }
        list.sort((x, y) -> Long.compare(y.time, x.time));
        return list;
    }

    private JSONObject offer(long id) throws Exception {
        for (int i = 0; i < offers.length(); i++) {
            if (offers.getJSONObject(i).getLong("id") == id) {
                return offers.getJSONObject(i);
            }
        }
        return null;
    }

    /** A seller as the seller search lists them, with their latest activity's state and start. */
    private JSONObject sellerFields(JSONObject s, long now) throws Exception {
        long id = s.getLong("id");
        long products = 0;
        for (JSONObject a : activities(id)) {
            products += a.getJSONArray("products").length();
        }
        JSONObject latest = latest(id, now);
        return MarketServer.json("id", id, "fanCount", ShoppingEndpoints.fans(shop, store, id),
                "nick", s.getString("nickName"), "headPortrait", s.getString("sellerAvatar"),
                "country", s.getString("country"), "level", s.getString("level"),
                "directActivityCount", activities(id).size(), "directProductCount", products,
                "latestActivityType", latest == null ? "" : String.valueOf(latest.getInt("state")),
                "latestActivityTime", latest == null ? "" : date(latest.getLong("startTime"), "yyyy-MM-dd HH:mm"));
    }

    /** The seller's activities in seed order. */
    private List<JSONObject> activities(long sellerId) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray all = shop.getJSONArray("activities");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("sellerId") == sellerId) {
                list.add(all.getJSONObject(i));
            }
        }
        return list;
    }

    /**
     * The seller's latest activity's fields: the running one that started last, else the next to
     * start, else the one that ended last; null when they have none.
     */
    private JSONObject latest(long sellerId, long now) throws Exception {
        JSONObject best = null;
        long[] bestTimes = null;
        for (JSONObject a : activities(sellerId)) {
            long[] t = store.activityTimes.get(a.getLong("id"));
            if (best == null || rank(t, now) > rank(bestTimes, now) || rank(t, now) == rank(bestTimes, now)
                    && (state(t, now) == 0 ? t[0] < bestTimes[0] : t[0] > bestTimes[0])) {
                best = a;
                bestTimes = t;
            }
        }
        return best == null ? null : activityFields(best, bestTimes, now);
    }

    /** Running before upcoming before ended. */
    private static int rank(long[] t, long now) {
        return new int[] {1, 2, 0}[state(t, now)];
    }

    private JSONObject activityFields(JSONObject a, long[] t, long now) throws Exception {
        return MarketServer.json("id", a.getLong("id"), "theme", a.getString("theme"),
                "activityAddress", a.getString("activityAddress"), "brand", a.getString("brand"),
                "describer", a.getString("describer"), "startTime", t[0], "endTime", t[1],
                "sellerId", a.getLong("sellerId"), "state", state(t, now), "grsAddress", a.getString("grsAddress"));
    }

    /**
     * The activity's products as the seller page reads them; specDatas is the specification as
     * JSON text, as [{type, value: [{id, data}]}] or, for the activity product list (named),
     * as [{specName, specData}] with the values comma-joined; timeOut in seconds.
     */
    private JSONArray products(Request r, JSONObject a, long now, boolean named) throws Exception {
        long[] t = store.activityTimes.get(a.getLong("id"));
        Set<Long> collected = store.collections.getOrDefault(r.session.id, Collections.emptySet());
        JSONArray list = new JSONArray();
        JSONArray ids = a.getJSONArray("products");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject p = ShoppingEndpoints.byId(shop, "products", ids.getLong(i));
            JSONArray spec = p.getJSONArray("specification");
            JSONArray specDatas = spec;
            if (named) {
                specDatas = new JSONArray();
                for (int j = 0; j < spec.length(); j++) {
                    List<String> values = new ArrayList<>();
                    JSONArray value = spec.getJSONObject(j).getJSONArray("value");
                    for (int k = 0; k < value.length(); k++) {
                        values.add(value.getJSONObject(k).getString("data"));
                    }
                    specDatas.put(MarketServer.json("specName", spec.getJSONObject(j).getString("type"),
                            "specData", String.join(",", values)));
                }
            }
            JSONArray images = p.getJSONArray("images");
            List<String> pics = new ArrayList<>();
            for (int j = 0; j < images.length(); j++) {
                pics.add(images.getString(j));
            }
            list.put(MarketServer.json("id", p.getLong("id"), "productName", p.getString("productName"),
                    "brand", p.getString("brand"), "origin", p.getString("origin"),
                    "isSpecification", spec.length() > 0 ? 1 : 0, "storeNum", ShoppingEndpoints.storeNum(p),
                    "price", p.getDouble("price"), "deposit", p.optDouble("deposit", 0),
                    "describer", p.getString("describer"), "state", state(t, now), "timeOut", timeOut(t, now) / 1000,
                    "picInfos", String.join(",", pics), "isFav", collected.contains(p.getLong("id")) ? 1 : 0,
                    "freeTax", p.optInt("freeTax"), "isConutermand", p.optInt("isConutermand"),
                    "isPost", p.optInt("isPost"), "specDatas", specDatas.toString()));
        }
        return list;
    }

    /** 0 not started, 1 running, 2 ended. */
    private static int state(long[] t, long now) {
        return now < t[0] ? 0 : now < t[1] ? 1 : 2;
    }

    /** Ms until the start (not started) or the end (running); 0 once ended. */
    private static long timeOut(long[] t, long now) {
        return now < t[0] ? t[0] - now : now < t[1] ? t[1] - now : 0;
    }

    private static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }
}
