package kr.co.raltalin.videoplayer.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import com.google.gson.JsonParser;

import app.player2.PlayerLayout;
import databinding.PlayerFragmentBinding;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.AgeCheckWebActivity;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.login;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.shownDialog;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The pages that the main screen's player opens from its gates come back to it: after the login
 * of a refusal the content plays, and after the age-check page the player asks for it again.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLoginResultJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    @After
    public void logout() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** Waits for the player's dialog, other than the one given, and taps its OK. */
    private static Dialog2 ok(MainActivity main, Dialog2 before) throws InterruptedException {
        waitFor(() -> shownDialog(main) != null && shownDialog(main) != before);
        Dialog2 dialog = shownDialog(main);
        assertNotNull("the player shows a dialog", dialog);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The page the main screen was asked to open for a result. */
    private static Intent opened(MainActivity main, Class<? extends Activity> page) throws InterruptedException {
        ShadowActivity.IntentForResult[] asked = {null};
        waitFor(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && page.getName().equals(next.intent.getComponent().getClassName())) asked[0] = next;
            return asked[0] != null;
        });
        assertEquals(page.getName(), asked[0].intent.getComponent().getClassName());
        return asked[0].intent;
    }

    @Test
    public void loginFromTheRefusalPlaysTheContent() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V003&type=vod");
        ok(main, null);
        Intent page = opened(main, LoginActivity.class);
        PlayerLayout player = playerScreen(main).getPlayerViewModel().getPlayer();
        assertEquals("", player.currentUrl);

        login("tester", "test1234"); // the user logs in on the page, which closes
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, new Intent());
        waitFor(() -> !player.currentUrl.isEmpty());
        assertTrue(player.currentUrl, player.currentUrl.contains("V003"));
    }

    /** Logged out, the live tab's login-only channel: the refusal's OK opens the login page, and after logging in there the channel plays in the tab. */
    @Test
    public void loginFromTheLiveTabsRefusalPlaysTheChannel() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S02");
        ok(main, null);
        Intent page = opened(main, LoginActivity.class);
        PlayerLayout player = main.getOnairViewModel().getPlayer();
        assertEquals("", player.currentUrl);

        login("tester", "test1234"); // the user logs in on the page, which closes
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, new Intent());
        PlayerTestSupport.waitWithClock(() -> !player.currentUrl.isEmpty()); // the tab hands the result on after 400 ms (applyLoginResult)
        assertTrue(player.currentUrl, player.currentUrl.contains("S02"));
    }

    /**
     * The login refusal on screen when the system makes the main screen anew (the system's dark
     * mode changed, or the app comes back after the system ended it in the background) shows again
     * with its words, once, and no empty dialog beside it.
     */
    @Test
    public void refusalShowsWithItsWordsWhenTheScreenIsMadeAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V003&type=vod");
        waitFor(() -> shownDialog(controller.get()) != null);
        controller.recreate();
        MainActivity main = controller.get();
        String refusal = main.getString(R.string.popup_adult_restrict_for_information);
        java.util.function.Supplier<java.util.List<Dialog2>> shown = () -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Dialog2 && ((Dialog2) f).getDialog() != null).map(f -> (Dialog2) f).collect(java.util.stream.Collectors.toList());
        waitFor(() -> shown.get().stream().anyMatch(d -> refusal.equals(d.message)));
        assertEquals("the refusal once", 1, shown.get().stream().filter(d -> refusal.equals(d.message)).count());
        for (Dialog2 dialog : shown.get()) assertNotNull("a dialog with words", dialog.message); // before: the copy the screen brought back, empty
    }

    /** Logged out, the program's like under the player asks for the login; the user logs in on the page and the like is made. */
    @Test
    public void loginFromTheLikesPromptLikesTheProgram() throws Exception {
        String likes = "https://api.example/play-api/2.0/program/likecount/P001";
        int before = JsonParser.parseString(PlayerTestSupport.get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt();
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        PlayerFragment player = playerScreen(main);
        PlayerFragmentBinding b = (PlayerFragmentBinding) player.getBinding();
        waitFor(() -> b.timeView.getText().length() > 0); // the program's header, its like count read
        b.contentFrame.performClick(); // the like
        Dialog2[] prompt = {null};
        waitFor(() -> (prompt[0] = (Dialog2) player.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Dialog2 && ((Dialog2) f).getDialog() != null).findFirst().orElse(null)) != null);
        assertEquals(main.getString(R.string.text_login_guide), prompt[0].message);
        ((AlertDialog) prompt[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = opened(main, LoginActivity.class);

        login("tester", "test1234"); // the user logs in on the page, which closes
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, new Intent());
        waitFor(() -> b.fullscreenButton.isShown());
        assertTrue("the filled heart: liked", b.fullscreenButton.isShown());
        assertEquals(before + 1, JsonParser.parseString(PlayerTestSupport.get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt());
    }

    /** Logged in, the login-only VOD plays; the user logs out on the settings' Log out row and the VOD stops at its refusal. */
    @Test
    public void logoutInTheSettingsStopsTheLoginOnlyContentAtItsRefusal() throws Exception {
        login("tester", "test1234");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V003&type=vod");
        MainActivity main = controller.get();
        PlayerLayout player = playerScreen(main).getPlayerViewModel().getPlayer();
        waitFor(player::isPlaying);

        PlayerTestSupport.logOutInTheSettings(controller);
        waitFor(() -> player.lastDialogMessage != null);
        assertEquals(main.getString(R.string.popup_adult_restrict_for_information), player.lastDialogMessage);
        org.junit.Assert.assertFalse("the VOD stopped", player.isPlaying());
    }

    @Test
    public void theAgeCheckPageComingBackAsksForTheContentAgain() throws Exception {
        login("viewer2", "view5678");
        MainActivity main = startMain("sbsplayer://vod?mediaid=V004&type=vod");
        Dialog2 check = ok(main, null);
        Intent page = opened(main, AgeCheckWebActivity.class);

        // the stand-in keeps the user without the member information: the age check shows again
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, new Intent());
        Dialog2 again = ok(main, check);
        assertNotSame(check, again);
        assertEquals(main.getString(R.string.popup_adult_restrict_for_information), again.message);
        assertEquals("", playerScreen(main).getPlayerViewModel().getPlayer().currentUrl);
    }

    /**
     * A web page screen turned sideways (the manifest leaves the turn to the system, which makes the
     * screen anew: the age-check page that the age check's OK opens, the talk window's page) shows
     * the page the user was on, once.
     */
    @Test
    public void webPagesTurnedSidewaysKeepThePageTheUserWasOn() throws Exception {
        login("viewer2", "view5678"); // without the member information: the age-rated VOD's age check
        MainActivity main = startMain("sbsplayer://vod?mediaid=V004&type=vod");
        ok(main, null); // its OK opens the age-check page
        List<ActivityController<? extends FragmentActivity>> screens = new ArrayList<>();
        screens.add(PlayerTestSupport.kept(Robolectric.buildActivity(AgeCheckWebActivity.class, opened(main, AgeCheckWebActivity.class)).setup()));
        MainActivity talk = startMain("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/event"));
        screens.add(PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, opened(talk, WebActivity.class)).setup()));
        String next = "https://www.broadcaster.example/event/apply.html";
        for (ActivityController<? extends FragmentActivity> screen : screens) {
            WebView page = ((BaseWebFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
            page.loadUrl(next); // the user follows the page's link
            shadowOf(page).pushEntryToHistory(next); // the page's history, which the screen keeps in its saved state
            RuntimeEnvironment.setQualifiers("+land");
            screen.configurationChange();
            RuntimeEnvironment.setQualifiers("+port");
            ShadowLooper.idleMainLooper();
            String name = screen.get().getClass().getSimpleName();
            List<Fragment> pages = screen.get().getSupportFragmentManager().getFragments();
            assertEquals(name + " shows one page", 1, pages.size()); // before: 2, the link's page again over the kept one
            assertEquals(name, next, ((BaseWebFragment) pages.get(0)).getWebView().getUrl());
        }
    }
}
