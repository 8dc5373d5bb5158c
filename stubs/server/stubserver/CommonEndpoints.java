package stubserver;

/** Stand-in server: the endpoints the app's start-up calls, and the picture upload. */
class CommonEndpoints {
    static void register(MarketServer server) {
        // image base paths the app keeps in its preferences (ApiConfig.IMG_BASE_PATH, ...)
        server.on("/view/common/constants", request -> MarketServer.ok(server.store.seed.getJSONObject("constants")));
        // a picture (avatar, ID card, chat photo) as the file part "urlfile"; the reply names the
        // path the app then shows through ApiConfig.imageUrl and sends back in later requests
        server.on("/attachment/import-attachment3", request -> {
            byte[] image = request.files.get("urlfile");
            if (image == null) {
                return MarketServer.reply(0, "没有图片");
            }
            long id = server.store.newId();
            String path = "upload/" + id + ".png";
            server.store.images.put(path, image);
            return MarketServer.json("code", 1, "id", String.valueOf(id), "name", sentName(request, id), "address", path);
        });
    }

    /** The file name the app sent with the "urlfile" part, which it matches its pictures by. */
    static String sentName(Request request, long id) {
        String name = request.param("urlfile");
        return name == null || name.isEmpty() ? id + ".png" : name;
    }
}
