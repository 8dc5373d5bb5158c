package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the marketplace server, not the real one: a small working replacement on the JDK's
 * HTTP server, on loopback, for the app's tests and its start command. It answers the paths the
 * app's API classes send (under /buyer, as base_url says) from the state in {@link Store}, in the
 * reply shape the app parses: {code, msg, content}; code 1 ok, 2 nothing to show, 4 session
 * expired. Each area's endpoints live in a class of their own that registers itself here. The
 * message socket stand-in ({@link MessageSocketServer}) starts and stops with it, on the next port.
 */
public class MarketServer {
    public static final int DEFAULT_PORT = 18070;
    public static final String ROOT = "/buyer";
    /** Where uploaded images are served from, under ROOT (the constants' imgBasePath). */
    public static final String IMAGES = "/img/";
    /** Where files for download (the app's update package) are served from, under ROOT. */
    public static final String DOWNLOADS = "/download/";

    /** One endpoint: turns a request into the reply object. */
    public interface Endpoint {
        JSONObject handle(Request request) throws Exception;
    }

    public final Store store;
    /** This server's address with ROOT, e.g. "http://127.0.0.1:18070/buyer". */
    public final String baseUrl;
    /** The message endpoints, through which a test sends as a seller. */
    public final MessageEndpoints messages;
    public final MessageSocketServer sockets;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final HttpServer http;

    private MarketServer(int port) throws Exception {
        store = Store.seeded();
        baseUrl = "http://127.0.0.1:" + port + ROOT;
        CommonEndpoints.register(this);
        AccountEndpoints.register(this);
        ShoppingEndpoints.register(this);
        SearchEndpoints.register(this);
        WantobuyEndpoints.register(this);
        InfoEndpoints.register(this);
        SettingEndpoints.register(this);
        ReceiveEndpoints.register(this);
        FavouriteEndpoints.register(this);
        AfterSaleEndpoints.register(this);
        PayEndpoints.register(this);
        OrderEndpoints.register(this);
        messages = MessageEndpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(ROOT + "/", this::serve);
        try {
            sockets = new MessageSocketServer(port + 1);
        } catch (IOException e) {
            http.stop(0);
            throw e;
        }
    }

    /**
     * Starts a server with fresh seeded state on the given loopback port, and the message socket
     * stand-in on the port after it.
     */
    public static MarketServer start(int port) throws Exception {
        MarketServer server = new MarketServer(port);
        server.http.start();
        server.sockets.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        sockets.stop();
    }

    /**
     * Makes the update check offer the app version of this versionCode and versionName, which may
     * be installed or not (isMustToUpdate 0), with a file to download for it.
     */
    public void setLatestVersion(int code, String name) {
        setLatestVersion(code, name, false);
    }

    /** As {@link #setLatestVersion(int, String)}; mustUpdate makes the check answer isMustToUpdate 1. */
    public void setLatestVersion(int code, String name, boolean mustUpdate) {
        synchronized (store) {
            SettingEndpoints.setLatestVersion(store, code, name, mustUpdate);
        }
    }

    /** Registers an endpoint for a path as the app writes it (e.g. "/view/common/constants"). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Registers an endpoint that needs a logged-in buyer: without a valid session it answers 4. */
    public void onAfterLogin(String path, Endpoint endpoint) {
        on(path, request -> request.session == null ? reply(4, "登录已失效，请重新登录") : endpoint.handle(request));
    }

    public static JSONObject reply(int code, String msg) {
        return json("code", code, "msg", msg);
    }

    public static JSONObject ok(Object content) {
        return json("code", 1, "msg", "成功", "content", content == null ? JSONObject.NULL : content);
    }

    /** An object of the given keys and values (key1, value1, key2, value2, ...). */
    public static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(ROOT.length());
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, byte[]> files = new HashMap<>();
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
        }
        boolean download = path.startsWith(DOWNLOADS);
        if ((download || path.startsWith(IMAGES)) && "GET".equals(exchange.getRequestMethod())) {
            byte[] image;
            synchronized (store) {
                image = download ? store.downloads.get(path.substring(DOWNLOADS.length()))
                        : store.images.get(path.substring(IMAGES.length()));
            }
            if (download) {
                exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            }
            exchange.sendResponseHeaders(image == null ? 404 : 200, image == null ? -1 : image.length);
            try (OutputStream os = exchange.getResponseBody()) {
                if (image != null) {
                    os.write(image);
                }
            }
            return;
        }
        Endpoint endpoint = endpoints.get(path);
        JSONObject answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = reply(0, "no such path: " + path);
        } else {
            try {
                synchronized (store) {
                    answer = endpoint.handle(new Request(path, params, files, store.session(params)));
                }
            } catch (Exception e) {
                status = 500;
                answer = reply(0, String.valueOf(e));
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // no kept-alive connection outlives this server, for the next one on the same port to meet
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Text parts become parameters, file parts (those with a filename) files; a file part's
     * filename becomes the parameter of its field name.
     */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
            Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name, content);
                int fileAt = part.indexOf("filename=\"");
                if (fileAt >= 0 && fileAt < headerEnd) {
                    String filename = part.substring(fileAt + 10, part.indexOf('"', fileAt + 10));
                    params.put(name, new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
