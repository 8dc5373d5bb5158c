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
     * An order the pay screens made or pay (PayEndpoints), kept apart from the orders area's own
     * records until the two are joined: only the fields the pay screens send and read.
     */
    public static class CheckoutOrder {
        /** Not paid yet: made at the cashier, or waiting for its rest (the orders lists' 待付款). */
        public static final int UNPAID = 0;
        /** Paid in full, for the seller to ship (待发货). */
        public static final int PAID = 1;
        public long id;
        public String orderNum = "";
        public long buyerId;
        /** The catalogue product, the specification ("" for none, as the seed's stock keys it) and how many. */
        public long productId;
        public String specification = "";
        public long count;
        /** What is still to pay. */
        public double toPay;
        public int status = UNPAID;
        /** The shipping address, 0 for the buyer's default. */
        public long receiveAddressId;
        /** The buyer's note and phone for the seller (the cashier's fields). */
        public String msg = "";
        public String phone = "";
        /** The pay platform last chosen: 1 Alipay, 2 UnionPay, 0 none (the balance alone). */
        public int platFormPayId;
        /** Until when it may be paid (ms). */
        public long payBy;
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
    /** Orders made or paid at the pay screens, oldest first (PayEndpoints). */
    public final List<CheckoutOrder> checkoutOrders = new ArrayList<>();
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
     * An after-sale request of a buyer on one of the seed's afterSale orders (by order id): a
     * refund of the deposit, a refund or a return of the goods, and how far it got.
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
        public long orderId;
        public long buyerId;
        public int kind;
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

    /** Each after-sale order's latest request, by order id. */
    public final Map<Long, AfterSale> afterSales = new HashMap<>();
    /** Evaluations of orders, oldest first. */
    public final List<Appraisal> appraisals = new ArrayList<>();
    /** Shared orders ("晒单"): buyer id and order id. */
    public final List<long[]> orderShares = new ArrayList<>();

    /**
     * The seller's answer to the order's pending request: agreed, a deposit or refund goes back
     * to the buyer and a return waits for the parcel; refused, the request ends with the reason.
     * Returns the request, or null when none is pending. The caller holds the store's lock (a
     * test: synchronized on the store).
     */
    public AfterSale answerAfterSale(long orderId, boolean agree, String refuseReason) {
        AfterSale a = afterSales.get(orderId);
        if (a == null || a.state != AfterSale.PENDING) {
            return null;
        }
        if (agree) {
            a.state = a.kind == AfterSale.RETURN ? AfterSale.AGREED : AfterSale.REFUNDED;
        } else {
            a.state = AfterSale.REFUSED;
            a.refuseReason = refuseReason == null ? "" : refuseReason;
        }
        return a;
    }
}
