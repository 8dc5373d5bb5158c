package stubserver;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Stand-in server: the settings screen's update check. The server offers the version in
 * {@link Store#latestVersionCode}/{@link Store#latestVersionName}: at start the app's own
 * (android:versionCode and android:versionName of src/main/AndroidManifest.xml), so that there is
 * no update; a test offers another with {@link MarketServer#setLatestVersion}. The offered version's
 * package is a small stand-in file (not an installable package) kept in {@link Store#downloads} and
 * served under MarketServer.DOWNLOADS. The app's update handlers take code 0 as "an update is
 * there", with content.url (the full address they download) and content.isMustToUpdate (1: must
 * be installed); any other code shows msg. The codes and passwords the settings' password screens
 * use are AccountEndpoints'.
 */
class SettingEndpoints {
    private final MarketServer server;

    private SettingEndpoints(MarketServer server) {
        this.server = server;
    }

    static void register(MarketServer server) throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), StandardCharsets.UTF_8);
        setLatestVersion(server.store, Integer.parseInt(attribute(manifest, "versionCode")),
                attribute(manifest, "versionName"), false);
        SettingEndpoints e = new SettingEndpoints(server);
        server.on("/view/update/checkUpdate", e::checkUpdate);
    }

    /** Offers the version, replacing the file served for the one offered before; the caller holds the store's lock. */
    static void setLatestVersion(Store store, int code, String name, boolean mustUpdate) {
        store.latestVersionCode = code;
        store.latestVersionName = name;
        store.mustUpdate = mustUpdate ? 1 : 0;
        StringBuilder text = new StringBuilder();
        while (text.length() < 8192) {
            text.append("stand-in update package, version ").append(name).append(" (").append(code).append(")\n");
        }
        store.downloads.clear();
        store.downloads.put(fileName(name), text.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The name the package of a version is served under. */
    static String fileName(String versionName) {
        return "buyer-" + versionName.replaceAll("[^A-Za-z0-9._-]", "_") + ".apk";
    }

    /**
     * Code 0 with the offered version's download when the app's version (versionCode, as
     * "version") is older; code 2 when it is up to date.
     */
    private JSONObject checkUpdate(Request r) {
        String version = r.param("version");
        if (version == null || !version.matches("\\d{1,9}")) {
            return MarketServer.reply(3, "版本号有误");
        }
        Store store = server.store;
        if (Integer.parseInt(version) >= store.latestVersionCode) {
            return MarketServer.reply(2, "当前已是最新版本");
        }
        return MarketServer.json("code", 0, "msg", "发现新版本 " + store.latestVersionName + "，是否更新？",
                "content", MarketServer.json("url", server.baseUrl + MarketServer.DOWNLOADS + fileName(store.latestVersionName),
                        "isMustToUpdate", store.mustUpdate));
    }

    private static String attribute(String manifest, String name) {
        Matcher m = Pattern.compile("android:" + name + "=\"([^\"]*)\"").matcher(manifest);
        if (!m.find()) {
            throw new IllegalStateException("no android:" + name + " in the manifest");
        }
        return m.group(1);
    }
}
