package kr.co.raltalin.videoplayer.player;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.util.TypedValue;
import android.widget.TextView;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import dialog.Dialog2;
import app.applink.AppLinkCodePlayer;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.util.AppUtils;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * The player's controls as the app joins them, on the player screen a sbsplayer://vod link opens
 * (as PlayerJobsTest starts it): full screen with the rotation and its side list, the orientation listener, the
 * error dialog's retry, the lost connection's notice, the keep-screen-on flag, the floating player's controller timer and the
 * subtitles of a VOD that has them (V005), with their notice, the option panel's subtitle sizes and its subtitle row,
 * and the audio-description row of a VOD that has audio description (V005).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsJobsTest {

    /**
     * Shared teardown through PlayerTestSupport.leaveScreens, run after every test. The tests here
     * open main screens, player activities and a floating-player service, and each test builds its
     * own.
     */
    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /**
     * The V001 VOD link used by tests that need a plain VOD. The subtitle and audio-description
     * tests use V005 instead, and they open this link at the end to check that a VOD without those
     * features has no subtitle row and no audio-description row.
     */
    private static final String VOD = "sbsplayer://vod?mediaid=V001&type=vod";

    /**
     * Starts the server once for the class, before any test runs. The error-dialog test calls
     * StubServer.start() again only to get the instance it reconfigures, and it restores that
     * instance's settings in a finally block.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * The player screen of its own that the media's row opens on its program home screen
     * (PlayerTestSupport.playerActivity). An id that no list of the app carries (V404: the stand-in
     * lists only its catalog) has no such row: its screen is built from the launcher's intent.
     */
    private static PlayerActivity playerActivity(String mediaId) throws Exception {
        // Every id except V404 goes to PlayerTestSupport.playerActivity. For V404 the screen is
        // built directly from a launcher intent, so the test sees how the player answers an id the
        // server does not know.
        if (!"V404".equals(mediaId)) return PlayerTestSupport.playerActivity(mediaId);
        Application app = RuntimeEnvironment.getApplication();
        // Only the media id and the type "vod" are filled in; every other field of the player link
        // is an empty string or null.
        Uri link = AppUtils.INSTANCE.buildPlayerUri(mediaId, "vod", "", "", "", "", null, "", null);
        // The intent is the one AppLinkLauncher builds for the player code, so the activity reads
        // the link the same way a real app link would deliver it.
        Intent intent = AppLinkLauncher.Companion.buildIntent(app, AppLinkCodePlayer.INSTANCE, link, null, null);
        // setup() takes the activity through create, start and resume. The controller passes
        // through PlayerTestSupport.kept before get() returns the activity itself.
        return PlayerTestSupport.kept(Robolectric.buildActivity(PlayerActivity.class, intent).setup()).get();
    }

    /**
     * Returns the first Dialog2 fragment whose dialog exists, cast to AlertDialog, or null when
     * there is none. Tests use the null case both as a waitFor condition and to assert that a
     * notice has been dismissed.
     */
    private static AlertDialog shownDialog(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Dialog2 && ((Dialog2) f).getDialog() != null) return (AlertDialog) ((Dialog2) f).getDialog();
        }
        return null;
    }

    /**
     * Rotates the V005 screen to landscape and back, checking full-screen playback, bar hiding and
     * the side episode list along the way.
     */
    @Test
    public void rotationTurnsThePlayerScreenFullScreenAndBack() throws Exception {
        // Overlay permission is granted on purpose: the floating player is allowed, yet the
        // assertions after the rotation require that no service is started, so a rotation must not
        // hand the VOD to the floating player.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = mainController("sbsplayer://vod?mediaid=V005&type=vod");
        PlayerFragment fragment = playerScreen(controller.get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        View decor = controller.get().getWindow().getDecorView();
        // Waits until playback is running so that the isPlaying check after the rotation shows
        // that playback continued rather than that it never started.
        waitWithClock(() -> layout.playerController.playerView.isPlaying());

        // The "+land" qualifier changes only the orientation. configurationChange delivers the new
        // configuration to the activity, and idling the main looper runs the work the change
        // posted.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        // the VOD plays on in full screen, on the screen: no floating player takes it
        assertTrue(layout.playerController.playerView.isPlaying());
        // A null next started service means no start of the floating-player service was recorded
        // during the rotation.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // full screen: the bars are hidden, and the navigation is hidden again when it comes back
        assertNotNull(layout.playerController.getInsetsController());
        // Dispatching a visibility of 0 plays the system bars coming back. The expected
        // HIDE_NAVIGATION | FULLSCREEN value shows that the screen hides them again while it is in
        // full screen.
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        // a tap on the picture shows the controls, whose list button (Episodes) opens the side list
        touch(controller.get(), fragment.getBinding().card1);
        // The 500 ms idle gives the controls time to finish showing before the list button's label
        // is read and the button is tapped.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals("Episodes", layout.playerController.listButton.getText().toString());
        touch(controller.get(), layout.playerController.listButton);
        androidx.recyclerview.widget.RecyclerView list = fragment.getBinding().listBinding.itemList;
        // Waits until the list has a laid-out first row (width above 0), because the row's text
        // views are read right after.
        waitWithClock(() -> list.getChildCount() > 0 && list.getChildAt(0).getWidth() > 0);
        View row = list.getChildAt(0);
        assertTrue("the side list at " + list.getWidth() + " x " + list.getHeight(), list.isShown() && row.getWidth() > 0);
        assertEquals("0109", ((TextView) row.findViewById(R.id.title)).getText().toString()); // V005's title in the row's title
        assertEquals("Subtitles", ((TextView) row.findViewById(R.id.tag_subtitle)).getText().toString());
        assertTrue(row.findViewById(R.id.tag_commentary).isShown()); // the audio-description mark, with its word
        assertEquals("Audio description", ((TextView) row.findViewById(R.id.tag_commentary)).getText().toString());
        TextView day = row.findViewById(R.id.date); // V005's registration day
        // A hidden date view makes the assertion report "hidden" instead of stale text, so a
        // failure states which case occurred.
        assertEquals("2024.01.09", day.isShown() ? day.getText().toString() : "hidden");
        // the close button at the list's head closes it
        touch(controller.get(), fragment.getBinding().listBinding.playButton);
        assertFalse(list.isShown());

        // Back in portrait, the test clears the flags itself and dispatches 0 again. Visibility
        // staying at 0 shows that bars are re-hidden only in full screen.
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        decor.setSystemUiVisibility(0);
        decor.dispatchSystemUiVisibilityChanged(0);
        assertEquals(0, decor.getSystemUiVisibility());
    }

    /**
     * In landscape, opening the option panel shrinks the picture by exactly the panel's width and
     * places the panel to the right of it, inside the window.
     */
    @Test
    public void landscapeOptionPanelLeavesThePlayerTheRestOfTheWidth() throws Exception {
        ActivityController<MainActivity> controller = mainController(VOD);
        PlayerFragment fragment = playerScreen(controller.get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        View screen = fragment.getBinding().motionLayout;
        View player = fragment.getBinding().card1;
        // Before the panel opens, the picture spans the whole screen view's width.
        assertEquals(screen.getWidth(), player.getWidth());

        layout.playerController.settingsButton.performClick();
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        View panel = fragment.getPlayerViewModel().getControlsHelper().getPanelView();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(panel.getLayoutParams().width > 0);
        // The picture gets whatever width the panel leaves. For example, a 1000 px screen and a
        // 300 px panel leave a 700 px picture.
        assertEquals(screen.getWidth() - panel.getLayoutParams().width, player.getWidth());
        // the panel shows beside the shrunk picture, to its right and within the window
        int[] at = new int[2], pic = new int[2];
        panel.getLocationInWindow(at);
        player.getLocationInWindow(pic);
        View window = panel.getRootView();
        // All of these must hold: the panel has a height, its top and bottom lie inside the
        // window, its left edge is at or past the picture's right edge, and its right edge is
        // within the window's width.
        assertTrue("the panel off the screen: " + at[0] + "," + at[1] + " " + panel.getWidth() + " x " + panel.getHeight(), panel.getHeight() > 0 && at[1] >= 0
                && at[1] + panel.getHeight() <= window.getHeight() && at[0] >= pic[0] + player.getWidth() && at[0] + panel.getWidth() <= window.getWidth());
    }

    /**
     * After back is pressed in landscape, the screen is locked to sensor portrait. The orientation
     * listener releases that lock to USER only when auto-rotate is on and the device reads near
     * upright, and it listens only while the screen is resumed.
     */
    @Test
    public void orientationListenerHandsTheRotationBackOnceTheDeviceIsUpright() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is registered before the screen is built, so the listener the player
        // creates has a sensor to use.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ActivityController<MainActivity> controller = mainController(VOD);
        MainActivity main = controller.get();
        PlayerLayout layout = playerScreen(main).getPlayerViewModel().getPlayer();
        android.view.OrientationEventListener listener = layout.playerController.orientationListener;
        // the phone turned sideways, then back: the player forces the portrait sensor, the screen turns upright; the device is still sideways
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // Back is pressed only after 600 ms of real time have passed, so the player's back
        // cooldown has run out.
        Thread.sleep(600); // past the player's back cooldown, as a user's press comes
        main.onBackPressed(); // as the system's back does
        // Back in full screen leaves the request at SENSOR_PORTRAIT; the portrait qualifier that
        // follows makes the screen upright while the lock still holds.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();

        // with auto-rotate off the lock stays
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        listener.onOrientationChanged(0);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        // the device still held sideways: the lock stays
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // With auto-rotate back on, a reading of 90 degrees is sideways, so the lock stays.
        listener.onOrientationChanged(90);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, main.getRequestedOrientation());
        // upright as the screen shows it: the user rotates again
        listener.onOrientationChanged(5);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_USER, main.getRequestedOrientation());

        // it listens only while the screen is resumed
        assertTrue(org.robolectric.util.ReflectionHelpers.getField(listener, "mEnabled"));
        controller.pause();
        assertFalse(org.robolectric.util.ReflectionHelpers.getField(listener, "mEnabled"));
    }

    /**
     * The ad service drops during a pre-roll. The notice's retry asks the server again once; a
     * second failure lets the notice's other button finish the activity.
     */
    @Test
    public void errorDialogRetryAsksTheServerAgainAndItsOtherButtonClosesThePlayer() throws Exception {
        StubServer server = StubServer.start();
        // Sets the server's ad media to V002. The finally block resets it to null and turns the ad
        // service back on, so later tests get the default server.
        server.setAdMedia("V002");
        try {
            // The log count before the screen opens is passed to the helper so that it looks only
            // at the requests this run makes.
            int calls = server.logs().size();
            PlayerActivity main = playerActivity("V001");
            PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
            PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();

            // the pre-roll plays; the ad service goes out of reach before it ends: the player's call
            // of the ad's end fails, and the network notice asks, in the app's words, whether to retry
            PlayerTestSupport.adServiceLostDuringThePreroll(server, calls, main);
            // The ad service comes back before retry is pressed, so the retried request can be
            // answered.
            server.setAdDown(false);
            assertEquals(main.getString(R.string.label_error_retry_network_error), layout.lastDialogMessage);
            // vodInfo2 is cleared so that the wait below succeeds only when the retry's fresh
            // answer arrives.
            layout.vodInfo2 = null;
            // The log count before the retry marks where the second run's requests begin, for the
            // second call of the helper.
            int retried = server.logs().size();
            shownDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> layout.vodInfo2 != null);
            // One press of retry leaves retryCount at 1; the new answer is for the same media,
            // V001, and the notice is gone.
            assertEquals(1, layout.retryCount);
            assertEquals("V001", layout.vodInfo2.mediaId);
            assertNull(shownDialog(main));

            // the retried answer's pre-roll plays, and its end can't be told again: the same notice's other button closes the player
            PlayerTestSupport.adServiceLostDuringThePreroll(server, retried, main);
            shownDialog(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(main.isFinishing());
        } finally {
            server.setAdDown(false);
            server.setAdMedia(null);
        }
    }

    /**
     * After two seconds of playback, a lost connection brings up a one-button notice. Its button
     * loads the same stream once more and resumes within a second of where playback was paused.
     */
    @Test
    public void lostConnectionsNoticePlaysTheVodAgainFromWhereItWas() throws Exception {
        PlayerActivity main = playerActivity("V001");
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        // Waits until the layout has a stream URL before reading the ExoPlayer from the picture.
        waitFor(() -> !layout.currentUrl.isEmpty());
        ExoPlayer player = layout.playerController.playerView.getExoPlayerView().getPlayer();
        // The playback position must pass 2000 ms, so a reload that restarted from 0 would miss
        // the one-second tolerance checked at the end.
        waitWithClock(() -> player.getCurrentPosition() > 2000);
        AtomicInteger loads = new AtomicInteger();
        // Counts timeline changes whose reason is PLAYLIST_CHANGED, which ExoPlayer reports when
        // its media items are replaced; exactly one is expected after the retry.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) loads.incrementAndGet();
            }
        });

        // the connection goes: the network notice has one button, which plays the stream again
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before retry is pressed.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network followed by the CONNECTIVITY_ACTION broadcast plays the connection
        // dropping.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> shownDialog(main) != null);
        // A GONE negative button means the notice offers only the retry.
        assertEquals(View.GONE, shownDialog(main).getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Playback is paused so the saved position stays fixed while the retry runs.
        layout.pause();
        long position = player.getCurrentPosition();
        // The network is restored before the click, so the reload has a connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        shownDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, loads.get());
        assertEquals("https://static.cdn-host.example/media/V001.m3u8", layout.currentUrl);
        // For example, a position saved at 2300 ms passes if the reloaded player sits anywhere
        // from 1301 to 3299 ms.
        assertTrue(Math.abs(player.getCurrentPosition() - position) < 1000);
        assertNull(shownDialog(main));
    }

    /**
     * An id the server does not know leads to a notice with only its negative button, and that
     * button finishes the activity.
     */
    @Test
    public void mediaTheServerDoesNotKnowShowsTheNoticeWhoseButtonClosesThePlayer() throws Exception {
        PlayerActivity main = playerActivity("V404");
        waitFor(() -> shownDialog(main) != null);
        AlertDialog notice = shownDialog(main);
        // one button, the notice's own: it closes the player
        assertEquals(View.GONE, notice.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        notice.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    /**
     * FLAG_KEEP_SCREEN_ON is set on the window while the VOD plays, cleared by the controls'
     * pause, and set again by their play.
     */
    @Test
    public void screenStaysOnWhileTheVodPlays() throws Exception {
        MainActivity main = mainController(VOD).get();
        PlayerFragment fragment = playerScreen(main);
        app.player.ui.PlayerController controls = fragment.getPlayerViewModel().getPlayer().playerController;
        // Waits until the position passes 300 ms, so the flag is read while playback is under way.
        waitWithClock(() -> controls.playerView.getCurrentPosition() > 300);
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // a tap on the player shows the controls: their pause, then their play
        long now = SystemClock.uptimeMillis();
        // A tap at (160, 90) in the fragment view's coordinates: down, then up 50 ms later at the
        // same point. The 400 ms idle lets the controls appear before playPauseView is clicked.
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 90, 0));
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160, 90, 0));
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The first click pauses and the flag must be cleared; the second click plays and the flag
        // must be back.
        controls.playPauseView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        controls.playPauseView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    /**
     * Pressing home hands the VOD to the floating player. A tap on its picture shows the
     * controller at once, and the controller hides again between 1900 and 2100 ms later.
     */
    @Test
    public void floatingPlayersControllerShowsOnATapAndHidesAfterItsTimer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = mainController(VOD);
        playerScreen(main.get());
        // userLeaving plays the home button. With overlays allowed, the main screen starts the
        // service, and that intent is read back through getNextStartedService.
        main.userLeaving(); // the home button: the floating player gets the media
        Intent handedOver = shadowOf(app).getNextStartedService();
        // The service is built from the handed-over intent, created, and given one start command
        // (flags 0, start id 1).
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        View controls = service.playerLayout.playerController.controllerView;
        assertEquals(View.GONE, controls.getVisibility());

        long now = SystemClock.uptimeMillis();
        // Tapping the centre of the overlay hits the video and avoids the buttons in the corners.
        float x = service.overlayView.getWidth() / 2f, y = service.overlayView.getHeight() / 2f; // the video, off the corner buttons
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        service.overlayView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The controller is visible straight after the tap, with no looper idling in between.
        assertEquals(View.VISIBLE, controls.getVisibility());
        // 1900 ms later it is still shown; after 200 ms more (2100 ms in all) it is gone, which
        // puts the hide timer between those two times.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, controls.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, controls.getVisibility());
    }

    /**
     * V005's subtitle cues appear once, in the picture's own subtitle text view, and the start of
     * the content shows the notice of subtitles and audio description.
     */
    @Test
    public void vodSubtitlesShowTheirCuesInThePlayersSubtitleView() throws Exception {
        PlayerFragment fragment = playerScreen(mainController("sbsplayer://vod?mediaid=V005&type=vod").get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        // the answer's notice of its subtitles and audio description shows over the player as the content starts
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, fragment.getBinding().toastView.getVisibility());
        assertEquals("Subtitles and audio description available.", fragment.getBinding().toastView.getToastTextView().getText().toString());
        ExoPlayerView picture = layout.playerController.playerView.getExoPlayerView();
        TextView cue = picture.findViewById(R.id.subtitleText);
        // Waits until the cue view is shown and holds text, then checks the first cue's words.
        waitWithClock(() -> cue.isShown() && cue.getText().length() > 0);

        assertEquals("Good evening, here is the news.", cue.getText().toString());
        // the cue shows once: the library player view inside draws no second, larger copy over it
        com.google.android.exoplayer2.ui.SubtitleView copy = picture.getPlayerView().getSubtitleView();
        // The library's SubtitleView inside the player view must be either absent or not shown, so
        // only one copy of the cue is drawn.
        assertTrue("the cue drawn twice", copy == null || !copy.isShown());
        // the content's start rebuilt the picture (removeViews, initViews): it holds its own player view and subtitle view, once each
        assertSame(picture, picture.getPlayerView().getParent());
        assertSame(picture, picture.getSubtitleView().getParent());
        // Exactly two children after the rebuild: the player view and the subtitle view, each
        // assertSame-checked to have the picture as its parent.
        assertEquals(2, picture.getChildCount());
    }

    /**
     * The option panel's subtitle list resizes cues and can turn them off; the menu's subtitle row
     * label follows the choice, and a VOD without subtitles has no subtitle row.
     */
    @Test
    public void optionPanelsSubtitleSizesResizeTheCuesAndItsOffHidesThem() throws Exception {
        MainActivity main = mainController("sbsplayer://vod?mediaid=V005&type=vod").get();
        PlayerFragment fragment = playerScreen(main);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();
        ExoPlayerView picture = layout.playerController.playerView.getExoPlayerView();
        TextView cue = picture.findViewById(R.id.subtitleText);

        // The label of the menu's subtitle row, read after each choice to check that it names the
        // size in use.
        TextView label = options.getBinding().volumeBinding.options;

        layout.playerController.settingsButton.performClick();
        // the menu's subtitle row shows the size in use: the default one
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.menuRoot.getVisibility());
        // Before any choice, the label reads label_subtitle_vod_80.
        assertEquals(main.getString(R.string.label_subtitle_vod_80), label.getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE).performClick();
        // the sizes' list shows its note on subtitles (empty lines before)
        TextView about = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_SUBTITLE_INFORMATION_TITLE);
        assertTrue("the subtitles' note shows", about.isShown());
        assertEquals(main.getString(R.string.label_subtitle_information_title), about.getText().toString());
        assertEquals(main.getString(R.string.label_subtitle_information_detail),
                ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_SUBTITLE_INFORMATION_DETAIL)).getText().toString());
        // The 150 row sets subtitle font size index 5 and a cue text size of 16 sp.
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(5, layout.getSubtitleFontSizeIndex());
        // applyDimension turns 16 sp into pixels with the screen's display metrics, which is the
        // unit getTextSize reports; the tolerance is 0.01 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, main.getResources().getDisplayMetrics()), cue.getTextSize(), 0.01f);
        assertEquals(View.VISIBLE, picture.getSubtitleView().getVisibility());
        assertEquals(main.getString(R.string.label_subtitle_vod_150), label.getText().toString());

        layout.playerController.settingsButton.performClick();
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE).performClick();
        // Reopens the panel and the subtitle list, then picks off: the subtitle view becomes GONE
        // and the label reads label_subtitle_off.
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_OFF).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, picture.getSubtitleView().getVisibility());
        assertEquals(main.getString(R.string.label_subtitle_off), label.getText().toString());

        // a VOD without subtitles has no subtitle row
        PlayerFragment plain = playerScreen(mainController(VOD).get());
        plain.getPlayerViewModel().getPlayer().playerController.settingsButton.performClick();
        assertEquals(View.GONE, plain.getPlayerViewModel().getControlsHelper().getBinding().volumeBinding.menuRoot.getVisibility());
    }

    /**
     * The audio-description row's On switches the stream URL to the described one, and Off brings
     * back the exact URL from before; a VOD without audio description has no such row.
     */
    @Test
    public void audioDescriptionRowSwitchesTheVodToItsDescribedStreamAndBack() throws Exception {
        PlayerFragment fragment = playerScreen(mainController("sbsplayer://vod?mediaid=V005&type=vod").get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();
        // The URL before any switch, used to build the expected described URL and to check that
        // Off restores it.
        String stream = layout.currentUrl;

        layout.playerController.settingsButton.performClick();
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.menuHome.getVisibility());
        // The home row reads "Off" before the switch and "On" after it.
        assertEquals("Off", options.getBinding().volumeBinding.textHome.getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_AD).performClick();
        // its list's rows read on and off
        assertEquals("On", ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_AD_ON)).getText().toString());
        assertEquals("Off", ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_AD_OFF)).getText().toString());
        // and its note on audio description shows (empty lines before)
        TextView about = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_AD_INFORMATION_TITLE);
        assertTrue("the audio description's note shows", about.isShown());
        assertEquals(about.getContext().getString(R.string.label_audio_description_information_title), about.getText().toString());
        assertEquals(about.getContext().getString(R.string.label_audio_description_information_detail),
                ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_AD_INFORMATION_DETAIL)).getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_AD_ON).performClick();
        // Turning it on appends "?audio=description" to the earlier URL; for example,
        // ".../V005.m3u8" would become ".../V005.m3u8?audio=description".
        assertEquals(stream + "?audio=description", layout.currentUrl);
        layout.playerController.settingsButton.performClick();
        assertEquals("On", options.getBinding().volumeBinding.textHome.getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_AD).performClick();
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_AD_OFF).performClick();
        assertEquals(stream, layout.currentUrl);

        // a VOD without audio description has no audio-description row
        PlayerFragment plain = playerScreen(mainController(VOD).get());
        plain.getPlayerViewModel().getPlayer().playerController.settingsButton.performClick();
        assertEquals(View.GONE, plain.getPlayerViewModel().getControlsHelper().getBinding().volumeBinding.menuHome.getVisibility());
    }

    /**
     * The floating player shows V005's cues in its own picture, at a text size of 10 sp.
     */
    @Test
    public void floatingPlayersPictureShowsTheVodsCuesAtItsSmallSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = mainController("sbsplayer://vod?mediaid=V005&type=vod");
        playerScreen(main.get());
        main.userLeaving();
        // As in the controller-timer test, the service is built from the intent the main screen
        // started, with one start command.
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1)).get();
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        ExoPlayerView picture = service.playerLayout.playerController.playerView.getExoPlayerView();
        TextView cue = picture.findViewById(R.id.subtitleText);
        waitWithClock(() -> cue.isShown() && cue.getText().length() > 0);

        assertEquals("Good evening, here is the news.", cue.getText().toString());
        // The expected 10 sp is converted to pixels with the application's display metrics,
        // matching the unit getTextSize reports.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, app.getResources().getDisplayMetrics()), cue.getTextSize(), 0.01f);
    }

    /**
     * A real touch on the controls' options button opens the panel; its settings row opens
     * SettingFragment and shrinks the player to the mini player.
     */
    @Test
    public void controlsOptionsButtonOpensThePanelWhoseSettingsRowOpensTheAppsSettings() throws Exception {
        MainActivity main = mainController(VOD).get();
        PlayerFragment fragment = playerScreen(main);
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();

        // a tap on the player shows the controls, with their options button
        long now = SystemClock.uptimeMillis();
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 90, 0));
        fragment.getView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 160, 90, 0));
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        View optionsButton = fragment.getPlayerViewModel().getPlayer().playerController.settingsButton;
        assertTrue(optionsButton.isShown());
        // The touch goes through the window with real hit testing, unlike performClick, so a view
        // covering the button would make this step fail.
        touch(main, optionsButton); // a finger on it, through the window
        assertTrue(options.isPanelOpen());
        View row = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SETTINGS);
        assertTrue(row.isShown());
        assertEquals(main.getString(R.string.title_setting), ((TextView) row.findViewById(R.id.VIDEO_PLAYER_TV_SETTINGS_TITLE)).getText().toString());
        row.performClick();
        // the app's settings show over the main screen
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof kr.co.raltalin.videoplayer.ui.setting.SettingFragment));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof kr.co.raltalin.videoplayer.ui.setting.SettingFragment));
        // and the player, drawn over the app's screens, shrinks to the mini player
        assertEquals(1f, ((androidx.constraintlayout.motion.widget.MotionLayout) fragment.getView()).getTargetPosition(), 0f);
    }

    /**
     * For a logged-in tester, the like heart under the VOD shows unfilled, and a touch on it swaps
     * it for the filled heart.
     */
    @Test
    public void heartUnderTheVodShowsAndItsTapLikesTheProgram() throws Exception {
        // Logs in through PlayerTestSupport. The finally block removes every WebView cookie,
        // whether or not the assertions pass, so the login does not carry over to later tests.
        PlayerTestSupport.login("tester", "test1234");
        try {
            MainActivity main = mainController(VOD).get();
            databinding.PlayerFragmentBinding b = (databinding.PlayerFragmentBinding) playerScreen(main).getBinding();
            // the program's header, its like count read and the like's tap handed on
            waitFor(() -> b.timeView.getText().length() > 0 && b.contentFrame.hasOnClickListeners());
            // In this test, playButton is the unfilled heart and fullscreenButton the filled one;
            // the assertions check that exactly one of the two shows at a time.
            View heart = b.playButton; // not liked yet
            assertTrue(heart.isShown() && heart.getWidth() > 0);
            assertFalse(b.fullscreenButton.isShown());

            // a finger on the heart: the frame around it (the like's tap target) takes it
            touch(main, heart);
            waitFor(() -> b.fullscreenButton.isShown());
            assertTrue(b.fullscreenButton.isShown()); // the filled heart: liked
            assertFalse(heart.isShown());
        } finally {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }
    /** A finger's tap at the centre of the view as the screen shows it, handed to the activity's window. */
    private static void touch(android.app.Activity screen, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = screen.getWindow().getDecorView();
        assertTrue(view.isShown() && view.getWidth() > 0 && y < window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * For a logged-in tester, the subscribe control shows while the program is not subscribed;
     * tapping it swaps in the subscribed view, and tapping that swaps back.
     */
    @Test
    public void subscribeUnderTheVodSubscribesTheProgramAndSubscribedTakesItBack() throws Exception {
        PlayerTestSupport.login("tester", "test1234");
        try {
            MainActivity main = mainController(VOD).get();
            databinding.AbstractPlayerBinding2 b = playerScreen(main).getBinding();
            // the tester's subscriptions read and the program's header bound (its tap handed on)
            waitFor(() -> (b.controlsLayout.isShown() || b.infoLayout.isShown()) && b.controlsLayout.hasOnClickListeners());
            assertTrue(b.controlsLayout.isShown()); // not subscribed yet
            // The word is read from the subscribe view's child at index 1.
            assertEquals(main.getString(R.string.subscribe), ((TextView) b.controlsLayout.getChildAt(1)).getText().toString());

            touch(main, b.controlsLayout);
            // Each wait requires both halves of the swap, so a state where both views or neither
            // view shows does not pass.
            waitFor(() -> b.infoLayout.isShown() && !b.controlsLayout.isShown());
            assertTrue(b.infoLayout.isShown());
            assertFalse(b.controlsLayout.isShown());

            touch(main, b.infoLayout);
            waitFor(() -> b.controlsLayout.isShown() && !b.infoLayout.isShown());
            assertTrue(b.controlsLayout.isShown());
            assertFalse(b.infoLayout.isShown());
        } finally {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /**
     * The share control starts a chooser whose wrapped send intent carries the VOD's share address
     * as its text.
     */
    @Test
    public void shareUnderTheVodOffersTheVodsShareAddress() throws Exception {
        MainActivity main = mainController(VOD).get();
        databinding.AbstractPlayerBinding2 b = playerScreen(main).getBinding();
        waitFor(() -> b.bottomBar.hasOnClickListeners()); // the program's header bound
        touch(main, b.bottomBar);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT; its EXTRA_TEXT holds the
        // address with typ=vod and id=V001.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://share.videoservice.example/sns/agent.jsp?typ=vod&id=V001", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * The program label under the VOD opens ProgramHomeFragment in the sub container, with the
     * program id P001 as its argument.
     */
    @Test
    public void programHomeLinkUnderTheVodOpensTheProgramHome() throws Exception {
        MainActivity main = mainController(VOD).get();
        PlayerFragment fragment = playerScreen(main);
        View label = fragment.getView().findViewById(R.id.program_label);
        // Waits until the label has a click listener, because the touch would do nothing before
        // the header is bound.
        waitFor(() -> label.hasOnClickListeners());
        assertEquals(main.getString(R.string.title_program), ((TextView) label).getText().toString());
        touch(main, label);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment);
        assertEquals("P001", main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub).requireArguments().getString("programID"));
    }

    /**
     * For a viewer who is not a member, the pass control under the VOD opens a Dialog2 whose title
     * is the VOD purchase message.
     */
    @Test
    public void passUnderTheVodShowsThePurchaseNotice() throws Exception {
        MainActivity main = mainController(VOD).get();
        databinding.AbstractPlayerBinding2 b = playerScreen(main).getBinding();
        waitFor(() -> b.titleTextView.isShown() && b.titleTextView.hasOnClickListeners()); // a VOD, a viewer who is no member
        assertEquals(main.getString(R.string.title_pass), b.titleTextView.getText().toString());
        touch(main, b.titleTextView);
        String notice = main.getString(R.string.purchase_vod_message);
        // Matches the notice by its title against purchase_vod_message, then asserts once more
        // after the wait.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof Dialog2 && notice.equals(((Dialog2) shown).title)));
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(shown -> shown instanceof Dialog2 && notice.equals(((Dialog2) shown).title)));
    }

    /**
     * The open options panel is opaque, and each of its five rows shows its title.
     */
    @Test
    public void optionsPanelsRowsShowTheirTitles() throws Exception {
        MainActivity main = mainController("sbsplayer://vod?mediaid=V005&type=vod").get();
        PlayerFragment fragment = playerScreen(main);
        touch(main, fragment.getBinding().card1); // the controls show
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // performClick returns true only if the button had a click listener that was called.
        assertTrue(fragment.getPlayerViewModel().getPlayer().playerController.settingsButton.performClick());
        View panel = fragment.getPlayerViewModel().getControlsHelper().getPanelView();
        // the panel, over the VOD's title and text under the player, hides them: their words do not show through its rows
        assertTrue("the panel is see-through", panel.getBackground() != null && panel.getBackground().getOpacity() == android.graphics.PixelFormat.OPAQUE);
        // Each pair is a title view id and the string id its text must match; the loop checks that
        // every title is shown and reads its string.
        int[][] rows = {{R.id.VIDEO_PLAYER_TV_BITRATE_TITLE, R.string.title_option_quality}, {R.id.VIDEO_PLAYER_TV_SPEED_TITLE, R.string.title_option_speed},
                {R.id.VIDEO_PLAYER_TV_RATIO_TITLE, R.string.title_option_ratio}, {R.id.VIDEO_PLAYER_TV_SUBTITLE_TITLE, R.string.title_option_subtitle},
                {R.id.VIDEO_PLAYER_TV_AD_TITLE, R.string.title_option_audio_description}};
        for (int[] row : rows) {
            TextView title = panel.findViewById(row[0]);
            assertTrue(title.isShown());
            assertEquals(main.getString(row[1]), title.getText().toString());
        }
    }

    /** On the default short screen the options panel runs below the screen: the user scrolls it to its bottom close. */
    @Test
    public void optionsPanelsBottomCloseIsScrolledToAndTapped() throws Exception {
        MainActivity main = mainController("sbsplayer://vod?mediaid=V005&type=vod").get();
        PlayerFragment fragment = playerScreen(main);
        touch(main, fragment.getBinding().card1); // the controls show
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        touch(main, fragment.getPlayerViewModel().getPlayer().playerController.settingsButton);
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();
        View panel = options.getPanelView();
        // Opens the subtitle list with a real touch; its 150 row must be shown before the list is
        // closed.
        touch(main, panel.findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE));
        assertTrue(panel.findViewById(R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150).isShown());
        View close = panel.findViewById(R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM);
        // requestRectangleOnScreen with immediate true asks the scrolling parents to bring the
        // close button into view at once, as a user's scroll would.
        close.requestRectangleOnScreen(new android.graphics.Rect(0, 0, close.getWidth(), close.getHeight()), true); // the user scrolls to it
        ShadowLooper.idleMainLooper();

        touch(main, close);
        // The close returns to the menu: its root shows again and the size list's 150 row is no
        // longer shown.
        assertTrue(options.getBinding().volumeBinding.getRoot().isShown()); // back on the menu
        assertFalse(panel.findViewById(R.id.VIDEO_PLAYER_CL_SUBTITLE_VOD_150).isShown());
    }

    /** The episode list's auto-play switch, tapped as the user taps it, turns the auto-play over. */
    @Test
    public void autoPlaySwitchOverTheEpisodeListTurnsTheAutoPlayOver() throws Exception {
        MainActivity main = mainController(VOD).get();
        PlayerFragment fragment = playerScreen(main);
        View[] switcher = new View[1];
        waitFor(() -> (switcher[0] = fragment.getView().findViewById(R.id.header_auto_play_switch)) != null && switcher[0].isShown() && switcher[0].getWidth() > 0);
        // Scrolls the switch into view before it is touched, because touch asserts that the tap
        // point lies inside the window.
        switcher[0].requestRectangleOnScreen(new android.graphics.Rect(0, 0, switcher[0].getWidth(), switcher[0].getHeight()), true); // the user scrolls to it
        ShadowLooper.idleMainLooper();
        // the switch's word beside it
        assertEquals(main.getString(R.string.setting_auto_play), ((TextView) fragment.getView().findViewById(R.id.header_auto_play_title)).getText().toString());
        // The state before the tap; the wait then requires it to change and the assertion that it
        // flipped to its opposite.
        boolean autoPlay = fragment.getPlayerViewModel().isAutoPlayOn();

        touch(main, switcher[0]);
        waitFor(() -> fragment.getPlayerViewModel().isAutoPlayOn() != autoPlay);
        assertEquals(!autoPlay, fragment.getPlayerViewModel().isAutoPlayOn());
    }
}
