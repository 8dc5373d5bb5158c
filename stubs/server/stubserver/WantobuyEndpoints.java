package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the want-to-buy endpoints (product types and brands; a buyer's requests from
 * saving through release, stop, continue and delete; their lists, details and sellers' offers; the
 * pictures uploaded for them). A request keeps one id from saving to deletion, and the app names it
 * applyId, asktobuyId or id by endpoint. Its state: 0 saved, not released; 1 waiting for review; 3
 * failed review; 4 wanted; 5 ended (stopped by the buyer or expired). With no reviewer here, release
 * makes a request wanted at once, for a week. The current list holds states 0, 1, 3 and 4, the
 * history state 5. A buyer sees and changes only their own requests. The seed's "wantToBuy" part
 * holds the types (a tree by pid, 0 the root), the brands (each under a top type) and the offers,
 * and adds to the requests SearchEndpoints loads their type, remark, failure reason and expiry.
 */
class WantobuyEndpoints {
    private static final long MINUTE = 60000L;
    /** Where uploaded pictures are kept, under MarketServer.IMAGES. */
    private static final String PICTURES = "asktobuy/";

    private final Store store;
    private final JSONObject shop;
    private final JSONArray types;
    private final JSONArray brands;

    private WantobuyEndpoints(Store store) throws Exception {
        this.store = store;
        shop = store.seed.getJSONObject("shopping");
        JSONObject seed = store.seed.getJSONObject("wantToBuy");
        types = seed.getJSONArray("productTypes");
        brands = seed.getJSONArray("brands");
        long now = System.currentTimeMillis();
        JSONArray seeded = seed.getJSONArray("requests");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            Store.WantToBuy w = request(s.getLong("id"));
            w.typeId = s.getLong("typeId");
            w.brandId = brandByName(w.brandName).getLong("id");
            w.comment = s.optString("comment");
            w.failReason = s.optString("failReason");
            if (s.has("expiresInMinutes")) {
                w.expirationTime = now + s.getLong("expiresInMinutes") * MINUTE;
            } else if (w.state == Store.WantToBuy.ENDED) {
                w.expirationTime = now - 24 * 60 * MINUTE;
            }
            for (int k = 0; k < w.images.size(); k++) {
                String address = w.images.get(k);
                addAttachment(w.id * 100 + k + 1, address.substring(address.lastIndexOf('/') + 1), address);
            }
        }
        JSONArray offers = seed.getJSONArray("offers");
        for (int i = 0; i < offers.length(); i++) {
            JSONObject s = offers.getJSONObject(i);
            Store.Offer o = new Store.Offer();
            o.id = s.getLong("id");
            o.askToBuyId = s.getLong("asktobuyId");
            o.sellerId = s.getLong("sellerId");
            o.productId = s.getLong("productId");
            o.fixPrice = s.getDouble("fixPrice");
            o.endTime = now + s.getLong("endsInMinutes") * MINUTE;
            store.offers.add(o);
        }
    }

    /** Needs the requests SearchEndpoints loads, so it registers after it. */
    static void register(MarketServer server) throws Exception {
        WantobuyEndpoints w = new WantobuyEndpoints(server.store);
        w.on(server, "/after/producttype/getproducttypes", w::types);
        w.on(server, "/after/productbrand/getproductbrands", w::brands);
        w.on(server, "/after/asktobuyapply/addasktobuyapply", w::add);
        w.on(server, "/after/asktobuyapply/toupdateasktobuyapply", w::toUpdate);
        w.on(server, "/after/asktobuyapply/updateasktobuyapply", w::update);
        w.on(server, "/after/asktobuyapply/asktobuyapplydetail", w::applyDetail);
        w.on(server, "/after/asktobuyapply/releaseAskToBuy", w::release);
        w.on(server, "/after/asktobuyapply/deleteasktobuyappply", w::deleteApply);
        w.on(server, "/after/asktobuyapply/getasktobuyinfo", w::current);
        w.on(server, "/after/asktobuyapply/getasktobuyhistory", w::history);
        w.on(server, "/after/asktobuy/updateasktobuystate", w::stop);
        w.on(server, "/after/asktobuy/continuerelease", w::continueRelease);
        w.on(server, "/after/asktobuy/deleteasktobuy", w::delete);
        w.on(server, "/after/asktobuy/asktobuydetail", w::detail);
        w.on(server, "/after/asktobuy/asktobuyhistorydetail", w::historyDetail);
        w.on(server, "/after/offer/getoffers", w::offers);
        // ImageUploadThread posts under the image base path (constants' imgBasePath), and ApiConfig
        // names the path under the base URL; the upload carries no session.
        server.on("/asktobuyattachment/import-asktobuyattachment3", w::upload);
        server.on(MarketServer.IMAGES + "asktobuyattachment/import-asktobuyattachment3", w::upload);
    }

    /** An endpoint after login that first ends the wanted requests whose time is up. */
    private void on(MarketServer server, String path, MarketServer.Endpoint endpoint) {
        server.onAfterLogin(path, r -> {
            expire();
            return endpoint.handle(r);
        });
    }

    private void expire() {
        long now = System.currentTimeMillis();
        for (Store.WantToBuy w : store.requests) {
            if (w.state == Store.WantToBuy.WANTED && w.expirationTime <= now) {
                w.state = Store.WantToBuy.ENDED;
            }
        }
    }

    /** The types under type "id" (0 the top ones); none under a last level. */
    private JSONObject types(Request r) throws Exception {
        long parent = id(r, "id");
        JSONArray list = new JSONArray();
        for (int i = 0; i < types.length(); i++) {
            JSONObject t = types.getJSONObject(i);
            if (t.getLong("pid") == parent) {
                list.put(MarketServer.json("id", t.getLong("id"), "name", t.getString("name")));
            }
        }
        return MarketServer.ok(list);
    }

    /**
     * One page (page, rows) of the brands under the top type of typeId (all for 0), whose name holds
     * the key, ignoring case (any for none: the app sends "null").
     */
    private JSONObject brands(Request r) throws Exception {
        long typeId = id(r, "typeId");
        long top = typeId <= 0 ? 0 : topType(typeId);
        String key = r.text("key").toLowerCase();
        JSONArray list = new JSONArray();
        for (int i = 0; i < brands.length(); i++) {
            JSONObject b = brands.getJSONObject(i);
            if ((typeId <= 0 || b.getLong("typeId") == top) && b.getString("name").toLowerCase().contains(key)) {
                list.put(MarketServer.json("id", b.getLong("id"), "name", b.getString("name")));
            }
        }
        return MarketServer.ok(ShoppingEndpoints.page(list, r));
    }

    /** Saves a new request, not released; the reply's content is its id. */
    private JSONObject add(Request r) throws Exception {
        Store.WantToBuy w = new Store.WantToBuy();
        String error = fill(r, w);
        if (error != null) {
            return MarketServer.reply(0, error);
        }
        w.id = store.newId();
        w.buyerId = r.session.id;
        w.state = Store.WantToBuy.NOT_RELEASED;
        w.barcode = r.text("barcode");
        store.requests.add(w);
        return MarketServer.json("code", 1, "msg", "保存成功", "content", w.id);
    }

    /** A request not released yet, for the edit form: its fields, pictures and type path. */
    private JSONObject toUpdate(Request r) throws Exception {
        Store.WantToBuy w = own(r, "applyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (!unreleased(w)) {
            return MarketServer.reply(0, "该求购已发布，不能修改");
        }
        JSONArray path = new JSONArray();
        for (JSONObject t = type(w.typeId); t != null; t = type(t.getLong("pid"))) {
            path = prepend(MarketServer.json("id", t.getLong("id"), "name", t.getString("name")), path);
        }
        JSONObject apply = MarketServer.json("id", w.id, "name", w.name, "brandId", w.brandId,
                "brandName", w.brandName, "count", w.count, "mindPerPrice", w.mindPerPrice, "state", w.state,
                "typeId", w.typeId, "describer", w.describer, "comment", w.comment, "barcode", w.barcode);
        return MarketServer.ok(MarketServer.json("AskToBuyApply", apply, "Image", pictures(w), "producttype", path));
    }

    /**
     * Changes a request not released yet. It stays waiting for review when the app sends state 1;
     * otherwise (a failed one too) it is saved, not released.
     */
    private JSONObject update(Request r) throws Exception {
        Store.WantToBuy w = own(r, "id");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (!unreleased(w)) {
            return MarketServer.reply(0, "该求购已发布，不能修改");
        }
        String error = fill(r, w);
        if (error != null) {
            return MarketServer.reply(0, error);
        }
        w.state = "1".equals(r.param("state")) ? Store.WantToBuy.PENDING : Store.WantToBuy.NOT_RELEASED;
        w.failReason = "";
        return MarketServer.reply(1, "修改成功");
    }

    /** A request not released yet; for a failed one, comment holds why it failed. */
    private JSONObject applyDetail(Request r) throws Exception {
        Store.WantToBuy w = own(r, "applyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        return MarketServer.ok(MarketServer.json("id", w.id, "name", w.name, "brandName", w.brandName,
                "count", w.count, "mindPerPrice", w.mindPerPrice, "describer", w.describer,
                "comment", w.state == Store.WantToBuy.FAILED ? w.failReason : w.comment, "state", w.state,
                "Image", pictures(w)));
    }

    private JSONObject release(Request r) throws Exception {
        Store.WantToBuy w = own(r, "applyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (w.state != Store.WantToBuy.NOT_RELEASED) {
            return MarketServer.reply(0, "该求购不能发布");
        }
        w.state = Store.WantToBuy.WANTED;
        w.expirationTime = System.currentTimeMillis() + Store.WantToBuy.RELEASE_MS;
        return MarketServer.reply(1, "发布成功");
    }

    private JSONObject deleteApply(Request r) throws Exception {
        Store.WantToBuy w = own(r, "applyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (!unreleased(w)) {
            return MarketServer.reply(0, "该求购已发布，不能删除");
        }
        remove(w);
        return MarketServer.reply(1, "删除成功");
    }

    /** The buyer's requests in states 0, 1, 3 and 4, the newest first, with offer counts. */
    private JSONObject current(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.WantToBuy w : mine(r)) {
            if (w.state != Store.WantToBuy.ENDED) {
                list.put(listItem(w));
            }
        }
        return MarketServer.ok(list);
    }

    /** The buyer's ended requests, the newest first; one page when the app sends page and rows. */
    private JSONObject history(Request r) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.WantToBuy w : mine(r)) {
            if (w.state == Store.WantToBuy.ENDED) {
                list.put(listItem(w));
            }
        }
        return MarketServer.ok(r.param("page") == null ? list : ShoppingEndpoints.page(list, r));
    }

    /** Stops a wanted request: it ends now. */
    private JSONObject stop(Request r) throws Exception {
        Store.WantToBuy w = own(r, "asktobuyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (w.state != Store.WantToBuy.WANTED) {
            return MarketServer.reply(0, "该求购不在求购中");
        }
        w.state = Store.WantToBuy.ENDED;
        w.expirationTime = System.currentTimeMillis();
        return MarketServer.reply(1, "已停止求购");
    }

    /** An ended request is wanted again, for a week. */
    private JSONObject continueRelease(Request r) throws Exception {
        Store.WantToBuy w = own(r, "asktobuyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (w.state != Store.WantToBuy.ENDED) {
            return MarketServer.reply(0, "该求购不能继续求购");
        }
        w.state = Store.WantToBuy.WANTED;
        w.expirationTime = System.currentTimeMillis() + Store.WantToBuy.RELEASE_MS;
        return MarketServer.reply(1, "已继续求购");
    }

    private JSONObject delete(Request r) throws Exception {
        Store.WantToBuy w = own(r, "asktobuyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        if (w.state != Store.WantToBuy.ENDED) {
            return MarketServer.reply(0, "请先停止求购");
        }
        remove(w);
        return MarketServer.reply(1, "删除成功");
    }

    /** A released request with when it ends (expirationtime, ms). */
    private JSONObject detail(Request r) throws Exception {
        Store.WantToBuy w = own(r, "id");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        return MarketServer.ok(MarketServer.json("id", w.id, "name", w.name, "brandname", w.brandName,
                "count", w.count, "mindPerPrice", w.mindPerPrice, "expirationtime", w.expirationTime,
                "describer", w.describer, "images", new JSONArray(w.images)));
    }

    /** An ended request; the price key is lower-case here, as the history detail reads it. */
    private JSONObject historyDetail(Request r) throws Exception {
        Store.WantToBuy w = own(r, "id");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        return MarketServer.ok(MarketServer.json("id", w.id, "name", w.name, "brandname", w.brandName,
                "count", w.count, "mindperprice", w.mindPerPrice, "describer", w.describer,
                "images", new JSONArray(w.images)));
    }

    /**
     * A request and the sellers' offers on it (on the request it joined, for a joined one): the
     * product's name, the seller, the time left in ms (0 once over), the fixed price and the product.
     */
    private JSONObject offers(Request r) throws Exception {
        Store.WantToBuy w = own(r, "asktobuyId");
        if (w == null) {
            return MarketServer.reply(0, "求购不存在");
        }
        long now = System.currentTimeMillis();
        JSONArray list = new JSONArray();
        for (Store.Offer o : offersOn(w)) {
            JSONObject product = ShoppingEndpoints.byId(shop, "products", o.productId);
            JSONObject seller = ShoppingEndpoints.byId(shop, "sellers", o.sellerId);
            list.put(MarketServer.json("id", o.id, "name", product.getString("productName"),
                    "sellerId", o.sellerId, "sellerImage", seller.getString("sellerAvatar"),
                    "sellerName", seller.getString("nickName"), "timeOut", Math.max(0, o.endTime - now),
                    "fixPrice", o.fixPrice, "productId", o.productId));
        }
        JSONObject info = MarketServer.json("id", w.id, "name", w.name, "brandname", w.brandName,
                "count", w.count, "describer", w.describer, "mindPerPrice", w.mindPerPrice);
        return MarketServer.ok(MarketServer.json("asktobuyInfo", info, "offers", list));
    }

    /**
     * A picture as the multipart file part "urlfile"; it is served under MarketServer.IMAGES at the
     * reply's address, and the app sends its id back in attachmentIds. name is the filename sent.
     */
    private JSONObject upload(Request r) {
        byte[] image = r.files.get("urlfile");
        if (image == null) {
            return MarketServer.reply(0, "没有图片");
        }
        long id = store.newId();
        String name = CommonEndpoints.sentName(r, id);
        Store.Attachment a = addAttachment(id, name, PICTURES + id + ".png");
        store.images.put(a.address, image);
        return MarketServer.json("code", 1, "msg", "上传成功", "id", String.valueOf(id), "name", name,
                "address", a.address, "createUser", "", "createdIp", "127.0.0.1");
    }

    /**
     * Checks and copies the form (name, describer, comment, count, mindPerPrice, product_brand_id,
     * product_type_id, attachmentIds: uploaded ids, comma-separated) into w; the error, or null.
     */
    private String fill(Request r, Store.WantToBuy w) throws Exception {
        String name = r.text("name");
        long count = id(r, "count");
        double price;
        try {
            price = Double.parseDouble(r.text("mindPerPrice"));
        } catch (NumberFormatException e) {
            price = 0;
        }
        JSONObject brand = byId(brands, id(r, "product_brand_id"));
        JSONObject type = type(id(r, "product_type_id"));
        List<String> images = new ArrayList<>();
        boolean missing = false;
        for (String s : r.text("attachmentIds").split("[,;\\s]+")) {
            if (!s.isEmpty()) {
                Store.Attachment a = s.matches("\\d{1,18}") ? store.attachments.get(Long.parseLong(s)) : null;
                missing |= a == null;
                images.add(a == null ? null : a.address);
            }
        }
        if (name.isEmpty()) {
            return "请填写商品名称";
        }
        if (count <= 0) {
            return "请填写求购数量";
        }
        if (!(price > 0)) {
            return "请填写期望单价";
        }
        if (type == null) {
            return "请选择商品类别";
        }
        if (brand == null) {
            return "请选择品牌";
        }
        if (missing) {
            return "图片不存在";
        }
        w.name = name;
        w.describer = r.text("describer");
        w.comment = r.text("comment");
        w.count = count;
        w.mindPerPrice = price;
        w.brandId = brand.getLong("id");
        w.brandName = brand.getString("name");
        w.typeId = type.getLong("id");
        w.images = images;
        return null;
    }

    private JSONObject listItem(Store.WantToBuy w) {
        return MarketServer.json("id", w.id, "name", w.name, "brandName", w.brandName, "count", w.count,
                "mindPerPrice", w.mindPerPrice, "state", w.state, "priceNum", offersOn(w).size(),
                "productImage", new JSONArray(w.images));
    }

    /** The request's pictures: id, address and name of each. */
    private JSONArray pictures(Store.WantToBuy w) {
        JSONArray list = new JSONArray();
        for (String address : w.images) {
            Store.Attachment found = null;
            for (Store.Attachment a : store.attachments.values()) {
                if (a.address.equals(address)) {
                    found = a;
                }
            }
            list.put(found == null ? MarketServer.json("id", 0, "address", address, "name", "")
                    : MarketServer.json("id", found.id, "address", address, "name", found.name));
        }
        return list;
    }

    private Store.Attachment addAttachment(long id, String name, String address) {
        Store.Attachment a = new Store.Attachment();
        a.id = id;
        a.name = name;
        a.address = address;
        store.attachments.put(id, a);
        return a;
    }

    private List<Store.Offer> offersOn(Store.WantToBuy w) {
        long target = w.sameAs != 0 ? w.sameAs : w.id;
        List<Store.Offer> list = new ArrayList<>();
        for (Store.Offer o : store.offers) {
            if (o.askToBuyId == target) {
                list.add(o);
            }
        }
        return list;
    }

    private void remove(Store.WantToBuy w) {
        store.requests.remove(w);
        store.offers.removeIf(o -> o.askToBuyId == w.id);
    }

    /** The logged-in buyer's requests, the newest first. */
    private List<Store.WantToBuy> mine(Request r) {
        List<Store.WantToBuy> list = new ArrayList<>();
        for (Store.WantToBuy w : store.requests) {
            if (w.buyerId == r.session.id) {
                list.add(0, w);
            }
        }
        return list;
    }

    /** The logged-in buyer's request named by the parameter, or null. */
    private Store.WantToBuy own(Request r, String param) {
        Store.WantToBuy w = request(id(r, param));
        return w != null && w.buyerId == r.session.id ? w : null;
    }

    private static boolean unreleased(Store.WantToBuy w) {
        return w.state == Store.WantToBuy.NOT_RELEASED || w.state == Store.WantToBuy.PENDING
                || w.state == Store.WantToBuy.FAILED;
    }

    private Store.WantToBuy request(long id) {
        for (Store.WantToBuy w : store.requests) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    private JSONObject type(long id) throws Exception {
        return byId(types, id);
    }

    private static JSONObject byId(JSONArray items, long id) throws Exception {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getLong("id") == id) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    /** The top type above a type (itself if it is one), or -1 for no such type. */
    private long topType(long id) throws Exception {
        JSONObject t = type(id);
        while (t != null && t.getLong("pid") != 0) {
            t = type(t.getLong("pid"));
        }
        return t == null ? -1 : t.getLong("id");
    }

    private JSONObject brandByName(String name) throws Exception {
        for (int i = 0; i < brands.length(); i++) {
            if (brands.getJSONObject(i).getString("name").equals(name)) {
                return brands.getJSONObject(i);
            }
        }
        throw new IllegalStateException("seed: no brand " + name);
    }

    private static JSONArray prepend(JSONObject first, JSONArray rest) throws Exception {
        JSONArray list = new JSONArray().put(first);
        for (int i = 0; i < rest.length(); i++) {
            list.put(rest.get(i));
        }
        return list;
    }


    /** A whole-number parameter, or -1 for none or not a number. */
    private static long id(Request r, String name) {
        try {
            return Long.parseLong(r.text(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
