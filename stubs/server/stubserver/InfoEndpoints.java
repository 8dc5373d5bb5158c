package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the "me" tab's endpoints (the buyer's header; the profile form and its submit;
 * the feedback types and feedback; binding a phone or an e-mail, and changing the bound one). All
 * need a logged-in buyer. Changing a bound phone or e-mail takes two codes: one sent to the bound
 * phone or e-mail and checked first, then one sent (by the binding code endpoint) to the new
 * address and given with the checked one; binding takes the code sent to the new address. Codes
 * go to {@link Store#codes} under the phone number or e-mail address they were sent to, and are
 * good once. A phone or e-mail that is another buyer's account or bound to another buyer is
 * refused; when the changed phone or e-mail was the buyer's account, the account follows it. The
 * seed's "info" part holds the feedback types.
 */
class InfoEndpoints {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private final Store store;
    private final JSONArray opinionTypes;
    /** Per buyer id, the code checked to change a bound phone or e-mail, as "email:code" or "mobile:code". */
    private final Map<Long, String> checked = new HashMap<>();

    private InfoEndpoints(Store store) throws Exception {
        this.store = store;
        opinionTypes = store.seed.getJSONObject("info").getJSONArray("opinionTypes");
    }

    static void register(MarketServer server) throws Exception {
        InfoEndpoints e = new InfoEndpoints(server.store);
        server.onAfterLogin("/after/buyer/showbuyer", e::showBuyer);
        server.onAfterLogin("/after/buyer/tomodifybuyer", e::modifyForm);
        server.onAfterLogin("/after/buyer/submitmodify", e::submitModify);
        server.onAfterLogin("/after/opinion/getopiniontypes", e::opinionTypes);
        server.onAfterLogin("/after/opinion/addopinion", e::addOpinion);
        server.onAfterLogin("/after/buyer/get-code-to-modify-mobile-or-email", e::codeToModify);
        server.onAfterLogin("/after/buyer/check-code-to-modify-mobile-or-email", e::checkCode);
        server.onAfterLogin("/after/buyer/modify-mobile-or-email", e::modify);
        server.onAfterLogin("/after/buyer/get-code-to-binding-mobile-or-email", e::codeToBind);
        server.onAfterLogin("/after/buyer/binding-mobile-or-email", e::bind);
    }

    /** The tab's header; store counts the catalogue products the buyer collected. */
    private JSONObject showBuyer(Request r) {
        Store.Buyer b = r.session;
        int collected = store.collections.getOrDefault(b.id, Collections.emptySet()).size();
        return MarketServer.ok(MarketServer.json("id", b.id, "leftMoney", b.leftMoney, "logo", b.headPortrait,
                "store", collected, "nick", b.nick, "grow_value", b.growValue, "vipLogo", b.vipLogo));
    }

    /**
     * The profile form, its fields at the top level of the reply: address as
     * "province-city-district", birthday as its time in ms (0 for none).
     */
    private JSONObject modifyForm(Request r) {
        Store.Buyer b = r.session;
        Long birthday = millis(b.birthday);
        return MarketServer.json("code", 1, "msg", "成功", "id", b.id, "email", b.email, "mobile", b.mobile,
                "logo", b.headPortrait, "nick", b.nick, "address", b.address, "gender", b.gender,
                "birthday", birthday == null ? 0L : birthday);
    }

    /**
     * Saves the fields sent (a field sent as "null" is left as it was). mobile and email are not
     * taken here: the bound ones change only with codes.
     */
    private JSONObject submitModify(Request r) {
        Store.Buyer b = r.session;
        String nick = r.given("nick");
        if (nick != null && (nick.trim().length() < 2 || nick.trim().length() > 20)) {
            return MarketServer.reply(0, "昵称长度为2-20个字符");
        }
        int gender = r.intParam("gender", b.gender);
        if (gender != 0 && gender != 1) {
            return MarketServer.reply(0, "性别有误");
        }
        String birthday = r.given("birthday");
        Long time = birthday == null || birthday.isEmpty() ? null : millis(birthday);
        if (birthday != null && !birthday.isEmpty() && time == null) {
            return MarketServer.reply(0, "生日格式有误");
        }
        if (nick != null) {
            b.nick = nick.trim();
        }
        b.gender = gender;
        if (birthday != null) {
            b.birthday = time == null ? "" : new SimpleDateFormat(DATE_TIME).format(new Date(time));
        }
        if (r.given("logo") != null) {
            b.headPortrait = r.given("logo");
        }
        if (r.given("address") != null) {
            b.address = r.given("address");
        }
        return MarketServer.reply(1, "修改成功");
    }

    private JSONObject opinionTypes(Request r) {
        return opinionTypes.length() == 0 ? MarketServer.reply(2, "暂无意见类型") : MarketServer.ok(opinionTypes);
    }

    /** Keeps the feedback of the session's buyer; the type must be a seeded one and the text not empty. */
    private JSONObject addOpinion(Request r) throws Exception {
        JSONObject type = null;
        for (int i = 0; i < opinionTypes.length(); i++) {
            if (String.valueOf(opinionTypes.getJSONObject(i).getLong("id")).equals(r.param("opinionTypeId"))) {
                type = opinionTypes.getJSONObject(i);
            }
        }
        if (type == null) {
            return MarketServer.reply(0, "请选择意见类型");
        }
        String content = r.given("content");
        if (content == null || content.trim().isEmpty()) {
            return MarketServer.reply(0, "请填写意见内容");
        }
        Store.Opinion opinion = new Store.Opinion();
        opinion.id = store.newId();
        opinion.buyerId = r.session.id;
        opinion.typeId = type.getLong("id");
        opinion.typeName = type.getString("name");
        opinion.name = r.given("name") == null ? "" : r.given("name");
        opinion.content = content.trim();
        store.opinions.add(opinion);
        return MarketServer.reply(1, "提交成功");
    }

    /** Sends a code to the bound e-mail (isEmail true) or phone, to prove it is the buyer's before a change. */
    private JSONObject codeToModify(Request r) {
        boolean email = "true".equals(r.param("isEmail"));
        String to = bound(r.session, email);
        if (to.isEmpty()) {
            return MarketServer.reply(0, notBound(email));
        }
        checked.remove(r.session.id);
        store.newCode(to);
        return MarketServer.reply(1, "验证码已发送，请查收");
    }

    /** Checks the code sent to the bound e-mail or phone; it is then the one modify must be given. */
    private JSONObject checkCode(Request r) {
        boolean email = "true".equals(r.param("isEmail"));
        String to = bound(r.session, email);
        if (to.isEmpty()) {
            return MarketServer.reply(0, notBound(email));
        }
        String code = r.param("code");
        if (!takeCode(to, code)) {
            return MarketServer.reply(0, "验证码错误");
        }
        checked.put(r.session.id, kind(email) + ":" + code);
        return MarketServer.reply(1, "验证成功");
    }

    /**
     * Changes the bound e-mail (isModifyEmail true) or phone to newAccount, given the code checked
     * before (code, checked through the e-mail when isCheckEmail is true) and the code sent to
     * newAccount (newCode).
     */
    private JSONObject modify(Request r) {
        Store.Buyer b = r.session;
        boolean email = "true".equals(r.param("isModifyEmail"));
        String old = bound(b, email);
        if (old.isEmpty()) {
            return MarketServer.reply(0, notBound(email));
        }
        String pass = kind("true".equals(r.param("isCheckEmail"))) + ":" + r.param("code");
        if (!pass.equals(checked.get(b.id))) {
            return MarketServer.reply(0, "请先验证身份");
        }
        String value = r.param("newAccount");
        String refused = refuse(b, value, email);
        if (refused != null) {
            return MarketServer.reply(0, refused);
        }
        if (!takeCode(value, r.param("newCode"))) {
            return MarketServer.reply(0, "验证码错误");
        }
        checked.remove(b.id);
        if (b.account.equals(old)) {
            b.account = value;
        }
        setBound(b, email, value);
        return MarketServer.reply(1, "修改成功");
    }

    /** Sends a code to a phone or e-mail (isEmail true) to be bound, or to replace the bound one. */
    private JSONObject codeToBind(Request r) {
        boolean email = "true".equals(r.param("isEmail"));
        String value = r.param("emailOrMobile");
        String refused = refuse(r.session, value, email);
        if (refused != null) {
            return MarketServer.reply(0, refused);
        }
        store.newCode(value);
        return MarketServer.reply(1, "验证码已发送，请查收");
    }

    /** Binds a phone or e-mail (isEmail true) while none of that kind is bound, with the code sent to it. */
    private JSONObject bind(Request r) {
        Store.Buyer b = r.session;
        boolean email = "true".equals(r.param("isEmail"));
        if (!bound(b, email).isEmpty()) {
            return MarketServer.reply(0, email ? "已绑定邮箱，请通过修改更换" : "已绑定手机号，请通过修改更换");
        }
        String value = r.param("mobileOrEmail");
        String refused = refuse(b, value, email);
        if (refused != null) {
            return MarketServer.reply(0, refused);
        }
        if (!takeCode(value, r.param("code"))) {
            return MarketServer.reply(0, "验证码错误");
        }
        setBound(b, email, value);
        return MarketServer.reply(1, "绑定成功");
    }

    /** Why the value can't be bound by the buyer as a phone or e-mail, or null when it can. */
    private String refuse(Store.Buyer b, String value, boolean email) {
        if (value == null || (email ? !value.matches("[^@\\s]+@[^@\\s]+") : !value.matches("\\d{5,}"))) {
            return email ? "请输入正确的邮箱" : "请输入正确的手机号";
        }
        if (value.equals(bound(b, email))) {
            return email ? "该邮箱已绑定" : "该手机号已绑定";
        }
        for (Store.Buyer other : store.buyers) {
            if (other != b && (value.equals(other.account) || value.equals(other.mobile) || value.equals(other.email))) {
                return email ? "该邮箱已被其他账号使用" : "该手机号已被其他账号使用";
            }
        }
        return null;
    }

    private static String bound(Store.Buyer b, boolean email) {
        String value = email ? b.email : b.mobile;
        return value == null ? "" : value;
    }

    private static void setBound(Store.Buyer b, boolean email, String value) {
        if (email) {
            b.email = value;
        } else {
            b.mobile = value;
        }
    }

    private static String kind(boolean email) {
        return email ? "email" : "mobile";
    }

    private static String notBound(boolean email) {
        return email ? "您还没有绑定邮箱" : "您还没有绑定手机号";
    }

    /** Takes the code sent to the phone or e-mail if it matches; a code is good once. */
    private boolean takeCode(String to, String code) {
        if (code == null || to == null || !code.equals(store.codes.get(to))) {
            return false;
        }
        store.codes.remove(to);
        return true;
    }


    /** A birthday's time in ms from "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd" or ms; null when it is none of them. */
    private static Long millis(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        if (text.matches("-?\\d+")) {
            return Long.parseLong(text);
        }
        for (String pattern : new String[] {DATE_TIME, "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern);
            format.setLenient(false);
            try {
                return format.parse(text).getTime();
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
