package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the shipping-address endpoints (a buyer's addresses in {@link Store#addresses};
 * list, add, change, set the default, delete). All need a logged-in buyer and touch only that
 * buyer's addresses. Add and change share one path: a request with an "id" changes that address,
 * one without adds one. Province, city and county are region names, and must name a seeded
 * region under the one before; the ID card's photos are the paths the picture upload answered
 * (on a change, also the ones the address already has); isUploadCer is answered from them (1 when
 * both are there), the isUploadCer a change sends is not taken. A buyer has at most one default address:
 * their first becomes it, and when it is deleted their oldest remaining one does. The seed's
 * "receive" part holds the starting addresses.
 */
class ReceiveEndpoints {
    private final Store store;
    private final JSONArray regions;

    private ReceiveEndpoints(Store store) throws Exception {
        this.store = store;
        regions = store.seed.getJSONObject("account").getJSONArray("regions");
        JSONArray seeded = store.seed.getJSONObject("receive").getJSONArray("addresses");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject s = seeded.getJSONObject(i);
            Store.ReceiveAddress a = new Store.ReceiveAddress();
            a.id = s.getLong("id");
            a.buyerId = store.buyer(s.getString("buyer")).id;
            a.receiveName = s.getString("receiveName");
            a.tel = s.getString("tel");
            a.email = s.getString("email");
            a.postCode = s.getString("postCode");
            a.province = s.getString("province");
            a.city = s.getString("city");
            a.county = s.getString("county");
            a.detailAddress = s.getString("detailAddress");
            a.cerNum = s.getString("cerNum");
            a.cerUpUrl = s.getString("cerUpUrl");
            a.cerDownUrl = s.getString("cerDownUrl");
            a.isDefault = s.optInt("isDefault");
            store.addresses.add(a);
        }
    }

    static void register(MarketServer server) throws Exception {
        ReceiveEndpoints e = new ReceiveEndpoints(server.store);
        server.onAfterLogin("/after/receiveaddress/getreceiveaddresslist", e::list);
        server.onAfterLogin("/after/receiveaddress/addreceiveaddress", e::save);
        server.onAfterLogin("/after/receiveaddress/setisdefault", e::setDefault);
        server.onAfterLogin("/after/receiveaddress/deletereceiveaddress", e::delete);
    }

    /** The buyer's addresses, the default first, then oldest first; code 2 when there are none. */
    private JSONObject list(Request r) {
        Store.Buyer b = r.session;
        List<Store.ReceiveAddress> mine = mine(b);
        mine.sort((x, y) -> y.isDefault - x.isDefault);
        JSONArray list = new JSONArray();
        for (Store.ReceiveAddress a : mine) {
            list.put(MarketServer.json("id", a.id, "isDefault", a.isDefault,
                    "isUploadCer", a.cerUpUrl.isEmpty() || a.cerDownUrl.isEmpty() ? 0 : 1,
                    "receiveName", a.receiveName, "tel", a.tel, "email", a.email, "postCode", a.postCode,
                    "province", a.province, "city", a.city, "county", a.county, "detailAddress", a.detailAddress,
                    "buyerId", a.buyerId, "buyerName", b.nick, "cerNum", a.cerNum, "cerUpUrl", a.cerUpUrl,
                    "cerDownUrl", a.cerDownUrl));
        }
        return list.length() == 0 ? MarketServer.reply(2, "暂无收件地址") : MarketServer.ok(list);
    }

    /** Adds an address, or with "id" changes that one of the buyer's; every field is checked. */
    private JSONObject save(Request r) {
        Store.Buyer b = r.session;
        Store.ReceiveAddress old = null;
        if (r.given("id") != null) {
            old = find(b, r.given("id"));
            if (old == null) {
                return MarketServer.reply(0, "收件地址不存在");
            }
        }
        String name = r.text("receiveName");
        String tel = r.text("tel");
        String email = r.text("email");
        String province = r.text("province");
        String city = r.text("city");
        String county = r.text("county");
        String postCode = r.text("postCode");
        String detail = r.text("detailAddress");
        String cerNum = r.text("cerNum");
        String front = r.text("cerUpUrl");
        String back = r.text("cerDownUrl");
        String refused = null;
        if (name.length() < 2 || name.length() > 25) {
            refused = "请填写收件人姓名（2-25个字）";
        } else if (!tel.matches("[0-9+\\- ]{6,25}")) {
            refused = "请填写正确的联系电话";
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            refused = "请填写正确的邮箱";
        } else if (region(province, 0L) == null) {
            refused = "请选择省份";
        } else if (region(city, region(province, 0L)) == null) {
            refused = "请选择城市";
        } else if (region(county, region(city, region(province, 0L))) == null) {
            refused = "请选择区县";
        } else if (!postCode.matches("[0-9A-Za-z]{1,10}")) {
            refused = "请填写正确的邮编";
        } else if (!cerNum.matches("[0-9A-Za-z]{6,25}")) {
            refused = "请填写正确的身份证号";
        } else if (detail.isEmpty()) {
            refused = "请填写详细地址";
        } else if (!picture(front, old == null ? null : old.cerUpUrl)
                || !picture(back, old == null ? null : old.cerDownUrl)) {
            refused = "请上传身份证正反面照片";
        }
        if (refused != null) {
            return MarketServer.reply(0, refused);
        }
        Store.ReceiveAddress a = old;
        if (a == null) {
            a = new Store.ReceiveAddress();
            a.id = store.newId();
            a.buyerId = b.id;
            a.isDefault = defaultOf(b) == null ? 1 : 0;
            store.addresses.add(a);
        }
        a.receiveName = name;
        a.tel = tel;
        a.email = email;
        a.province = province;
        a.city = city;
        a.county = county;
        a.postCode = postCode;
        a.detailAddress = detail;
        a.cerNum = cerNum;
        a.cerUpUrl = front;
        a.cerDownUrl = back;
        return MarketServer.reply(1, old == null ? "添加成功" : "修改成功");
    }

    /** Makes the buyer's address "id" their only default. */
    private JSONObject setDefault(Request r) {
        Store.ReceiveAddress a = find(r.session, r.given("id"));
        if (a == null) {
            return MarketServer.reply(0, "收件地址不存在");
        }
        for (Store.ReceiveAddress other : mine(r.session)) {
            other.isDefault = 0;
        }
        a.isDefault = 1;
        return MarketServer.reply(1, "已设为默认地址");
    }

    /** Deletes the buyer's address "id" (the app sends one id a request). */
    private JSONObject delete(Request r) {
        Store.ReceiveAddress a = find(r.session, r.given("id"));
        if (a == null) {
            return MarketServer.reply(0, "收件地址不存在");
        }
        store.addresses.remove(a);
        List<Store.ReceiveAddress> left = mine(r.session);
        if (a.isDefault == 1 && !left.isEmpty()) {
            left.get(0).isDefault = 1;
        }
        return MarketServer.reply(1, "删除成功");
    }

    /** The buyer's addresses, oldest first. */
    private List<Store.ReceiveAddress> mine(Store.Buyer b) {
        List<Store.ReceiveAddress> list = new ArrayList<>();
        for (Store.ReceiveAddress a : store.addresses) {
            if (a.buyerId == b.id) {
                list.add(a);
            }
        }
        return list;
    }

    private Store.ReceiveAddress defaultOf(Store.Buyer b) {
        for (Store.ReceiveAddress a : mine(b)) {
            if (a.isDefault == 1) {
                return a;
            }
        }
        return null;
    }

    /** The buyer's address of the id, or null for none, another buyer's or an id that is no number. */
    private Store.ReceiveAddress find(Store.Buyer b, String id) {
        for (Store.ReceiveAddress a : mine(b)) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** The id of the seeded region of the name under the parent id, or null. */
    private Long region(String name, Long parent) {
        if (parent == null) {
            return null;
        }
        for (int i = 0; i < regions.length(); i++) {
            JSONObject region = regions.optJSONObject(i);
            if (region.optLong("pid") == parent && region.optString("name").equals(name)) {
                return region.optLong("id");
            }
        }
        return null;
    }

    /** An ID card photo: a picture the upload answered with, or the one the address already has. */
    private boolean picture(String path, String kept) {
        return !path.isEmpty() && (path.equals(kept) || store.images.containsKey(path));
    }


}
