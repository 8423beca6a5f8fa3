package kr.co.raltalin.videoplayer.shell;

import android.webkit.CookieManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.auth.AuthManager;
import kr.co.raltalin.videoplayer.auth.CookieModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The login the app reads from the site's cookies (the web login writes them): a session with a
 * LIFETIME of 0 or a future expiry counts as logged in, an expired one does not.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSessionTest {

    private static final String DOMAIN = "videoportal.example";

    @Before
    public void clearCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static void login(String appVal) {
        CookieManager cookies = CookieManager.getInstance();
        cookies.setCookie(DOMAIN, "LOGIN_JWT=jwt-of-tester");
        cookies.setCookie(DOMAIN, "SBS_ID=tester");
        cookies.setCookie(DOMAIN, "SBS_UNO=10001");
        cookies.setCookie(DOMAIN, "APP_VAL=" + appVal);
    }

    @Test
    public void webLoginCookiesMakeTheUserLoggedIn() {
        assertFalse("no cookie, no login", AuthManager.INSTANCE.isLoggedIn());
        assertNull(AuthManager.INSTANCE.getAccessToken());

        login("LIFETIME|0");
        assertTrue(AuthManager.INSTANCE.isLoggedIn());
        assertEquals("jwt-of-tester", AuthManager.INSTANCE.getAccessToken());
        CookieModel cookie = AuthManager.INSTANCE.getCookie();
        assertNotNull(cookie);
        assertEquals("tester", cookie.getId());
        assertEquals("10001", cookie.getSbsUno());
    }

    @Test
    public void expiredOrMissingLifetimeIsNoLogin() {
        login("LIFETIME|20000101000000");
        assertFalse("a LIFETIME in the past has expired", AuthManager.INSTANCE.isLoggedIn());

        clearCookies();
        login("AUTO|1");
        assertFalse("without LIFETIME the session counts as expired", AuthManager.INSTANCE.isLoggedIn());

        clearCookies();
        login("LIFETIME|29991231235959");
        assertTrue(AuthManager.INSTANCE.isLoggedIn());
    }
}
