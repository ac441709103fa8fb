/*
 * Holds the app-wall server address and the built-in placeholder image that BitmapCreater.images
 * can decode.
 */
package belvinex.categoryappwall.MMSDK.rest.urls;

public class MyUrls {

    /**
     * The app-wall server, on this machine unless the "appwall.url" system property names another.
     * It must end with a slash.
     */
    public static String baseUrl() {
        // Read on every call rather than cached, so tests can point appwall.url at their own
        // server and restore the default by clearing it.
        return System.getProperty("appwall.url", "http://localhost:8080/");
    }

    /**
     * Placeholder shown while an app icon loads or when it fails: a small plain grey PNG as Base64,
     * since the library has no resources of its own.
     */
    public static final String loading =
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mPYiwMwDC0JAGMBjcFt7tvOAAAAAElFTkSuQmCC";
}
