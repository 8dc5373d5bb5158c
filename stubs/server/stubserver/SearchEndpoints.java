package stubserver;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the search endpoints (keyword suggestions; the keyword and barcode searches;
 * stock of a specification; a found product's detail and its sharing; "I want to buy too"). A
 * search looks through the seed's "shopping" products and the Store's want-to-buy requests: a
 * product in an activity on sale now is a seller's flash-sale product, a product in no activity an
 * ordinary one, a product whose activity has not started or has ended is not found; only requests
 * still wanted that joined no other are found. A keyword matches a name or brand (ignoring case),
 * a barcode the whole barcode. The seed's "wantToBuy" part holds the starting requests, whose
 * "buyer" is an account.
 */
class SearchEndpoints {
    private final Store store;
    private final JSONObject shop;

    private SearchEndpoints(Store store) throws Exception {
        this.store = store;
        shop = store.seed.getJSONObject("shopping");
        JSONArray seeded = store.seed.getJSONObject("wantToBuy").getJSONArray("requests");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            Store.WantToBuy w = new Store.WantToBuy();
            w.id = s.getLong("id");
            w.buyerId = store.buyer(s.getString("buyer")).id;
            w.name = s.getString("name");
            w.brandName = s.getString("brandName");
            w.count = s.getLong("count");
            w.mindPerPrice = s.getDouble("mindPerPrice");
            w.describer = s.optString("describer");
            w.state = s.getInt("state");
            w.barcode = s.optString("barcode");
            JSONArray images = s.getJSONArray("productImage");
            for (int j = 0; j < images.length(); j++) {
                w.images.add(images.getString(j));
            }
            store.requests.add(w);
        }
    }

    static void register(MarketServer server) throws Exception {
        SearchEndpoints search = new SearchEndpoints(server.store);
        server.on("/view/search/result", search::suggestions);
        server.on("/view/buyersearch/allproducts", r -> search.search(r, false));
        server.on("/view/buyersearch/barproducts", r -> search.search(r, true));
        server.on("/view/productstorenum/getproductstorenum", search::specStock);
        server.onAfterLogin("/after/offer/getofferproductdetail", search::detail);
        server.onAfterLogin("/after/buyer/product-share", search::share);
        server.onAfterLogin("/after/asktobuy/asktobuyagain", search::alsoWant);
    }

    /** Names and brands containing the typed text that a search finds something for, with how much. */
    private JSONObject suggestions(Request r) throws Exception {
        String text = String.valueOf(r.param("content")).trim().toLowerCase();
        Set<String> words = new LinkedHashSet<>();
        JSONArray products = shop.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            words.add(products.getJSONObject(i).getString("productName"));
            words.add(products.getJSONObject(i).getString("brand"));
        }
        for (Store.WantToBuy w : store.requests) {
            words.add(w.name);
            words.add(w.brandName);
        }
        JSONArray list = new JSONArray();
        for (String word : words) {
            JSONObject found = text.isEmpty() || !word.toLowerCase().contains(text) ? null : find(r, word, false);
            int number = found == null ? 0 : found.getJSONArray("directProductInfos").length()
                    + found.getJSONArray("productInfos").length() + found.getJSONArray("askToBuyApplyInfos").length();
            if (number > 0) {
                list.put(MarketServer.json("id", list.length() + 1, "keyword", word, "number", number, "_version", "1"));
            }
        }
        return MarketServer.ok(list);
    }

    /** One page (page, rows) of each of the three lists; all empty when nothing matches. */
    private JSONObject search(Request r, boolean byBarcode) throws Exception {
        JSONObject found = find(r, String.valueOf(r.param(byBarcode ? "barcode" : "productName")), byBarcode);
        for (String list : new String[] {"directProductInfos", "productInfos", "askToBuyApplyInfos"}) {
            found.put(list, ShoppingEndpoints.page(found.getJSONArray(list), r));
        }
        return MarketServer.ok(found);
    }

    private JSONObject find(Request r, String text, boolean byBarcode) throws Exception {
        text = text.trim();
        long now = System.currentTimeMillis();
        JSONArray direct = new JSONArray();
        JSONArray other = new JSONArray();
        JSONArray wanted = new JSONArray();
        JSONArray products = shop.getJSONArray("products");
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            if (!matches(text, byBarcode, p.getString("productName"), p.getString("brand"), p.optString("barcode"))) {
                continue;
            }
            JSONObject activity = ShoppingEndpoints.activityOf(shop, p.getLong("id"));
            long[] time = activity == null ? null : store.activityTimes.get(activity.getLong("id"));
            JSONArray images = p.getJSONArray("images");
            int collected = collected(r, p.getLong("id")) ? 1 : 0;
            if (activity == null) {
                JSONObject product = MarketServer.json("id", p.getLong("id"), "name", p.getString("productName"),
                        "productTypeId", p.getLong("productTypeId"), "brandName", p.getString("brand"),
                        "originPlace", p.getString("origin"), "describer", p.getString("describer"),
                        "isSpecification", p.getJSONArray("specification").length() > 0 ? 1 : 0,
                        "storeNum", ShoppingEndpoints.storeNum(p), "price", p.getDouble("price"),
                        "isSevenDaysWithoutSorrow", p.getInt("isSevenDaysWithoutSorrow"));
                other.put(MarketServer.json("product", product, "productSpecification", p.getJSONArray("specification"),
                        "imgs", images, "isFavorite", collected));
            } else if (time[0] <= now && now < time[1]) {
                direct.put(MarketServer.json("directProduct", ShoppingEndpoints.productFields(p),
                        "specification", p.getJSONArray("specification"), "productImage", images,
                        "timeOut", time[1] - now, "isFavorite", collected));
            }
        }
        for (Store.WantToBuy w : store.requests) {
            if (w.state == Store.WantToBuy.WANTED && w.sameAs == 0
                    && matches(text, byBarcode, w.name, w.brandName, w.barcode)) {
                wanted.put(MarketServer.json("id", w.id, "buyerId", w.buyerId, "name", w.name, "count", w.count,
                        "brandName", w.brandName, "describer", w.describer, "state", w.state,
                        "mindPerPrice", w.mindPerPrice, "samecount", sameCount(w.id),
                        "productImage", new JSONArray(w.images)));
            }
        }
        return MarketServer.json("directProductInfos", direct, "productInfos", other, "askToBuyApplyInfos", wanted);
    }

    private static boolean matches(String text, boolean byBarcode, String name, String brand, String barcode) {
        if (byBarcode) {
            return !text.isEmpty() && text.equals(barcode);
        }
        String t = text.toLowerCase();
        return !t.isEmpty() && (name.toLowerCase().contains(t) || brand.toLowerCase().contains(t));
    }

    /** Stock and price of a product's specification ("黑色,M": each group's value, comma-separated). */
    private JSONObject specStock(Request r) throws Exception {
        JSONObject p = ShoppingEndpoints.byId(shop, "products", Long.parseLong(r.param("productId")));
        String spec = String.valueOf(r.param("specification"));
        if (p == null || !p.getJSONObject("stock").has(spec)) {
            return MarketServer.reply(0, "没有该规格");
        }
        return MarketServer.ok(MarketServer.json("num", p.getJSONObject("stock").getLong(spec),
                "appPrice", p.getDouble("price")));
    }

    /** A product found by the search, with its seller, evaluations and whether the buyer collected it. */
    private JSONObject detail(Request r) throws Exception {
        long id = Long.parseLong(r.param("productId"));
        JSONObject p = ShoppingEndpoints.byId(shop, "products", id);
        if (p == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        long sellerId = p.has("sellerId") ? p.getLong("sellerId") : ShoppingEndpoints.activityOf(shop, id).getLong("sellerId");
        JSONObject seller = ShoppingEndpoints.byId(shop, "sellers", sellerId);
        JSONArray evaluations = p.optJSONArray("evaluations");
        return MarketServer.ok(MarketServer.json("id", id, "name", p.getString("productName"),
                "brandName", p.getString("brand"), "originPlace", p.getString("origin"),
                "describer", p.getString("describer"),
                "isSpecification", p.getJSONArray("specification").length() > 0 ? 1 : 0,
                "storeNum", ShoppingEndpoints.storeNum(p), "sellerId", sellerId,
                "avater", seller.getString("sellerAvatar"), "nick", seller.getString("nickName"),
                "isPost", p.getInt("isPost"), "price", p.getDouble("price"), "freeTax", p.getInt("freeTax"),
                "isSevenDaysWithoutSorrow", p.getInt("isSevenDaysWithoutSorrow"),
                "collectionState", collected(r, id) ? "1" : "0", "iamges", p.getJSONArray("images"),
                "specification", p.getJSONArray("specification"),
                "evluate", evaluations == null ? new JSONArray() : evaluations));
    }

    private JSONObject share(Request r) throws Exception {
        long id = Long.parseLong(r.param("productId"));
        if (ShoppingEndpoints.byId(shop, "products", id) == null) {
            return MarketServer.reply(0, "商品不存在");
        }
        store.shares.add(new long[] {r.session.id, id});
        return MarketServer.reply(1, "分享成功");
    }

    /**
     * The buyer joins another buyer's request: a new request of theirs, a copy of it with the count,
     * price and remark sent; the reply tells how many buyers now want it.
     */
    private JSONObject alsoWant(Request r) throws Exception {
        Store.WantToBuy original = request(Long.parseLong(r.param("askToBuyId")));
        if (original != null && original.sameAs != 0) {
            original = request(original.sameAs);
        }
        if (original == null || original.state != Store.WantToBuy.WANTED) {
            return MarketServer.reply(0, "该求购已结束");
        }
        if (original.buyerId == r.session.id) {
            return MarketServer.reply(0, "不能求购自己发布的求购");
        }
        for (Store.WantToBuy w : store.requests) {
            if (w.sameAs == original.id && w.buyerId == r.session.id) {
                return MarketServer.reply(0, "您已经求购过了");
            }
        }
        long count = r.intParam("count", 0);
        if (count <= 0) {
            return MarketServer.reply(0, "请填写求购数量");
        }
        Store.WantToBuy w = new Store.WantToBuy();
        w.id = store.newId();
        w.buyerId = r.session.id;
        w.sameAs = original.id;
        w.name = original.name;
        w.brandName = original.brandName;
        w.barcode = original.barcode;
        w.images.addAll(original.images);
        w.count = count;
        w.mindPerPrice = Double.parseDouble(r.param("mindPerPrice"));
        String remark = r.param("describer");
        w.describer = remark == null || remark.equals("null") ? "" : remark;
        store.requests.add(w);
        return MarketServer.json("code", 1, "msg", "求购成功", "content",
                MarketServer.json("sameCount", sameCount(original.id)));
    }

    /** The buyers who want a request: its own buyer and those who joined it. */
    private long sameCount(long id) {
        long count = 1;
        for (Store.WantToBuy w : store.requests) {
            count += w.sameAs == id ? 1 : 0;
        }
        return count;
    }

    private Store.WantToBuy request(long id) {
        for (Store.WantToBuy w : store.requests) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    private boolean collected(Request r, long productId) {
        return r.session != null && store.collections.getOrDefault(r.session.id, Set.of()).contains(productId);
    }
}
