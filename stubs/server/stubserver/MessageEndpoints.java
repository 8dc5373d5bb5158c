package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in server: the message endpoints (a buyer's latest pushed message of each type and of each
 * seller's chat; one type's messages by page; deleting a message or a type; chat messages to a
 * seller and their push). A buyer sees and deletes only the messages pushed to them. A chat
 * message is kept in the thread of its buyer and seller and sent through the {@link
 * MessageSocketServer} to whoever is bound as its receiver; a seller's message is also pushed to
 * the buyer as a message of type "im". Sellers have no app here: a test sends as one with {@link
 * #sendFromSeller}. The seed's "messages" part holds the pushed messages ("buyer" an account,
 * "minutesAgo" when) and the threads; the seeded threads' seller messages are pushed too.
 */
public class MessageEndpoints {
    /** msgType of a seller's chat message, as MsgFragment.TYPE_IM. */
    static final String IM = "im";
    private static final long MINUTE = 60000L;

    private final MarketServer server;
    private final Store store;
    private final JSONObject shop;

    private MessageEndpoints(MarketServer server) throws Exception {
        this.server = server;
        store = server.store;
        shop = store.seed.getJSONObject("shopping");
        JSONObject seed = store.seed.getJSONObject("messages");
        long now = System.currentTimeMillis();
        JSONArray logs = seed.getJSONArray("pushLogs");
        for (int i = 0; i < logs.length(); i++) {
            JSONObject s = logs.getJSONObject(i);
            Store.PushLog log = new Store.PushLog();
            log.id = s.getLong("id");
            log.buyerId = store.buyer(s.getString("buyer")).id;
            log.msgType = s.getString("msgType");
            log.msgTitle = s.getString("msgTitle");
            log.content = s.getString("content");
            log.pushKey = s.optString("pushKey");
            log.time = now - s.getLong("minutesAgo") * MINUTE;
            if (s.has("sellerId")) {
                from(log, s.getLong("sellerId"));
            }
            store.pushLogs.add(log);
        }
        JSONArray threads = seed.getJSONArray("threads");
        for (int i = 0; i < threads.length(); i++) {
            JSONObject s = threads.getJSONObject(i);
            Store.ChatThread thread = new Store.ChatThread();
            thread.id = s.getLong("id");
            thread.buyerId = store.buyer(s.getString("buyer")).id;
            thread.sellerId = s.getLong("sellerId");
            store.threads.add(thread);
            JSONArray messages = s.getJSONArray("messages");
            for (int k = 0; k < messages.length(); k++) {
                JSONObject m = messages.getJSONObject(k);
                Store.ChatMessage message = new Store.ChatMessage();
                message.id = m.getLong("id");
                message.fromSeller = m.getBoolean("fromSeller");
                message.senderName = message.fromSeller ? seller(thread.sellerId).getString("nickName")
                        : buyer(thread.buyerId).nick;
                message.content = m.getString("content");
                message.time = now - m.getLong("minutesAgo") * MINUTE;
                thread.messages.add(message);
                if (message.fromSeller) {
                    store.pushLogs.add(imLog(message.id, thread, message));
                }
            }
        }
        store.pushLogs.sort((a, b) -> Long.compare(a.time, b.time));
    }

    static MessageEndpoints register(MarketServer server) throws Exception {
        MessageEndpoints m = new MessageEndpoints(server);
        // the app asks with a GET when it has nothing cached, with a POST otherwise
        server.onAfterLogin("/after/msgpushing/getlastmsgpushlog", m::latest);
        server.onAfterLogin("/after/msgpushing/getmsgpushlogbymsgtype", m::byType);
        server.onAfterLogin("/after/msgpushlog/delmsglogbyid", m::deleteById);
        server.onAfterLogin("/after/msgpushlog/delmsglogbytype", m::deleteByType);
        server.onAfterLogin("/after/im/sendim", m::send);
        server.onAfterLogin("/after/msgpushing/sendim", m::pushToSeller);
        return m;
    }

    /**
     * A seller's chat message to a buyer, as the seller's app would send it: kept in their thread,
     * pushed to the buyer as a message of type "im", and sent to the buyer's socket connections (or
     * at their next bind).
     */
    public void sendFromSeller(long sellerId, long buyerId, String text) throws Exception {
        synchronized (store) {
            JSONObject seller = seller(sellerId);
            if (seller == null || buyer(buyerId) == null) {
                throw new IllegalArgumentException("no seller " + sellerId + " or buyer " + buyerId);
            }
            Store.ChatThread thread = thread(buyerId, sellerId);
            Store.ChatMessage message = new Store.ChatMessage();
            message.id = store.newId();
            message.fromSeller = true;
            message.senderName = seller.getString("nickName");
            message.content = text;
            thread.messages.add(message);
            store.pushLogs.add(imLog(store.newId(), thread, message));
            server.sockets.push(buyerId, record(message, sellerId, 1));
        }
    }

    /**
     * The buyer's latest message of each type and, for "im", of each seller, the newest first;
     * msgNum counts the messages of that type (or from that seller).
     */
    private JSONObject latest(Request r) throws Exception {
        Map<String, Store.PushLog> last = new LinkedHashMap<>();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (Store.PushLog log : mine(r)) {
            String group = IM.equals(log.msgType) ? IM + log.sellerId : log.msgType;
            last.putIfAbsent(group, log);
            count.merge(group, 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Store.PushLog> e : last.entrySet()) {
            list.put(item(e.getValue(), count.get(e.getKey())));
        }
        return MarketServer.ok(list);
    }

    /** One page (page, rows) of the buyer's messages of type msgType, the newest first. */
    private JSONObject byType(Request r) throws Exception {
        String type = r.param("msgType");
        JSONArray list = new JSONArray();
        for (Store.PushLog log : mine(r)) {
            if (log.msgType.equals(type)) {
                list.put(item(log, 1));
            }
        }
        return MarketServer.ok(ShoppingEndpoints.page(list, r));
    }

    private JSONObject deleteById(Request r) {
        long id;
        try {
            id = Long.parseLong(String.valueOf(r.param("msgId")).trim());
        } catch (NumberFormatException e) {
            id = -1;
        }
        for (Store.PushLog log : mine(r)) {
            if (log.id == id) {
                store.pushLogs.remove(log);
                return MarketServer.reply(1, "删除成功");
            }
        }
        return MarketServer.reply(0, "消息不存在");
    }

    /** Deletes all the buyer's messages of a type ("im": the chat messages pushed, not the threads). */
    private JSONObject deleteByType(Request r) {
        String type = r.param("pushTypeEnglishName");
        if (type == null || type.trim().isEmpty() || type.equals("null")) {
            return MarketServer.reply(0, "消息类型不能为空");
        }
        for (Store.PushLog log : mine(r)) {
            if (log.msgType.equals(type)) {
                store.pushLogs.remove(log);
            }
        }
        return MarketServer.reply(1, "删除成功");
    }

    /**
     * The buyer's chat message to a seller (contentType 0 text, 1 a picture's uploaded path): kept
     * in their thread and sent to the seller's socket connections, if the seller ever binds.
     */
    private JSONObject send(Request r) throws Exception {
        JSONObject seller = seller(id(r.param("sellerId")));
        String content = r.param("content");
        if (seller == null) {
            return MarketServer.reply(0, "卖家不存在");
        }
        if (content == null || content.trim().isEmpty()) {
            return MarketServer.reply(0, "消息内容不能为空");
        }
        Store.ChatThread thread = thread(r.session.id, seller.getLong("id"));
        Store.ChatMessage message = new Store.ChatMessage();
        message.id = store.newId();
        message.senderName = name(r.param("buyerName"), r.session.nick);
        message.content = content;
        message.contentType = r.intParam("contentType", 0);
        thread.messages.add(message);
        server.sockets.push(thread.sellerId, record(message, r.session.id, 0));
        return MarketServer.reply(1, "发送成功");
    }

    /** The push to the seller that the buyer wrote to them, with the buyer's name and head. */
    private JSONObject pushToSeller(Request r) throws Exception {
        long sellerId = id(r.param("sellerId"));
        if (seller(sellerId) == null) {
            return MarketServer.reply(0, "卖家不存在");
        }
        Store.PushLog log = new Store.PushLog();
        log.id = store.newId();
        log.buyerId = r.session.id;
        log.toSeller = true;
        from(log, sellerId);
        log.msgType = IM;
        log.buyerName = name(r.param("buyerName"), r.session.nick);
        log.buyerHead = name(r.param("buyerHead"), r.session.headPortrait);
        log.msgTitle = log.buyerName;
        log.content = String.valueOf(r.param("content"));
        log.pushKey = String.valueOf(thread(r.session.id, sellerId).id);
        store.pushLogs.add(log);
        return MarketServer.reply(1, "推送成功");
    }

    /** The messages pushed to the logged-in buyer, the newest first. */
    private List<Store.PushLog> mine(Request r) {
        List<Store.PushLog> list = new ArrayList<>();
        for (Store.PushLog log : store.pushLogs) {
            if (!log.toSeller && log.buyerId == r.session.id) {
                list.add(0, log);
            }
        }
        return list;
    }

    /** A message as the app's lists read it. */
    private static JSONObject item(Store.PushLog log, int msgNum) {
        Date time = new Date(log.time);
        return MarketServer.json("id", log.id, "sellerId", log.sellerId, "sellerName", log.sellerName,
                "sellerHead", log.sellerHead, "msgTitle", log.msgTitle, "msgType", log.msgType, "msgNum", msgNum,
                "pushKey", log.pushKey, "date", new SimpleDateFormat("yyyy-MM-dd").format(time),
                "time", new SimpleDateFormat("HH:mm:ss").format(time), "content", log.content);
    }

    /** A chat message as the app's MsgUtils.parse reads it from the socket; senderType 1 a seller. */
    private static JSONObject record(Store.ChatMessage message, long senderId, int senderType) {
        return MarketServer.json("content", message.content, "conentType", message.contentType,
                "senderId", String.valueOf(senderId), "senderName", message.senderName, "senderType", senderType);
    }

    /** The "im" message pushed to the buyer for a seller's chat message. */
    private Store.PushLog imLog(long id, Store.ChatThread thread, Store.ChatMessage message) throws Exception {
        Store.PushLog log = new Store.PushLog();
        log.id = id;
        log.buyerId = thread.buyerId;
        from(log, thread.sellerId);
        log.msgType = IM;
        log.msgTitle = log.sellerName;
        log.content = message.content;
        log.pushKey = String.valueOf(thread.id);
        log.time = message.time;
        return log;
    }

    private void from(Store.PushLog log, long sellerId) throws Exception {
        JSONObject seller = seller(sellerId);
        log.sellerId = sellerId;
        log.sellerName = seller.getString("nickName");
        log.sellerHead = seller.getString("sellerAvatar");
    }

    /** The thread of a buyer and a seller, started if they have none. */
    private Store.ChatThread thread(long buyerId, long sellerId) {
        for (Store.ChatThread t : store.threads) {
            if (t.buyerId == buyerId && t.sellerId == sellerId) {
                return t;
            }
        }
        Store.ChatThread t = new Store.ChatThread();
        t.id = store.newId();
        t.buyerId = buyerId;
        t.sellerId = sellerId;
        store.threads.add(t);
        return t;
    }

    private JSONObject seller(long id) throws Exception {
        return ShoppingEndpoints.byId(shop, "sellers", id);
    }

    private Store.Buyer buyer(long id) {
        for (Store.Buyer b : store.buyers) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    /** The app's value, or the fallback for none (the app sends "null" for a null string). */
    private static String name(String value, String fallback) {
        return value == null || value.isEmpty() || value.equals("null") ? fallback : value;
    }

    private static long id(String value) {
        try {
            return Long.parseLong(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
