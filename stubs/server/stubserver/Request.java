package stubserver;

import java.util.Map;

/** Stand-in server: one request's path, its parameters and the buyer whose session it carries. */
public class Request {
    public final String path;
    public final Map<String, String> params;
    /** Uploaded files of a multipart request, by field name. */
    public final Map<String, byte[]> files;
    /** The logged-in buyer, or null when account/buyerId/random name no live session. */
    public final Store.Buyer session;

    Request(String path, Map<String, String> params, Map<String, byte[]> files, Store.Buyer session) {
        this.path = path;
        this.params = params;
        this.files = files;
        this.session = session;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** A parameter the app sent, or null when missing or sent as "null" (the app's String.valueOf of null). */
    public String given(String name) {
        String value = params.get(name);
        return value == null || "null".equals(value) ? null : value;
    }

    /** A text parameter trimmed, "" when missing or sent as "null". */
    public String text(String name) {
        String value = given(name);
        return value == null ? "" : value.trim();
    }

    public int intParam(String name, int fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }
}
