package stubserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the account endpoints (register, log in with a password or a Weibo/QQ/WeChat
 * account, bind such an account, verification codes, find and set a password or set the pay
 * password, complete the profile, the region lists). Passwords are kept as the lower-case MD5 hex
 * the app sends. The account a buyer registers with is their bound phone, or e-mail when it has an
 * "@". The seed's "account" part holds the starting buyers (with their profile, and an e-mail
 * bound besides) and the regions.
 */
class AccountEndpoints {
    /** thirdAccountType of WeChat, whose user is named by "unionid" instead of "uid". */
    private static final int WEIXIN = 3;

    private final Store store;
    private final JSONArray regions;
    /** Buyers bound to a third-party account, by "type:uid". */
    private final Map<String, Store.Buyer> bindings = new HashMap<>();
    /** Accounts whose verification code was checked, so their password may be set anew. */
    private final Set<String> verified = new HashSet<>();

    private AccountEndpoints(Store store) throws Exception {
        this.store = store;
        JSONObject seed = store.seed.getJSONObject("account");
        regions = seed.getJSONArray("regions");
        JSONArray buyers = seed.getJSONArray("buyers");
        for (int i = 0; i < buyers.length(); i++) {
            JSONObject b = buyers.getJSONObject(i);
            Store.Buyer buyer = add(b.getString("account"), b.getString("password"));
            buyer.nick = b.optString("nick");
            buyer.isPerfectInfo = b.optInt("isPerfectInfo");
            buyer.email = b.optString("email", buyer.email);
            buyer.headPortrait = b.optString("headPortrait");
            buyer.address = b.optString("address");
            buyer.birthday = b.optString("birthday");
            buyer.gender = b.optInt("gender");
            buyer.leftMoney = b.optDouble("leftMoney", 0);
            buyer.growValue = b.optInt("growValue");
            buyer.vipLogo = b.optString("vipLogo");
        }
    }

    static void register(MarketServer server) throws Exception {
        AccountEndpoints a = new AccountEndpoints(server.store);
        server.on("/view/buyer/has-buyer", a::hasBuyer);
        server.on("/view/randomcoderecords/productRandom", a::sendCode);
        server.on("/view/buyer/code-check", a::checkCode);
        server.on("/view/buyer/buyer-add", a::addBuyer);
        server.on("/view/login/login", a::login);
        server.on("/view/buyer/password-modify", a::modifyPassword);
        server.on("/view/buyer/pay-password-modify", a::modifyPayPassword);
        server.on("/view/buyer/third-party-account-login", a::thirdPartyLogin);
        server.on("/view/buyer/bind-third-party-account", a::bind);
        server.on("/view/area/getareas", a::areas);
        server.onAfterLogin("/after/buyer/full-buyer-add", a::completeInfo);
    }

    private Store.Buyer add(String account, String passwordMd5) {
        Store.Buyer buyer = new Store.Buyer();
        buyer.id = store.newId();
        buyer.account = account;
        buyer.passwordMd5 = passwordMd5;
        if (account.contains("@")) {
            buyer.email = account;
        } else {
            buyer.mobile = account;
        }
        store.buyers.add(buyer);
        return buyer;
    }

    /** Takes the code sent to the account if it matches; a code is good once. */
    private boolean takeCode(String account, String code) {
        if (code == null || account == null || !code.equals(store.codes.get(account))) {
            return false;
        }
        store.codes.remove(account);
        return true;
    }

    /** A login reply: the buyer's fields at the top level, with a new session. */
    private JSONObject loggedIn(Store.Buyer buyer, String msg) {
        return MarketServer.json("code", 1, "msg", msg, "buyerId", buyer.id, "random", store.login(buyer),
                "account", buyer.account, "headPortrait", buyer.headPortrait, "nick", buyer.nick,
                "address", buyer.address, "isPerfectInfo", buyer.isPerfectInfo, "birthday", buyer.birthday);
    }

    /** Code 1 when the account is free to register, 0 when a buyer has it. */
    private JSONObject hasBuyer(Request r) {
        return store.buyer(r.param("account")) == null ? MarketServer.reply(1, "该账号可以注册")
                : MarketServer.reply(0, "该账号已注册");
    }

    /** Makes a code for a phone number or e-mail; without a type (finding a password) the account must exist. */
    private JSONObject sendCode(Request r) {
        String account = r.param("account");
        if (account == null || account.isEmpty()) {
            return MarketServer.reply(0, "请输入账号");
        }
        if (r.param("type") == null && store.buyer(account) == null) {
            return MarketServer.reply(0, "该账号未注册");
        }
        store.newCode(account);
        return MarketServer.reply(1, "验证码已发送，请查收");
    }

    private JSONObject checkCode(Request r) {
        String account = r.param("account");
        if (!takeCode(account, r.param("code"))) {
            return MarketServer.reply(0, "验证码错误");
        }
        verified.add(account);
        return MarketServer.reply(1, "验证成功");
    }

    private JSONObject addBuyer(Request r) {
        String account = r.param("account");
        if (store.buyer(account) != null) {
            return MarketServer.reply(0, "该账号已注册");
        }
        if (!takeCode(account, r.param("code"))) {
            return MarketServer.reply(0, "验证码错误");
        }
        add(account, r.param("password"));
        return MarketServer.reply(1, "注册成功");
    }

    /** Logs in by the account or by the phone or e-mail bound to it. */
    private JSONObject login(Request r) {
        String account = r.text("account");
        Store.Buyer buyer = store.buyer(r.param("account"));
        for (Store.Buyer bound : store.buyers) {
            if (buyer == null && !account.isEmpty() && (account.equals(bound.mobile) || account.equals(bound.email))) {
                buyer = bound;
            }
        }
        if (buyer == null) {
            return MarketServer.reply(0, "账号不存在");
        }
        if (!buyer.passwordMd5.equals(r.param("password"))) {
            return MarketServer.reply(0, "密码错误");
        }
        return loggedIn(buyer, "登录成功");
    }

    /** Sets a new password for an account whose code was checked; both copies must agree. */
    private JSONObject modifyPassword(Request r) {
        String account = r.param("account");
        Store.Buyer buyer = store.buyer(account);
        String password = r.param("newPassword");
        JSONObject refused = newPasswordRefused(r, buyer);
        if (refused != null) {
            return refused;
        }
        verified.remove(account);
        buyer.passwordMd5 = password;
        buyer.random = null;
        return MarketServer.reply(1, "密码修改成功，请重新登录");
    }

    /**
     * Sets the pay password of an account whose code was checked; both copies must agree and be
     * the MD5 hex the app sends. The session stays.
     */
    private JSONObject modifyPayPassword(Request r) {
        String account = r.param("account");
        Store.Buyer buyer = store.buyer(account);
        String password = r.param("newPassword");
        JSONObject refused = newPasswordRefused(r, buyer);
        if (refused != null) {
            return refused;
        }
        if (!password.matches("[0-9a-f]{32}")) {
            return MarketServer.reply(0, "支付密码格式有误");
        }
        verified.remove(account);
        buyer.payPasswordMd5 = password;
        return MarketServer.reply(1, "支付密码设置成功");
    }

    /**
     * Why a new password (newPassword, again in realPassword) for the account's buyer is refused:
     * no such buyer or its code not checked, or the two copies differ; null when it may be set.
     */
    private JSONObject newPasswordRefused(Request r, Store.Buyer buyer) {
        if (buyer == null || !verified.contains(r.param("account"))) {
            return MarketServer.reply(0, "请先验证身份");
        }
        String password = r.param("newPassword");
        if (password == null || !password.equals(r.param("realPassword"))) {
            return MarketServer.reply(0, "两次输入的密码不一致");
        }
        return null;
    }

    /** Logs in the buyer bound to the platform user, or answers 20 when none is bound yet. */
    private JSONObject thirdPartyLogin(Request r) {
        Store.Buyer buyer = bindings.get(r.param("thirdAccountType") + ":" + r.param("uid"));
        return buyer == null ? MarketServer.reply(20, "该账号尚未绑定") : loggedIn(buyer, "登录成功");
    }

    /**
     * Binds the platform user (from the sign-in info the app got) to an existing account, checked
     * by its password, or to a new account (isNew), checked by the code sent to it; then logs in.
     */
    private JSONObject bind(Request r) throws Exception {
        int type = r.intParam("thirdAccountType", 0);
        JSONObject info = new JSONObject(r.param("thirdAccountJson"));
        String uid = info.optString(type == WEIXIN ? "unionid" : "uid");
        if (uid.isEmpty()) {
            return MarketServer.reply(0, "第三方账号信息有误");
        }
        String account = r.param("account");
        Store.Buyer buyer = store.buyer(account);
        if (Boolean.parseBoolean(r.param("isNew")) && buyer == null) {
            if (!takeCode(account, r.param("code"))) {
                return MarketServer.reply(0, "验证码错误");
            }
            buyer = add(account, r.param("password"));
        } else if (buyer == null || !buyer.passwordMd5.equals(r.param("password"))) {
            return MarketServer.reply(0, "账号或密码错误");
        }
        bindings.put(type + ":" + uid, buyer);
        return loggedIn(buyer, "绑定成功");
    }

    /** The regions under a parent id (0: the provinces), as {id, name}. */
    private JSONObject areas(Request r) throws Exception {
        long parent = r.intParam("id", 0);
        JSONArray list = new JSONArray();
        for (int i = 0; i < regions.length(); i++) {
            JSONObject region = regions.getJSONObject(i);
            if (region.getLong("pid") == parent) {
                list.put(MarketServer.json("id", region.getLong("id"), "name", region.getString("name")));
            }
        }
        return list.length() == 0 ? MarketServer.reply(2, "没有下级地区") : MarketServer.ok(list);
    }

    /** Saves the profile of the logged-in buyer; the profile then counts as complete. */
    private JSONObject completeInfo(Request r) {
        Store.Buyer buyer = r.session;
        if (r.param("nick") != null) {
            buyer.nick = r.param("nick");
        }
        if (r.param("logo") != null) {
            buyer.headPortrait = r.param("logo");
        }
        if (r.param("address") != null) {
            buyer.address = r.param("address");
        }
        if (r.param("birthday") != null) {
            buyer.birthday = r.param("birthday");
        }
        buyer.gender = r.intParam("gender", buyer.gender);
        buyer.isPerfectInfo = 1;
        return MarketServer.reply(1, "资料已保存");
    }
}
