package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * Stand-in server's state: the catalogue seeded from stubs/server/seed.json, and what the app's
 * requests change (buyers and their sessions, bound phones and e-mails, verification codes, and
 * each area's own records).
 */
public class Store {
    /** One buyer account. */
    public static class Buyer {
        public long id;
        public String account;
        public String passwordMd5;
        public String nick = "";
        public String headPortrait = "";
        public String address = "";
        public String birthday = "";
        public int isPerfectInfo;
        /** 0 male, 1 female, as the profile screens send it. */
        public int gender;
        /** Session token handed out at login; null while logged out. */
        public String random;
        /** The bound phone number and e-mail address, "" while none is bound. */
        public String mobile = "";
        public String email = "";
        /** Wallet balance, growth points and the path of the member level's picture, as the "me" tab shows them. */
        public double leftMoney;
        public int growValue;
        public String vipLogo = "";
        /** The pay password as the lower-case MD5 hex the app sends, "" while none is set. */
        public String payPasswordMd5 = "";
    }

    /** One of a buyer's shipping addresses, with the fields the app's address screens send and read. */
    public static class ReceiveAddress {
        public long id;
        public long buyerId;
        public String receiveName = "";
        public String tel = "";
        public String email = "";
        public String postCode = "";
        /** Region names as the app sends them (the names of the seeded regions). */
        public String province = "";
        public String city = "";
        public String county = "";
        public String detailAddress = "";
        /** The ID card's number and the paths of its front and back photos. */
        public String cerNum = "";
        public String cerUpUrl = "";
        public String cerDownUrl = "";
        /** 1 for the buyer's default address (at most one a buyer), else 0. */
        public int isDefault;
    }

    /** One piece of feedback a buyer sent. */
    public static class Opinion {
        public long id;
        public long buyerId;
        public long typeId;
        public String typeName = "";
        /** The name the app sent along (the buyer's nick). */
        public String name = "";
        public String content = "";
        public long time = System.currentTimeMillis();
    }

    /**
     * One buyer's want-to-buy request, with the fields the app's request lists read. The same id
     * names it before release (an "apply") and after (an "ask to buy").
     */
    public static class WantToBuy {
        /** Saved but not released yet (未发布). */
        public static final int NOT_RELEASED = 0;
        /** Waiting for review (待审核). */
        public static final int PENDING = 1;
        /** Failed review (未通过); failReason says why. */
        public static final int FAILED = 3;
        /** state of a request buyers are still asking for (求购中, as the app's lists show it). */
        public static final int WANTED = 4;
        /** Ended: stopped by its buyer or expired (已过期). */
        public static final int ENDED = 5;
        /** How long a released request stays wanted. */
        public static final long RELEASE_MS = 7L * 24 * 3600 * 1000;
        public long id;
        public long buyerId;
        public String name = "";
        public String brandName = "";
        public String describer = "";
        public String barcode = "";
        public long count;
        public double mindPerPrice;
        public int state = WANTED;
        public List<String> images = new ArrayList<>();
        /** The request this one joined ("I want to buy too"), 0 for a request of its own. */
        public long sameAs;
        public long createdTime = System.currentTimeMillis();
        public long brandId;
        public long typeId;
        /** The buyer's remark. */
        public String comment = "";
        /** Why review failed (state FAILED). */
        public String failReason = "";
        /** When a wanted request ends by itself (ms); when it ended, once ENDED. */
        public long expirationTime = createdTime + RELEASE_MS;
    }

    /** A picture of a want-to-buy request; an uploaded one's bytes are in images under its address. */
    public static class Attachment {
        public long id;
        /** The file name the app sent. */
        public String name;
        /** Path under MarketServer.IMAGES, or a full URL for a seeded picture. */
        public String address;
    }

    /** A seller's offer on a want-to-buy request: a product of theirs at a fixed price until endTime. */
    public static class Offer {
        public long id;
        public long askToBuyId;
        public long sellerId;
        public long productId;
        public double fixPrice;
        public long endTime;
    }

    /**
     * A message pushed to a buyer: an order, review-reminder, system or notice message (msgType
     * as MsgFragment's TYPE_* names them), or a seller's chat message (msgType "im"); or, toSeller,
     * the summary of a buyer's chat message pushed to its seller.
     */
    public static class PushLog {
        public long id;
        public long buyerId;
        /** The seller it comes from or goes to, 0 for none (system messages, notices). */
        public long sellerId;
        public String sellerName = "";
        public String sellerHead = "";
        public String msgType;
        public String msgTitle = "";
        public String content = "";
        /** What the push is about: an order number, or for "im" the chat thread's id. */
        public String pushKey = "";
        /** When it was pushed (ms). */
        public long time = System.currentTimeMillis();
        /** A buyer's message pushed to the seller, not shown in the buyer's lists. */
        public boolean toSeller;
        public String buyerName = "";
        public String buyerHead = "";
    }

    /** One message of a chat thread. */
    public static class ChatMessage {
        public long id;
        public boolean fromSeller;
        public String senderName = "";
        public String content = "";
        /** 0 text, 1 a picture (content is its uploaded path). */
        public int contentType;
        public long time = System.currentTimeMillis();
    }

    /** The chat between one buyer and one seller, its messages oldest first. */
    public static class ChatThread {
        public long id;
        public long buyerId;
        public long sellerId;
        public final List<ChatMessage> messages = new ArrayList<>();
    }

    /** A seller a buyer follows. */
    public static class Follow {
        public long id;
        public long buyerId;
        public long sellerId;
        public long time = System.currentTimeMillis();
        /** 0 while not pinned to the top of the buyer's list; else a newId, the latest pinned highest. */
        public long pinned;
    }

    /** A coupon or red packet of the seed's offers that a buyer claimed. */
    public static class HeldCoupon {
        public long id;
        public long buyerId;
        /** The offer's id in the seed's "favourites" part. */
        public long couponId;
        public String serialNum = "";
        public long time = System.currentTimeMillis();
        /** Deleted by the buyer: no longer listed, and not to be claimed again. */
        public boolean deleted;
    }

    /**
     * One order of a buyer: one product of a seller, in a state the app's order screens know
     * (state as the replies' orderStatus: 0 deposit due, 1 payment or balance due, 2 waiting for
     * shipment, 3 shipped, 4 received, 5 voided, 6 done; statusCode as their mobileState, the step
     * within the state, -1 closed). Time limits are kept as deadlines (ms, 0 for none) and answered
     * as the time left.
     */
    public static class Order {
        public long id;
        public long buyerId;
        public String orderNum = "";
        public long sellerId;
        public String sellerName = "";
        public String sellerAvatar = "";
        /** What was bought. */
        public final OrderItem item = new OrderItem();
        /** 0 bought with a deposit first (deposit, then the balance), 1 paid at once. */
        public int tradeType = 1;
        public double deposit;
        public double balance;
        public int state;
        public int statusCode;
        public long placeOrderTime = System.currentTimeMillis();
        /** The product's terms: postage included, tax included, deposit refundable, 7-day return. */
        public int isPost;
        public int freeTax;
        public int isConutermand;
        public int isSevenDaysWithoutSorrow;
        /** Deadlines: pay the deposit, pay the order, pay the balance, ask the deposit back, ask a refund, send the goods back, ask a return, receive. */
        public long depositDeadline;
        public long payDeadline;
        public long balanceDeadline;
        public long refundDepositDeadline;
        public long refundDeadline;
        public long returnableDeadline;
        public long returnDeadline;
        public long receiveDeadline;
        /** 1 once the buyer asked the deposit back, a refund, a return. */
        public int appliedBackDeposit;
        public int appliedBackMoney;
        public int appliedBackGood;
        public int evaluated;
        public int shared;
        /** 1 once the receipt time was extended. */
        public int delayed;
        /** Reminders to ship the buyer may still send. */
        public int remindsLeft = 3;
        public long shippedTime;
        /** The buyer's message to the seller, why the order was voided, why the seller refused. */
        public String message = "";
        public String remark = "";
        public String refuseReason = "";
        /** The pay platform last chosen at the checkout: 1 Alipay, 2 UnionPay, 0 none (the balance alone). */
        public int platFormPayId;
        /**
         * The shipping address (the buyer's address of that id, 0 for none) as it was when the
         * order was placed or when the buyer picked it to pay the rest.
         */
        public long receiveAddressId;
        public String receiveName = "";
        public String receiveTel = "";
        public String receiveProvince = "";
        public String receiveCity = "";
        public String receiveCounty = "";
        public String receiveAddDetail = "";
        public String receivePostCode = "";
        /** The parcels the order went in, each with its trace. */
        public final List<Parcel> parcels = new ArrayList<>();
    }

    /** The product of an order: which, in what specification, how many, for how much in all. */
    public static class OrderItem {
        public long productId;
        public String productName = "";
        public String productImage = "";
        public String spec = "";
        public double productPrice;
        public long productNum = 1;
    }

    /** One parcel of an order: the carriers and numbers, and its trace oldest first. */
    public static class Parcel {
        public long id;
        public String company = "";
        public String number = "";
        public String domesticCompany = "";
        public String domesticNumber = "";
        public final List<TraceStep> trace = new ArrayList<>();
    }

    /** One step of a parcel's trace. */
    public static class TraceStep {
        public long time;
        public String context = "";
    }

    public final JSONObject seed;
    public final List<Buyer> buyers = new ArrayList<>();
    /** Verification codes the server sent, by phone number or e-mail address. */
    public final Map<String, String> codes = new HashMap<>();
    /** Uploaded images by their path under MarketServer.IMAGES. */
    public final Map<String, byte[]> images = new HashMap<>();
    /** Start and end (ms) of each flash-sale activity by id, fixed when the server starts. */
    public final Map<Long, long[]> activityTimes = new HashMap<>();
    /** Catalogue products each buyer collected, by buyer id, each set in the order collected. */
    public final Map<Long, Set<Long>> collections = new HashMap<>();
    /** Sellers followed by buyers, in the order followed. */
    public final List<Follow> follows = new ArrayList<>();
    /** Coupons and red packets buyers claimed, in the order claimed. */
    public final List<HeldCoupon> heldCoupons = new ArrayList<>();
    /** Buyers' want-to-buy requests, the seeded ones first. */
    public final List<WantToBuy> requests = new ArrayList<>();
    /** Want-to-buy pictures by id. */
    public final Map<Long, Attachment> attachments = new HashMap<>();
    /** Sellers' offers on want-to-buy requests. */
    public final List<Offer> offers = new ArrayList<>();
    /** Shared products: buyer id and product id. */
    public final List<long[]> shares = new ArrayList<>();
    /** Messages pushed to buyers, and buyers' chat messages pushed to sellers, oldest first. */
    public final List<PushLog> pushLogs = new ArrayList<>();
    /** Chat threads between buyers and sellers. */
    public final List<ChatThread> threads = new ArrayList<>();
    /** Buyers' feedback, oldest first. */
    public final List<Opinion> opinions = new ArrayList<>();
    /** Buyers' shipping addresses, oldest first. */
    public final List<ReceiveAddress> addresses = new ArrayList<>();
    /** Buyers' orders, oldest first. */
    public final List<Order> orders = new ArrayList<>();
    /**
     * The newest app version the update check offers (versionCode and versionName, from the app's
     * manifest until a test sets another), and whether it must be installed (1) or may be (0).
     */
    public int latestVersionCode;
    public String latestVersionName = "";
    public int mustUpdate;
    /** Files served for download by their path under MarketServer.DOWNLOADS. */
    public final Map<String, byte[]> downloads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 1000;

    private Store(JSONObject seed) {
        this.seed = seed;
    }

    static Store seeded() throws Exception {
        return new Store(new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)));
    }

    public long newId() {
        return ++nextId;
    }

    public Buyer buyer(String account) {
        for (Buyer buyer : buyers) {
            if (buyer.account.equals(account)) {
                return buyer;
            }
        }
        return null;
    }

    /** Starts a session for the buyer and returns its token. */
    public String login(Buyer buyer) {
        buyer.random = Long.toHexString(random.nextLong());
        return buyer.random;
    }

    /** The buyer's follow of the seller, or null. */
    public Follow follow(long buyerId, long sellerId) {
        for (Follow f : follows) {
            if (f.buyerId == buyerId && f.sellerId == sellerId) {
                return f;
            }
        }
        return null;
    }

    /**
     * Places an order of the buyer for a catalogue product (its seller, name, first picture, price,
     * deposit and terms from the seed), shipped to the address given (or none): tradeType 0 waits for
     * the deposit for 30 minutes, 1 for the payment for an hour. The checkout calls this.
     */
    public Order createOrder(Buyer buyer, long productId, long num, String spec, int tradeType,
            ReceiveAddress address, String message) throws Exception {
        JSONObject shop = seed.getJSONObject("shopping");
        JSONObject product = find(shop.getJSONArray("products"), productId);
        long sellerId = product.optLong("sellerId");
        if (sellerId == 0) {
            org.json.JSONArray activities = shop.getJSONArray("activities");
            for (int i = 0; i < activities.length(); i++) {
                org.json.JSONArray ids = activities.getJSONObject(i).getJSONArray("products");
                for (int j = 0; j < ids.length(); j++) {
                    if (ids.getLong(j) == productId) {
                        sellerId = activities.getJSONObject(i).getLong("sellerId");
                    }
                }
            }
        }
        JSONObject seller = find(shop.getJSONArray("sellers"), sellerId);
        Order o = new Order();
        o.id = newId();
        o.buyerId = buyer.id;
        o.orderNum = "DD" + o.id;
        o.sellerId = sellerId;
        o.sellerName = seller.getString("nickName");
        o.sellerAvatar = seller.optString("sellerAvatar");
        o.item.productId = productId;
        o.item.productName = product.getString("productName");
        o.item.productImage = product.getJSONArray("images").optString(0, "");
        o.item.spec = spec == null ? "" : spec;
        o.item.productNum = num;
        o.item.productPrice = product.getDouble("price") * num;
        o.tradeType = tradeType;
        o.deposit = tradeType == 0 ? product.optDouble("deposit", 0) * num : 0;
        o.balance = o.item.productPrice - o.deposit;
        o.isPost = product.optInt("isPost");
        o.freeTax = product.optInt("freeTax");
        o.isConutermand = product.optInt("isConutermand");
        o.isSevenDaysWithoutSorrow = product.optInt("isSevenDaysWithoutSorrow");
        o.state = tradeType == 0 ? 0 : 1;
        long now = System.currentTimeMillis();
        if (tradeType == 0) {
            o.depositDeadline = now + 30 * 60000L;
        } else {
            o.payDeadline = now + 60 * 60000L;
        }
        o.message = message == null ? "" : message;
        if (address != null) {
            shipTo(o, address);
        }
        orders.add(o);
        return o;
    }

    /** Ships the order to the address: keeps its id and its fields as they are now. */
    public static void shipTo(Order o, ReceiveAddress address) {
        o.receiveAddressId = address.id;
        o.receiveName = address.receiveName;
        o.receiveTel = address.tel;
        o.receiveProvince = address.province;
        o.receiveCity = address.city;
        o.receiveCounty = address.county;
        o.receiveAddDetail = address.detailAddress;
        o.receivePostCode = address.postCode;
    }

    /**
     * The buyer paid what the order waited for: the deposit (the balance is due within three days,
     * the deposit may be asked back within a day) or the order or its balance (the seller has two
     * days to ship, a refund may be asked within a day). The checkout calls this.
     */
    public void paid(Order o) {
        long now = System.currentTimeMillis();
        if (o.state == 0) {
            o.state = 1;
            o.statusCode = 5;
            o.depositDeadline = 0;
            o.balanceDeadline = now + 3 * 24 * 3600000L;
            o.refundDepositDeadline = o.isConutermand == 1 ? now + 24 * 3600000L : 0;
        } else if (o.state == 1) {
            o.state = 2;
            o.statusCode = 7;
            o.payDeadline = 0;
            o.balanceDeadline = 0;
            o.refundDepositDeadline = 0;
            o.refundDeadline = now + 24 * 3600000L;
        }
    }

    private static JSONObject find(org.json.JSONArray list, long id) throws Exception {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getLong("id") == id) {
                return list.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no such id: " + id);
    }

    /** Makes, keeps and returns a new six-digit code for a phone number or e-mail address. */
    public String newCode(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(to, code);
        return code;
    }

    /** The buyer whose live session the request's buyerId and random name, or null. */
    Buyer session(Map<String, String> params) {
        String id = params.get("buyerId");
        String token = params.get("random");
        for (Buyer buyer : buyers) {
            if (token != null && token.equals(buyer.random) && String.valueOf(buyer.id).equals(id)) {
                return buyer;
            }
        }
        return null;
    }

    // after-sale area

    /**
     * A buyer's after-sale request on one of the buyer's orders (by order id): a refund of the
     * deposit, a refund or a return of the goods, and how far it got. The order itself shows the
     * request to the order screens (its step and its applied flag); this keeps what was asked.
     */
    public static class AfterSale {
        /** kind: what the buyer asks for, as the app's request screen numbers it. */
        public static final int DEPOSIT = 1, REFUND = 2, RETURN = 3;
        /** state: waiting for the seller (申请中). */
        public static final int PENDING = 0;
        /** Refused by the seller; refuseReason says why. */
        public static final int REFUSED = 1;
        /** Cancelled by the buyer. */
        public static final int CANCELLED = 2;
        /** A return the seller accepted: the buyer sends the goods back. */
        public static final int AGREED = 3;
        /** A returned parcel on its way back (express company and number given). */
        public static final int SHIPPED = 4;
        /** Money back to the buyer: a deposit or refund the seller agreed to. */
        public static final int REFUNDED = 5;
        /** The order's step while the request waits (its mobileState), by kind. */
        public static final int[] PENDING_STEP = {0, 15, 25, 41};
        /** The order's step when the seller refuses, by kind. */
        public static final int[] REFUSED_STEP = {0, 21, 27, 47};
        /** A return accepted (the goods may be sent back), and the goods on their way back. */
        public static final int RETURNABLE_STEP = 45, RETURNING_STEP = 49;
        public long orderId;
        public long buyerId;
        public int kind;
        /** The order's step before the request, where cancelling takes it back. */
        public int fromStep;
        public long reasonId;
        public String reason = "";
        /** The buyer's own words. */
        public String description = "";
        public int state = PENDING;
        public String refuseReason = "";
        public String expressCompany = "";
        public String expressNum = "";
        public String remark = "";
        public long time = System.currentTimeMillis();
    }

    /** A buyer's evaluation of an order: the four ratings (1 to 5) and the words. */
    public static class Appraisal {
        public long id;
        public long orderId;
        public long buyerId;
        public long productId;
        public int isDirectOrProduct;
        public String productName = "";
        public String content = "";
        public int productDescriberLevel;
        public int serviceAttitudeLevel;
        public int sendSpeedLevel;
        public int logisticsSpeedLevel;
        public long time = System.currentTimeMillis();
    }

    /** Each order's latest request, by order id. */
    public final Map<Long, AfterSale> afterSales = new HashMap<>();
    /** Evaluations of orders, oldest first. */
    public final List<Appraisal> appraisals = new ArrayList<>();

    /** The kind of request the order waits on (AfterSale.DEPOSIT, REFUND, RETURN), 0 for none. */
    public static int pendingKind(Order o) {
        for (int kind = AfterSale.DEPOSIT; kind <= AfterSale.RETURN; kind++) {
            if (o.statusCode == AfterSale.PENDING_STEP[kind]) {
                return kind;
            }
        }
        return 0;
    }

    /**
     * The seller's answer to the order's pending request. Agreed, a deposit or refund goes back to
     * the buyer and the order is closed, and a return waits seven days for the goods to be sent
     * back; refused, the order shows the refusal and the reason. Returns the request (made for a
     * request the seed started with), or null when none is pending. The caller holds the store's
     * lock (a test: synchronized on the store).
     */
    public AfterSale answerAfterSale(long orderId, boolean agree, String refuseReason) {
        Order o = null;
        for (Order each : orders) {
            if (each.id == orderId) {
                o = each;
            }
        }
        int kind = o == null ? 0 : pendingKind(o);
        if (kind == 0) {
            return null;
        }
        AfterSale a = afterSales.get(orderId);
        if (a == null || a.state != AfterSale.PENDING) {
            a = new AfterSale();
            a.orderId = orderId;
            a.buyerId = o.buyerId;
            a.kind = kind;
            afterSales.put(orderId, a);
        }
        if (!agree) {
            a.state = AfterSale.REFUSED;
            a.refuseReason = refuseReason == null ? "" : refuseReason;
            o.statusCode = AfterSale.REFUSED_STEP[kind];
            o.refuseReason = a.refuseReason;
        } else if (kind == AfterSale.RETURN) {
            a.state = AfterSale.AGREED;
            o.statusCode = AfterSale.RETURNABLE_STEP;
            o.returnDeadline = 0;
            o.returnableDeadline = System.currentTimeMillis() + 7 * 24 * 3600000L;
        } else {
            a.state = AfterSale.REFUNDED;
            o.state = 5;
            o.statusCode = -1;
            o.refundDepositDeadline = 0;
            o.refundDeadline = 0;
            o.balanceDeadline = 0;
            o.remark = kind == AfterSale.DEPOSIT ? "卖家同意退订金，订金已退回" : "卖家同意退款，货款已退回";
        }
        return a;
    }
}
