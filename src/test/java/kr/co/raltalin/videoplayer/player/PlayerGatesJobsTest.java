package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import android.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.applink.AppLinkCodePlayer;
import app.auth.AuthManager;
import app.player2.PlayerLayout;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The player's gates from a link: a refusal's buttons do what the player routes them to: the login
 * refusal's OK opens the login link and its cancel closes the player; an item that is not served
 * shows the service's refusal, which closes the player; a paid item's OK opens its
 * purchase page (the stand-in stays unpaid) and nothing plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerGatesJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The player screen of its own that the link's media opens from its row on its program home screen (PlayerTestSupport.playerActivity). */
    private static PlayerActivity open(String link) throws Exception {
        return PlayerTestSupport.playerActivity(Uri.parse(link).getQueryParameter("mediaid"));
    }

    private static PlayerLayout player(PlayerActivity activity) {
        return ((PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment)).getPlayerViewModel().getPlayer();
    }

    /** Waits for the player's refusal and taps one of its buttons. */
    private static void tap(PlayerActivity activity, int button) throws InterruptedException {
        waitFor(() -> refusal(activity) != null);
        ((AlertDialog) refusal(activity).getDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Dialog2 refusal(FragmentActivity activity) {
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof Dialog2 && ((Dialog2) shown).getDialog() != null) return (Dialog2) shown;
        }
        return null;
    }

    @Test
    public void loginRefusalOpensTheLoginOrClosesThePlayer() throws Exception {
        PlayerActivity activity = open("sbsplayer://vod?mediaid=V003&type=vod");
        tap(activity, DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertNotNull(login);
        assertEquals("player", login.getData().getQueryParameter("type"));
        assertEquals("kr.co.raltalin.videoplayer.LoginActivity", login.getComponent().getClassName());
        assertEquals("", player(activity).currentUrl);

        PlayerActivity other = open("sbsplayer://vod?mediaid=V003&type=vod");
        tap(other, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    @Test
    public void clipNotServedShowsTheServicesRefusalWhoseButtonClosesThePlayer() throws Exception {
        PlayerActivity activity = open("sbsplayer://clip?mediaid=K004&type=clip");
        waitFor(() -> refusal(activity) != null);
        assertEquals("This clip is not served in your area.", player(activity).lastDialogMessage);
        assertEquals("", player(activity).currentUrl);
        tap(activity, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void paidRefusalOpensThePurchasePageAndNeverPlays() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("id=tester&password=test1234".getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
        assertTrue(AuthManager.INSTANCE.isLoggedIn());
        try {
            PlayerActivity activity = open("sbsplayer://vod?mediaid=V006&type=vod");
            tap(activity, DialogInterface.BUTTON_POSITIVE);
            Intent purchase = shadowOf(activity).getNextStartedActivity();
            assertNotNull(purchase);
            // the source's billing_url, in the app's web screen; the stand-in stays unpaid
            assertEquals("https://web.videoservice.example/m/pass?mediaid=V006", String.valueOf(purchase.getData()));
            assertEquals(activity.getString(R.string.popup_message_play_vod), player(activity).lastDialogMessage);
            assertEquals("", player(activity).currentUrl);
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
