package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import bf.AuthEvent;
import bf.AuthEventListener;
import bf.UrlUtil;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;
import kr.co.raltalin.videoplayer.luvstar.CheckActivity;
import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;
import kr.co.raltalin.videoplayer.luvstar.MissionActivity;
import kr.co.raltalin.videoplayer.luvstar.MissionMapActivity;
import kr.co.raltalin.videoplayer.pages.LoginWebPage;
import kr.co.raltalin.videoplayer.pages.MyVodPage;
import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity;

/**
 * Turns a link or push intent of the older screens into the intent of the screen that shows it,
 * and hands both the event and that intent to the listener, which starts it.
 */
public final class AuthResultRouter {

    /** The intent carries neither a link nor a push. */
    public static final AuthEvent NONE = new RouteEvent("none");
    /** Same as NONE, as the listeners name it. */
    public static final AuthEvent EMPTY_EVENT = NONE;
    /** A link that no screen of the app opens. */
    public static final AuthEvent DEFAULT_EVENT = new RouteEvent("default");
    /** An app link without an action of its own; it goes to the app's link handler. */
    public static final AuthEvent APP_LINK = new RouteEvent("applink");
    /** A web link. */
    public static final AuthEvent WEB_LINK = new RouteEvent("weblink");

    private AuthResultRouter() {
    }

    /** The event an intent stands for: a push, an action link, any other app or web link, or NONE. */
    public static AuthEvent route(Context context, Intent intent) {
        if (intent == null) {
            return NONE;
        }
        Bundle inner = intent.getBundleExtra("inner_bundle");
        if (inner != null && inner.getString("KEY_PUSH_TYPE") != null) {
            return UrlUtil.AuthAction.PUSH_RESULT;
        }
        Uri uri = intent.getData();
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            return NONE;
        }
        UrlUtil.AuthAction action = UrlUtil.AuthAction.fromUri(uri);
        if (action != null) {
            return action;
        }
        switch (getLinkType(context, intent)) {
            case APP:
                return APP_LINK;
            case WEBVIEW:
            case WEBVIEW_NO_VISIBLE:
                return WEB_LINK;
            default:
                return DEFAULT_EVENT;
        }
    }

    public static void route(Context context, Intent intent, Object extra, AuthEventListener listener) {
        AuthEvent event = route(context, intent);
        Bundle inner = intent != null ? intent.getBundleExtra("inner_bundle") : null;
        String pushLink = inner != null ? inner.getString("KEY_PUSH_LINK") : null;
        if (event == UrlUtil.AuthAction.PUSH_RESULT && !TextUtils.isEmpty(pushLink)) {
            // a push opens its own link
            Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushLink));
            linkIntent.putExtras(intent);
            linkIntent.removeExtra("inner_bundle");
            route(context, linkIntent, extra, listener);
            return;
        }
        Intent target = null;
        if (event instanceof UrlUtil.AuthAction) {
            Class<?> screen = screenOf((UrlUtil.AuthAction) event);
            target = new Intent(context, screen);
        } else if (event == APP_LINK) {
            target = new Intent(Intent.ACTION_VIEW, intent.getData()).setPackage(context.getPackageName());
        } else if (event == WEB_LINK || event == DEFAULT_EVENT) {
            target = new Intent(Intent.ACTION_VIEW, intent.getData());
        }
        if (target != null) {
            // the link, its action and its extras go along to the screen
            if (target.getData() == null) {
                target.setData(intent.getData());
            }
            if (intent.getExtras() != null) {
                target.putExtras(intent.getExtras());
            }
            if (inner != null) {
                // the extras a link carries for its screen (e.g. the camera's mission parameters)
                target.putExtras(inner);
            }
            if (!(context instanceof Activity)) {
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        if (listener != null) {
            listener.onAuthEvent(event, target != null ? target : intent);
        }
    }

    public static void resolve(Context context, Intent intent, Object extra, AuthEventListener listener) {
        route(context, intent, extra, listener);
    }

    public static void startIntent(Activity activity, Intent intent, Object extra, AuthEventListener listener) {
        route(activity, intent, extra, listener);
    }

    public static void openUri(Context context, Uri uri, AuthEventListener listener) {
        route(context, new Intent(Intent.ACTION_VIEW, uri), null, listener);
    }

    /** APP for the app's own schemes, WEBVIEW for http and https, EXTERNAL for any other link. */
    public static UrlUtil.LinkType getLinkType(Context context, Intent intent) {
        Uri uri = intent != null ? intent.getData() : null;
        String scheme = uri != null ? uri.getScheme() : null;
        if (UrlUtil.isAppScheme(uri != null ? uri.toString() : null)) {
            return UrlUtil.LinkType.APP;
        }
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            return UrlUtil.LinkType.WEBVIEW;
        }
        return UrlUtil.LinkType.EXTERNAL;
    }

    private static Class<?> screenOf(UrlUtil.AuthAction action) {
        switch (action) {
            case LOG_IN:
                return LoginWebPage.class;
            case MY_VOD_FORCED:
                return MyVodPage.class;
            case PUSH_RESULT:
                return PushHistoryActivity.class;
            case LUVSTAR_CHECK:
                return CheckActivity.class;
            case LUVSTAR_CAMERA_INTERNAL:
                return CameraActivity.class;
            case LUVSTAR_COLLECTIONS:
            case LUVSTAR_COLLECTION_V2:
                return CollectionsActivity.class;
            case LUVSTAR_MISSION_MAP:
                return MissionMapActivity.class;
            default:
                return MissionActivity.class;
        }
    }

    private static final class RouteEvent implements AuthEvent {
        private final String name;

        RouteEvent(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
