package bf;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * Links of the app: the actions AuthResultRouter reports for siapp:// links, and the hosts that
 * the intro response names as exceptions.
 */
public class UrlUtil {

    /** Hosts that web pages open outside the app; replaced by each intro response. */
    public static ArrayList<String> exceptionUrls = new ArrayList<>();

    public enum AuthAction implements AuthEvent {
        LOG_IN("siapp://account/login"),
        MY_VOD_FORCED("siapp://my/vod?forced=true"),
        PUSH_RESULT("siapp://push/result"),
        LUVSTAR_CHECK("siapp://luvstar?redirect=check"),
        LUVSTAR_DISCOVERY("siapp://luvstar?redirect=discovery"),
        LUVSTAR_CAMERA_INTERNAL("siapp://luvstar/internalcamera"),
        LUVSTAR_COLLECTIONS("siapp://luvstar/collection"),
        LUVSTAR_COLLECTION_V2("siapp://luvstar?redirect=collection&version=2"),
        LUVSTAR_MISSION_MAP("siapp://luvstar/missionmap");

        public final String url;

        AuthAction(String url) {
            this.url = url;
        }

        /**
         * The action whose link has the scheme, host and path of uri and whose query values uri
         * also carries, or null. A luvstar link without a redirect value is a discovery link.
         */
        public static AuthAction fromUri(Uri uri) {
            if (uri == null) {
                return null;
            }
            for (AuthAction action : values()) {
                Uri actionUri = Uri.parse(action.url);
                if (TextUtils.equals(actionUri.getScheme(), uri.getScheme())
                        && TextUtils.equals(actionUri.getHost(), uri.getHost())
                        && TextUtils.equals(actionUri.getPath(), uri.getPath())
                        && hasQueryOf(uri, actionUri)) {
                    return action;
                }
            }
            if ("siapp".equals(uri.getScheme()) && "luvstar".equals(uri.getHost()) && TextUtils.isEmpty(uri.getPath()) && TextUtils.isEmpty(uri.getQueryParameter("redirect"))) {
                return LUVSTAR_DISCOVERY;
            }
            return null;
        }

        private static boolean hasQueryOf(Uri uri, Uri actionUri) {
            for (String name : actionUri.getQueryParameterNames()) {
                if (!TextUtils.equals(actionUri.getQueryParameter(name), uri.getQueryParameter(name))) {
                    return false;
                }
            }
            return true;
        }
    }

    public enum LinkType {
        APP,
        WEBVIEW,
        WEBVIEW_NO_VISIBLE,
        EXTERNAL
    }

    /** True for the app's own link schemes. */
    public static boolean isAppScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "siapp".equalsIgnoreCase(scheme) || "sbsplayer".equalsIgnoreCase(scheme) || "gorealra".equalsIgnoreCase(scheme);
    }

    /** True when url is empty or has no scheme to open it with. */
    public static boolean isInvalid(String url) {
        return TextUtils.isEmpty(url) || TextUtils.isEmpty(Uri.parse(url).getScheme());
    }
}
