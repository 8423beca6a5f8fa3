package kr.co.raltalin.videoplayer.shell;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import androidx.startup.InitializationProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login the app reads from the site's cookies (the web login writes them), as the my-programs
 * link meets it: a session with a LIFETIME in the past, or none, asks for the login again; one with
 * a future expiry does not.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthSessionTest {

    private static final String DOMAIN = "videoportal.example";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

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

    /** The login type that the my-programs link asks for, or null when it asks for none. */
    private static String askedLogin() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://myprogram")).setClass(app, MainActivity.class)).setup().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getData() != null && next.getData().getQueryParameter("type") != null) return next.getData().getQueryParameter("type");
            }
        }
        return null;
    }

    @Test
    public void expiredOrMissingLifetimeIsNoLogin() throws InterruptedException {
        login("LIFETIME|20000101000000");
        assertEquals("a LIFETIME in the past has expired", "my_program", askedLogin());

        clearCookies();
        login("AUTO|1");
        assertEquals("without LIFETIME the session counts as expired", "my_program", askedLogin());

        clearCookies();
        login("LIFETIME|29991231235959");
        assertNull(askedLogin());
    }
}
