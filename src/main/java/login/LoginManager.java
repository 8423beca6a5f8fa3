package login;

import android.content.Context;
import android.webkit.CookieManager;

import java.util.ArrayList;

import app.auth.AuthManager;
import app.player2.AppConfig;
import app.util.Prefs;
import kr.co.raltalin.library.common.utility.CryptorUtil;
import kr.co.raltalin.videoplayer.auth.CookieModel;

/**
 * Login state of the older screens. The member login is the web login of AuthManager (its
 * cookies); getInstance() copies the member's values into the fields. A non-member (ticket
 * buyer) is known by name and e-mail, kept encrypted, and a session token/id.
 */
public final class LoginManager {

    private static LoginManager instance;

    /** Login page settings: the bundle key its URL goes under, and the page itself. */
    public static final class Settings {
        public final String urlKey = "KEY_URL";
        public final String defaultUrl = AppConfig.loginWebUrl;
    }

    public final Settings settings = new Settings();

    // member values, from the login cookies
    public String jwtToken;
    public String userId;

    // non-member values, encrypted
    public String encryptedName;
    public String encryptedEmail;

    public String sessionToken;
    public String sessionId;
    public boolean loggingIn;

    private final ArrayList<LoginListener> listeners = new ArrayList<>();

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        instance.refresh();
        return instance;
    }

    private void refresh() {
        // reading the token parses the login cookies afresh into the model that getCookie() returns
        CookieModel cookie = AuthManager.INSTANCE.getAccessToken() != null ? AuthManager.INSTANCE.getCookie() : null;
        jwtToken = cookie != null ? cookie.getLoginJwt() : null;
        userId = cookie != null ? cookie.getId() : null;
    }

    /** Creates the manager and reads the login cookies. */
    public static void init(Context context) {
        getInstance();
    }

    /** The web login page, of the development server when "sbs_dev_login_web" is set. */
    public static String getLoginUrl(Context context) {
        return Prefs.getBoolean(context, "sbs_dev_login_web", false) ? AppConfig.devLoginWebUrl : AppConfig.loginWebUrl;
    }

    /** Writes the web login cookies to storage, so other web views and requests see them. */
    public static void startCookieSync() {
        CookieManager.getInstance().flush();
    }

    public boolean isLoggedIn() {
        return AuthManager.INSTANCE.isLoggedIn();
    }

    /** Tells the listeners; the state itself is the login cookies. */
    public void setLoggedIn(boolean loggedIn) {
        for (LoginListener listener : new ArrayList<>(listeners)) {
            if (loggedIn) {
                listener.onLogin();
            } else {
                listener.onLogout();
            }
        }
    }

    public void setLoggingIn(boolean loggingIn) {
        this.loggingIn = loggingIn;
    }

    public void addListener(LoginListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    /** A member login, or a non-member session (a session token, or name and e-mail given). */
    public boolean hasSession() {
        return isLoggedIn() || (sessionToken != null && !sessionToken.isEmpty())
                || (encryptedName != null && !encryptedName.isEmpty() && encryptedEmail != null && !encryptedEmail.isEmpty());
    }

    public void setSessionToken(String token) {
        sessionToken = token;
    }

    public void setSessionId(String id) {
        sessionId = id;
    }

    /** The non-member session id, else the member's. */
    public String getSessionId() {
        return sessionId != null && !sessionId.isEmpty() ? sessionId : AuthManager.INSTANCE.getSessionId();
    }

    public void setNonMemberName(String name) {
        encryptedName = name == null || name.isEmpty() ? name : CryptorUtil.encrypt(null, name);
    }

    public void setNonMemberEmail(String email) {
        encryptedEmail = email == null || email.isEmpty() ? email : CryptorUtil.encrypt(null, email);
    }

    /** Forgets the session values; the member login itself stays in its cookies. */
    public void clear() {
        jwtToken = null;
        userId = null;
        sessionToken = null;
        sessionId = null;
        encryptedName = null;
        encryptedEmail = null;
    }

    public String getAccessToken() {
        return AuthManager.INSTANCE.getAccessToken();
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        return cookie != null ? cookie.getSbsName() : null;
    }

    public String getUserValue() {
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        return cookie != null ? cookie.getSbsVal() : null;
    }

    /** The member's identity check value. */
    public String getCi() {
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        return cookie != null ? cookie.getChkInfo() : null;
    }

    public String getGender() {
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        return cookie != null ? cookie.getSbsSex() : null;
    }

    public int getAge() {
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        return cookie != null ? cookie.getSbsAge() : -1;
    }
}
