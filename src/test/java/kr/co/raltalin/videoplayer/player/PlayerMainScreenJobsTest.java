package kr.co.raltalin.videoplayer.player;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import com.google.gson.JsonParser;
import databinding.PlayerFragmentBinding;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.AgeCheckWebActivity;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.shell.ShellJobsTest;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.get;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.login;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.shownDialog;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The player of the main screen from links and taps: its notice and refusal buttons close it or
 * open the login page, an age-rated item asks for the login and then for the member information
 * (the age-check page), the live tab's player goes on in the mini player when another tab is
 * tapped, a login while the app runs lets login-only content play, and the talk page's file input
 * gets the camera's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerMainScreenJobsTest {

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

    /** Waits for the player's dialog and taps one of its buttons; gives the dialog. */
    private static Dialog2 tap(MainActivity main, int button) throws InterruptedException {
        waitFor(() -> shownDialog(main) != null);
        Dialog2 dialog = shownDialog(main);
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static Object player(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
    }

    @Test
    public void noticeAndRefusalButtonsCloseThePlayerOrOpenTheLogin() throws Exception {
        // the notice of an unknown item: its one button closes the player
        MainActivity notice = startMain("sbsplayer://vod?mediaid=V404&type=vod");
        tap(notice, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> player(notice) == null);
        assertNull(player(notice));

        // the login refusal: OK opens the login page, cancel closes the player
        MainActivity refused = startMain("sbsplayer://vod?mediaid=V003&type=vod");
        waitFor(() -> shownDialog(refused) != null);
        databinding.AbstractPlayerBinding2 page = ((PlayerFragment) player(refused)).getBinding();
        // under the refusal, the player's page: one subscription state, and the main screen's tabs do not show through its empty list
        assertTrue("subscribe and subscribed both shown", !(page.controlsLayout.isShown() && page.infoLayout.isShown()));
        assertTrue("the player's page is see-through", page.getRoot().findViewById(R.id.player_content_root).getBackground() != null
                && page.getRoot().findViewById(R.id.player_content_root).getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        tap(refused, DialogInterface.BUTTON_POSITIVE);
        Intent login = shadowOf(refused).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("player", login.getData().getQueryParameter("type"));

        MainActivity cancelled = startMain("sbsplayer://vod?mediaid=V003&type=vod");
        tap(cancelled, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> player(cancelled) == null);
        assertNull(player(cancelled));
    }

    @Test
    public void vodWhoseInfoTheServerFailsToGiveSaysSoAndItsButtonClosesThePlayer() throws Exception {
        StubServer.start().setDown("/play-api/2.0/vodall/");
        try {
            MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
            waitFor(() -> shownDialog(main) != null);
            assertEquals("영상정보를 가져오지 못했습니다.\n확인 후 다시 이용해 주십시오.", shownDialog(main).message);
            tap(main, DialogInterface.BUTTON_NEGATIVE);
            waitFor(() -> player(main) == null);
            assertNull(player(main));
        } finally {
            StubServer.start().setDown(null);
        }
    }

    @Test
    public void ageRatedItemAsksForTheLoginThenForTheMemberInformation() throws Exception {
        // logged out: the login wall, titled as a login, with the restriction as its message; the 15+ item never plays
        MainActivity loggedOut = startMain("sbsplayer://vod?mediaid=V004&type=vod");
        waitFor(() -> shownDialog(loggedOut) != null);
        assertEquals("", ((PlayerFragment) player(loggedOut)).getPlayerViewModel().getPlayer().currentUrl);
        Dialog2 wall = tap(loggedOut, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(loggedOut.getString(R.string.title_login), wall.title);
        assertEquals(loggedOut.getString(R.string.popup_adult_restrict_for_information), wall.message);

        // a user without the member information: the age check's OK opens the age-check page
        login("viewer2", "view5678");
        MainActivity main = startMain("sbsplayer://vod?mediaid=V004&type=vod");
        tap(main, DialogInterface.BUTTON_POSITIVE);
        Intent check = shadowOf(main).getNextStartedActivity();
        assertEquals(AgeCheckWebActivity.class.getName(), check.getComponent().getClassName());
        String target = check.getData().getQueryParameter("targeturl");
        assertTrue(target, target.startsWith("https://join.broadcaster.example/join/join_info_form.do"));
        assertEquals("", playerScreen(main).getPlayerViewModel().getPlayer().currentUrl);
    }

    @Test
    public void leavingTheLiveTabKeepsItsPlayerInTheMiniPlayer() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout tabPlayer = live.getPlayer();
        String stream = tabPlayer.currentUrl;

        // the home tab is tapped: the live tab's player goes on in the mini player
        main.binding.navigationBar.getItemView(0).performClick();
        waitFor(() -> player(main) instanceof LiveMiniFragment && tabPlayer.playbackController == player(main));
        LiveMiniFragment mini = (LiveMiniFragment) player(main);
        assertSame(tabPlayer, mini.getViewModelPip().getPlayer()); // no second player
        assertSame(mini, tabPlayer.playbackController);
        assertEquals(stream, tabPlayer.currentUrl);
        assertSame(mini.getView(), tabPlayer.playbackController.getPlayerContainer());
        assertSame(mini.getView(), ((View) tabPlayer.getParent()).getParent());
        // its close shows a picture with a size to tap (was an empty view in a hidden card)
        android.widget.ImageView close = mini.getView().findViewById(R.id.player_v_pip_close);
        assertTrue(close.isShown() && close.getDrawable() != null && close.getWidth() > 0);

        // back on the live tab, the tab takes its player back and the mini player goes
        main.binding.navigationBar.getItemView(1).performClick();
        waitFor(() -> player(main) == null);
        assertNull(player(main));
        assertSame(tabPlayer, live.getPlayer());
    }

    @Test
    public void loginWhileTheAppRunsLetsLoginOnlyContentPlay() throws Exception {
        ActivityController<MainActivity> controller = mainController("sbsplayer://vod?mediaid=V003&type=vod");
        MainActivity main = controller.get();
        tap(main, DialogInterface.BUTTON_NEGATIVE);
        waitFor(() -> player(main) == null);

        login("tester", "test1234");
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sbsplayer://vod?mediaid=V003&type=vod")).setClass(main, MainActivity.class));
        String stream = playerScreen(main).getPlayerViewModel().getPlayer().currentUrl;
        assertTrue(stream, stream.contains("V003"));
    }

    /** The program's like, subscribe and talk buttons under the player, logged in: the like and the subscription reach the server (the like shows at once), the talk opens the program's room. */
    @Test
    public void theProgramsLikeSubscribeAndTalkButtonsUnderThePlayerReachTheirServers() throws Exception {
        login("tester", "test1234");
        String token = CookieManager.getInstance().getCookie("https://videoportal.example").replaceAll(".*LOGIN_JWT=([^;]*).*", "$1");
        String likes = "https://api.example/play-api/2.0/program/likecount/P001";
        int before = JsonParser.parseString(get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt();
        PlayerFragment player = playerScreen(startMain("sbsplayer://vod?mediaid=V001&type=vod"));
        PlayerFragmentBinding b = (PlayerFragmentBinding) player.getBinding();
        waitFor(() -> b.timeView.getText().length() > 0); // the program's header, its like count read

        b.contentFrame.performClick();
        waitFor(() -> b.fullscreenButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, b.fullscreenButton.getVisibility());
        assertEquals(before + 1, JsonParser.parseString(get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt());

        b.controlsLayout.performClick();
        BooleanSupplier subscribed = () -> {
            try {
                HttpURLConnection list = (HttpURLConnection) new URL("https://api.videoservice.example/play-api/1.0/subscriptions").openConnection();
                list.setRequestProperty("Authorization", "Bearer " + token);
                return new String(list.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"P001\"");
            } catch (java.io.IOException e) {
                return false;
            }
        };
        waitFor(subscribed);
        assertTrue(subscribed.getAsBoolean());

        // the talk button opens the program's talk room (its code, from the talk server's rooms) in the player's talk page, told the screen's orientation
        b.closeButton.performClick();
        WebView talk = player.getPlayerViewModel().getWebViewHolder().getWebView().findViewById(R.id.play_talk_wv_content);
        waitFor(() -> talk.getUrl() != null && talk.getUrl().contains("isHorizontal"));
        assertEquals("https://www.broadcaster.example/talk/module_app.html?code=talk-morning-story&isHorizontal=false", talk.getUrl());
    }

    /** The player screen made anew (the system's dark mode changed) still shows the talk page that its view model keeps. */
    @Test
    public void playerScreenMadeAgainStillShowsTheTalkPage() throws Exception {
        ActivityController<MainActivity> controller = mainController("sbsplayer://vod?mediaid=V001&type=vod");
        playerScreen(controller.get());
        controller.recreate();
        PlayerFragment player = playerScreen(controller.get());
        assertTrue("the talk page is in the new player screen", player.requireView().findViewById(R.id.play_talk_wv_content) != null);
    }

    /** A logged-in user's first VOD earns the first-VOD badge: the player's toast tells of it. */
    @Test
    public void aLoggedInUsersFirstVodEarnsTheFirstVodBadge() throws Exception {
        login("viewer2", "view5678");
        PlayerFragment player = playerScreen(startMain("sbsplayer://vod?mediaid=V001&type=vod"));
        TextView toast = ((PlayerFragmentBinding) player.getBinding()).toastView.getToastTextView();
        waitFor(() -> toast.getText().toString().contains("영상 첫 시청"));
        assertTrue(toast.getText().toString(), toast.getText().toString().contains("영상 첫 시청"));
    }

    /** A file input on the player's talk page: the camera's picture, written where the chooser asked, reaches the page. */
    @Test
    public void talkPageFileInputGetsTheCamerasPicture() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        PlayerFragment player = playerScreen(main);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA); // allowed before
        WebView page = player.getPlayerViewModel().getWebViewHolder().getWebView().findViewById(R.id.play_talk_wv_content);
        List<Uri[]> answers = new ArrayList<>();
        assertTrue(page.getWebChromeClient().onShowFileChooser(page, answers::add, ShellJobsTest.fileInput()));

        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("kr.co.raltalin.videoplayer.fileprovider", output.getAuthority());
        // the camera writes its picture to the output and answers without data
        shadowOf(main).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, answers.size());
        assertArrayEquals(new Uri[]{output}, answers.get(0));
    }
}
