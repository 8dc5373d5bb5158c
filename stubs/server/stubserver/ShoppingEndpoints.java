package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the flash-sale endpoints (home areas and activities, an activity's goods, product
 * detail, stock of a specification, product report) and the favourites and follows the goods
 * screens change (kept in the Store, which FavouriteEndpoints lists). The catalogue is the seed's
 * "shopping" part; activity times are fixed when the server starts, from the seed's offsets in
 * minutes.
 */
class ShoppingEndpoints {
    private static final long MINUTE = 60000L;

    private final JSONObject shop;
    /** Start and end (ms) of each activity, by id (the Store's, which the search reads too). */
    private final Map<Long, long[]> times;
    /** Products each buyer collected, by buyer id (the Store's, which the search reads too). */
    private final Map<Long, Set<Long>> collections;
    /** The Store, whose follows the goods list reads and changes. */
    private final Store store;
    /** Reports: buyer id (0 for a guest) and product id. */
    private final List<long[]> reports = new ArrayList<>();

    private ShoppingEndpoints(Store store) throws Exception {
        shop = store.seed.getJSONObject("shopping");
        this.store = store;
        times = store.activityTimes;
        collections = store.collections;
        long now = System.currentTimeMillis();
        JSONArray activities = shop.getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONObject a = activities.getJSONObject(i);
            long start = now + a.getLong("startInMinutes") * MINUTE;
            times.put(a.getLong("id"), new long[] {start, start + a.getLong("lastsMinutes") * MINUTE});
        }
    }

    static void register(MarketServer server) throws Exception {
        ShoppingEndpoints shopping = new ShoppingEndpoints(server.store);
        server.on("/view/directactivity/toindex", shopping::index);
        server.on("/view/directproduct/directproducts", shopping::activityProducts);
        server.on("/view/directproduct/getdirectproductdetail", shopping::productDetail);
        server.on("/view/directproduct/get-direct-store", shopping::specStock);
        server.on("/view/directreport/add-directreport", shopping::report);
        server.onAfterLogin("/after/collection/addcollection", r -> shopping.mark(r, shopping.collections, true));
        server.onAfterLogin("/after/collection/deletecollection", r -> shopping.mark(r, shopping.collections, false));
        server.onAfterLogin("/after/attention/addattention", r -> shopping.follow(r, true));
        server.onAfterLogin("/after/attention/deleteattention", r -> shopping.follow(r, false));
    }

    /** Areas, and one page of the activities in the asked state (1 on sale, 0 about to start) and area (0 all). */
    private JSONObject index(Request r) throws Exception {
        int state = r.intParam("state", 1);
        int areaId = r.intParam("areaId", 0);
        long now = System.currentTimeMillis();
        JSONArray matching = new JSONArray();
        JSONArray activities = shop.getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONObject a = activities.getJSONObject(i);
            long[] t = times.get(a.getLong("id"));
            int actState = now < t[0] ? 0 : now < t[1] ? 1 : 2;
            if (actState == state && (areaId <= 0 || a.getInt("areaId") == areaId)) {
                JSONObject seller = byId(shop, "sellers", a.getLong("sellerId"));
                matching.put(MarketServer.json("id", a.getLong("id"), "theme", a.getString("theme"),
                        "activityAddress", a.getString("activityAddress"), "brand", a.getString("brand"),
                        "describer", a.getString("describer"), "startTime", t[0], "endTime", t[1],
                        "sellerId", a.getLong("sellerId"), "state", actState,
                        "timeOut", (actState == 0 ? t[0] : t[1]) - now, "themeImage", a.getString("themeImage"),
                        "sellerHead", seller.getString("sellerAvatar"), "grsAddress", a.getString("grsAddress"),
                        "logoCountryImage", a.getString("logoCountryImage"), "logoCountry", a.getString("logoCountry"),
                        "nick", seller.getString("nickName"), "sellerType", seller.getString("sellerType")));
            }
        }
        JSONArray page = page(matching, r);
        if (page.length() == 0 && r.intParam("page", 1) > 1) {
            return MarketServer.reply(2, "没有更多了");
        }
        return MarketServer.ok(MarketServer.json("appAreas", shop.getJSONArray("areas"),
                "directActivities", page));
    }

    /** The seller of an activity and one page of its products. */
    private JSONObject activityProducts(Request r) throws Exception {
        long sellerId = Long.parseLong(r.param("sellerId"));
        JSONObject activity = byId(shop, "activities", Long.parseLong(r.param("directactivityId")));
        if (activity == null || activity.getLong("sellerId") != sellerId) {
            return MarketServer.reply(0, "活动不存在");
        }
        JSONObject seller = byId(shop, "sellers", sellerId);
        JSONArray products = new JSONArray();
        JSONArray ids = activity.getJSONArray("products");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject p = byId(shop, "products", ids.getLong(i));
            JSONObject direct = productFields(p);
            direct.put("collectionState", marked(r, collections, p.getLong("id")) ? 1 : 0);
            products.put(MarketServer.json("directProduct", direct, "specification", p.getJSONArray("specification")));
        }
        JSONObject sellerBean = MarketServer.json("id", sellerId, "fanNumber", fans(shop, store, sellerId),
                "nickName", seller.getString("nickName"), "sellerAvatar", seller.getString("sellerAvatar"),
                "country", seller.getString("country"), "level", seller.getString("level"));
        return MarketServer.ok(MarketServer.json("sellerBean", sellerBean,
                "attentionState", r.session != null && store.follow(r.session.id, sellerId) != null ? 1 : 0, "productList", page(products, r)));
    }

    /** One product with its seller, at the top level of the reply. */
    private JSONObject productDetail(Request r) throws Exception {
        long id = Long.parseLong(r.param("productId"));
        JSONObject p = byId(shop, "products", id);
        if (p == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        JSONObject reply = productFields(p);
        JSONObject seller = byId(shop, "sellers", activityOf(shop, id).getLong("sellerId"));
        reply.put("code", 1).put("msg", "成功")
                .put("collectionState", marked(r, collections, id) ? "1" : "0")
                .put("specification", p.getJSONArray("specification"))
                .put("sellerId", seller.getLong("id")).put("avater", seller.getString("sellerAvatar"))
                .put("nick", seller.getString("nickName"));
        return reply;
    }

    /** Stock, price and deposit of the specification sku ("black,M," : each group's value and a comma). */
    private JSONObject specStock(Request r) throws Exception {
        JSONObject p = byId(shop, "products", Long.parseLong(r.param("directproductId")));
        String spec = String.join(",", r.param("sku").split(","));
        if (p == null || !p.getJSONObject("stock").has(spec)) {
            return MarketServer.reply(0, "没有该规格");
        }
        return MarketServer.ok(MarketServer.json("specification", spec,
                "specificationNum", p.getJSONObject("stock").getLong(spec),
                "price", p.getDouble("price"), "deposit", p.getDouble("deposit")));
    }

    private JSONObject report(Request r) throws Exception {
        long id = Long.parseLong(r.param("directProductId"));
        if (byId(shop, "products", id) == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        reports.add(new long[] {r.session == null ? 0 : r.session.id, id});
        return MarketServer.reply(1, "举报已提交");
    }

    /** Adds (or removes) the request's product (proId) to the buyer's favourites, kept in the order collected. */
    private JSONObject mark(Request r, Map<Long, Set<Long>> sets, boolean add) throws Exception {
        long id = Long.parseLong(r.param("proId"));
        if (byId(shop, "products", id) == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        Set<Long> set = sets.computeIfAbsent(r.session.id, k -> new LinkedHashSet<>());
        if (add) {
            set.add(id);
            return MarketServer.reply(1, "收藏成功");
        }
        set.remove(id);
        return MarketServer.reply(1, "已取消收藏");
    }

    /** Follows (or stops following) the request's seller (sellerId): a record in the Store's follows. */
    private JSONObject follow(Request r, boolean add) throws Exception {
        long id = Long.parseLong(r.param("sellerId"));
        if (byId(shop, "sellers", id) == null) {
            return MarketServer.reply(0, "卖家不存在");
        }
        Store.Follow f = store.follow(r.session.id, id);
        if (add) {
            if (f == null) {
                f = new Store.Follow();
                f.id = store.newId();
                f.buyerId = r.session.id;
                f.sellerId = id;
                store.follows.add(f);
            }
            return MarketServer.reply(1, "关注成功");
        }
        store.follows.remove(f);
        return MarketServer.reply(1, "已取消关注");
    }

    private boolean marked(Request r, Map<Long, Set<Long>> sets, long id) {
        return r.session != null && sets.getOrDefault(r.session.id, new HashSet<>()).contains(id);
    }

    /** The seller's seeded fans and the buyers who follow them here. */
    static long fans(JSONObject shop, Store store, long sellerId) throws Exception {
        long fans = byId(shop, "sellers", sellerId).getLong("fans");
        for (Store.Follow f : store.follows) {
            fans += f.sellerId == sellerId ? 1 : 0;
        }
        return fans;
    }

    /** The product's stock: the sum over its specifications. */
    static long storeNum(JSONObject p) throws Exception {
        long storeNum = 0;
        JSONObject stock = p.getJSONObject("stock");
        for (Iterator<String> specs = stock.keys(); specs.hasNext();) {
            storeNum += stock.getLong(specs.next());
        }
        return storeNum;
    }

    /** The product's own fields, with its stock. */
    static JSONObject productFields(JSONObject p) throws Exception {
        JSONObject fields = new JSONObject();
        for (String key : new String[] {"id", "productName", "brand", "origin", "describer", "price", "deposit",
                "isPost", "freeTax", "isConutermand", "isSevenDaysWithoutSorrow", "images"}) {
            fields.put(key, p.get(key));
        }
        return fields.put("storeNum", storeNum(p))
                .put("isSpecification", p.getJSONArray("specification").length() > 0 ? 1 : 0);
    }

    static JSONObject activityOf(JSONObject shop, long productId) throws Exception {
        JSONArray activities = shop.getJSONArray("activities");
        for (int i = 0; i < activities.length(); i++) {
            JSONArray ids = activities.getJSONObject(i).getJSONArray("products");
            for (int j = 0; j < ids.length(); j++) {
                if (ids.getLong(j) == productId) {
                    return activities.getJSONObject(i);
                }
            }
        }
        return null;
    }

    static JSONObject byId(JSONObject shop, String list, long id) throws Exception {
        JSONArray items = shop.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getLong("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** Page "page" (from 1) of "rows" items. */
    static JSONArray page(JSONArray all, Request r) throws Exception {
        int rows = r.intParam("rows", 5);
        int from = (r.intParam("page", 1) - 1) * rows;
        JSONArray page = new JSONArray();
        for (int i = Math.max(from, 0); i < all.length() && i < from + rows; i++) {
            page.put(all.get(i));
        }
        return page;
    }
}
