package stubserver;

/** Stand-in server: the endpoints the app's start-up calls. */
class CommonEndpoints {
    static void register(MarketServer server) {
        // image base paths the app keeps in its preferences (ApiConfig.IMG_BASE_PATH, ...)
        server.on("/view/common/constants", request -> MarketServer.ok(server.store.seed.getJSONObject("constants")));
    }
}
