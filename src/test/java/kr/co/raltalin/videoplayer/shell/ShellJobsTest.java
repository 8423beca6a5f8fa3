package kr.co.raltalin.videoplayer.shell;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import access.LoginCodeLazy;
import access.LoginCodeMyTicket;
import app.applink.AppLinkCode;
import app.applink.AppLinkCodeMyVod;
import app.applink.AppLinkCodeSetting;
import app.applink.HomeCode;
import app.applink.TicketBarcodeCode;
import app.util.Prefs;
import kr.co.raltalin.videoplayer.IntroActivity;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.MyVodActivity;
import kr.co.raltalin.videoplayer.SettingActivity;
import kr.co.raltalin.videoplayer.TicketBarcodeActivity;
import kr.co.raltalin.videoplayer.VersionPolicy;
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.viewmodel.IntroStateViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the shell as the app joins them: the splash's start-up checks, the push-token
 * flag that gates them, a deep link routed to its screen and the login gate.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, as the stand-in server's own side uses
public class ShellJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private IntroActivity splash() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.putBoolean(app, "KEY_INSTALL_REFERRER", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, launcher).create().get();
        IntroStateViewModel state = intro.getViewModel();
        state.setPermissionRequested(true);
        state.setAnimationEnded(true);
        state.setCookieRefreshed(true);
        state.setSkip(true);
        return intro;
    }

    private static Class<?> next(IntroActivity intro) {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(intro).getNextStartedActivity();
        return started == null || started.getComponent() == null ? null
                : classOf(started.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void splashChecksPassedOpenTheMainScreen() {
        IntroActivity intro = splash();
        intro.getViewModel().setFcmTokenRegistered(true);
        intro.checkStartupConditions();
        assertSame(MainActivity.class, next(intro));
    }

    @Test
    public void pushTokenFlagGatesTheStart() {
        IntroActivity intro = splash();
        intro.checkStartupConditions();
        assertNull("no main screen before the push token is registered", next(intro));
        // SuspendFcmTokenCoroutine sets the flag once the push-token server accepted the token.
        intro.getViewModel().setFcmTokenRegistered(true);
        intro.checkStartupConditions();
        assertSame(MainActivity.class, next(intro));
    }

    @Test
    public void versionPolicyForcesMajorAndMinorAndOffersPatch() {
        Application app = RuntimeEnvironment.getApplication();
        String installed = "3.18.0";
        try {
            installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception ignored) {
        }
        String[] v = installed.split("\\.");
        int major = Integer.parseInt(v[0]), minor = Integer.parseInt(v[1]), patch = v.length > 2 ? Integer.parseInt(v[2]) : 0;
        assertEquals(1, VersionPolicy.INSTANCE.checkVersion(app, (major + 1) + ".0.0"));
        assertEquals(2, VersionPolicy.INSTANCE.checkVersion(app, major + "." + (minor + 1) + ".0"));
        assertEquals(3, VersionPolicy.INSTANCE.checkVersion(app, major + "." + minor + "." + (patch + 1)));
        assertEquals(0, VersionPolicy.INSTANCE.checkVersion(app, installed));
        assertEquals(0, VersionPolicy.INSTANCE.checkVersion(app, null));
    }

    private static Intent route(String link) {
        Uri uri = Uri.parse(link);
        AppLinkCode code = AppLinkLauncher.Companion.parseCodeFromUri(uri);
        return AppLinkLauncher.Companion.buildIntent(RuntimeEnvironment.getApplication(), code, uri, null, null);
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        assertSame(AppLinkCodeSetting.INSTANCE, AppLinkLauncher.Companion.parseCodeFromUri(Uri.parse("siapp://setting")));
        assertEquals(SettingActivity.class.getName(), route("siapp://setting").getComponent().getClassName());
        assertEquals(MyVodActivity.class.getName(), route("siapp://my/vod").getComponent().getClassName());
        Intent barcode = route("siapp://ticket/barcode/A123");
        assertEquals(TicketBarcodeActivity.class.getName(), barcode.getComponent().getClassName());
        assertEquals(Uri.parse("siapp://ticket/barcode/A123"), barcode.getData());
        assertSame(TicketBarcodeCode.INSTANCE, AppLinkLauncher.Companion.parseCodeFromUri(Uri.parse("siapp://ticket/barcode/A123")));
        assertSame(HomeCode.INSTANCE, AppLinkLauncher.Companion.parseCodeFromUri(Uri.parse("siapp://home?tab=live")));
        assertEquals(MainActivity.class.getName(), route("siapp://home?tab=live").getComponent().getClassName());
    }

    /** Records the intents the login launcher hands to the system. */
    static class Recorder extends ActivityResultLauncher<Intent> {
        final List<Intent> launched = new ArrayList<>();

        @Override
        public void launch(Intent input, ActivityOptionsCompat options) {
            launched.add(input);
        }

        @Override
        public void unregister() {
        }

        @Override
        public ActivityResultContract<Intent, ?> getContract() {
            return new ActivityResultContracts.StartActivityForResult();
        }
    }

    @Test
    public void loginGateOpensTheWebLoginWithTheRequestType() {
        Application app = RuntimeEnvironment.getApplication();
        Recorder recorder = new Recorder();
        LoginIntentLauncher launcher = new LoginIntentLauncher(recorder);
        Uri link = Uri.parse("siapp://login?type=my_ticket");
        Intent login = LoginIntentLauncher.LoginIntentFactory.INSTANCE.createIntent(app, "my_ticket", link);
        launcher.launch(new LoginIntentLauncher.LoginIntent(LoginCodeLazy.INSTANCE, login.setData(link), null, null));

        assertEquals(1, recorder.launched.size());
        Intent sent = recorder.launched.get(0);
        assertEquals(LoginActivity.class.getName(), sent.getComponent().getClassName());
        assertSame("the lazy code is resolved from the link's type", LoginCodeMyTicket.INSTANCE,
                launcher.getCurrentIntent().getCode());

        Intent page = LoginIntentLauncher.LoginIntentFactory.INSTANCE.createIntent(app, "my_vod", null);
        Uri data = page.getData();
        assertNotNull(data);
        assertEquals("my_vod", data.getQueryParameter("type"));
        assertEquals("my_vod", data.getQueryParameter("from"));
        assertTrue(data.getQueryParameter("targeturl").contains("lang="));
    }
}
