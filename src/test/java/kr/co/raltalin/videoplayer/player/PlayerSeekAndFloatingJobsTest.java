package kr.co.raltalin.videoplayer.player;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.player.ui.PlayerController;
import app.player2.PlayerLayout;
import kr.co.raltalin.videoplayer.IntroActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.shownDialog;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * What a user does with the main screen's player opened by a VOD link (its stand-in stream is
 * 6 s): a tap shows the controls, whose play/pause and seek bar act on the player, as does the
 * screen's own seek bar; leaving the app hands the media to the floating player, which hands it
 * back when the user returns; a refused item handed to it stops it, with no dialog from a service.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSeekAndFloatingJobsTest {

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    private static final String VOD = "sbsplayer://vod?mediaid=V001&type=vod";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A finger put down on the seek bar at the given share of its track, and lifted. */
    private static void moveSeekBar(SeekBar bar, float share) {
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tapShowsTheControlsWhosePlayPauseAndSeekBarsActOnThePlayer() throws Exception {
        PlayerFragment fragment = playerScreen(mainController(VOD).get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        PlayerController controls = layout.playerController;
        waitWithClock(() -> controls.playerView.getCurrentPosition() > 300);
        assertEquals(View.GONE, controls.controllerView.getVisibility());

        // a tap on the player shows the controls: pause (it plays), the time, the seek bar
        touch(fragment.getView(), MotionEvent.ACTION_DOWN, 160, 90);
        touch(fragment.getView(), MotionEvent.ACTION_UP, 160, 90);
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(controls.playPauseView.isShown());
        assertTrue(controls.seekBar.isShown());
        assertTrue(controls.playPauseView.isSelected());

        controls.playPauseView.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(controls.playerView.getExoPlayerView().getPlayer().getPlayWhenReady());
        assertFalse(controls.playPauseView.isSelected());

        // the seek bar at three quarters of the 6 s: the player goes there, the time says so
        moveSeekBar(controls.seekBar, 0.75f);
        assertEquals(4500, controls.playerView.getCurrentPosition(), 100);
        assertEquals("00:00:04", ((TextView) controls.currentTimeLabel).getText().toString());
        assertEquals("00:00:06", controls.totalTimeLabel.getText().toString());
        // the time and the length lie on the bar's row, before and after it
        int[] bar = new int[2], time = new int[2], length = new int[2];
        controls.seekBar.getLocationInWindow(bar);
        controls.currentTimeLabel.getLocationInWindow(time);
        controls.totalTimeLabel.getLocationInWindow(length);
        int barBottom = bar[1] + controls.seekBar.getHeight();
        assertTrue("the time and the length beside the bar", time[0] < bar[0] && length[0] >= bar[0] + controls.seekBar.getWidth()
                && time[1] < barBottom && time[1] + controls.currentTimeLabel.getHeight() > bar[1]
                && length[1] < barBottom && length[1] + controls.totalTimeLabel.getHeight() > bar[1]);

        controls.playPauseView.performClick();
        // the bars (the mini player's player_v_seekbar too, hidden on the full player) follow the playing position once a second
        waitWithClock(() -> controls.playerView.getCurrentPosition() > 2000 && fragment.getBinding().seekBar.getProgress() > 1500);
        assertTrue(controls.playerView.isPlaying());
        assertTrue(fragment.getBinding().seekBar.getProgress() > 1500);
    }

    @Test
    public void leavingTheAppHandsTheMediaToTheFloatingPlayerWhichHandsItBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = mainController(VOD);
        PlayerFragment fragment = playerScreen(main.get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitWithClock(() -> layout.getCurrentPosition() > 1000);
        // the user sets 1.5x on the options panel's speed list
        layout.playerController.settingsButton.performClick();
        View panel = fragment.getPlayerViewModel().getControlsHelper().getPanelView();
        panel.findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SPEED).performClick();
        ShadowLooper.idleMainLooper();
        panel.findViewById(R.id.VIDEO_PLAYER_CL_1_5X).performClick();
        ShadowLooper.idleMainLooper();

        // the user leaves the app (home): the floating player gets the media where it was
        main.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertNotNull(handedOver);
        assertEquals(AotPlayerService.class.getName(), handedOver.getComponent().getClassName());
        assertEquals("V001", handedOver.getStringExtra("media_id"));
        assertTrue(handedOver.getIntExtra("position", 0) > 1000);
        main.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        assertEquals(layout.currentUrl, service.playerLayout.currentUrl);
        // it plays on at the speed the user chose
        assertEquals(1.5f, service.playerLayout.playerController.playerView.getExoPlayerView().getSpeed(), 0f);
        int where = service.playerLayout.getCurrentPosition();

        // back in the app while it floats: the floating player opens the app and goes
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = handedOver.getComponent();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), back.getComponent().getClassName());
        // the splash hands the link on to the main screen: its open player loads the VOD where the floating player was, and plays it
        // (its position may move on after its stream is set: it hands back where it is when it goes)
        int handedBack = back.getIntExtra("seek_position", 0);
        main.newIntent(new Intent(back).setClass(app, MainActivity.class));
        waitWithClock(() -> layout.playerController.playerView.seekPosition > 0);
        assertTrue(where > 1000 && handedBack >= where);
        assertEquals(handedBack, layout.playerController.playerView.seekPosition);
        assertEquals(service.playerLayout.currentUrl, layout.currentUrl);
        boolean[] playsOn = new boolean[1];
        waitWithClock(() -> playsOn[0] = layout.playerController.playerView.isPlaying() && layout.playerController.playerView.getCurrentPosition() > where);
        assertTrue(playsOn[0]);
        // at its end the next episode starts at its beginning, not where the floating player was
        waitWithClock(() -> layout.currentUrl.contains("/media/V002.m3u8"));
        assertEquals("V002", layout.contentId);
        assertEquals(0, layout.playerController.playerView.seekPosition);
    }

    /** Leaving the app while a VOD plays, where the app may not draw over other apps: no floating player, the player stops (PlayerFragment.resetPip). */
    @Test
    public void leavingTheAppWithoutTheOverlayPermissionStopsThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<MainActivity> main = mainController(VOD);
        PlayerLayout layout = playerScreen(main.get()).getPlayerViewModel().getPlayer();
        waitWithClock(() -> layout.getCurrentPosition() > 1000);
        main.userLeaving();
        assertFalse(layout.playerController.playerView.isPlaying());
        main.pause().stop();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; )
            assertFalse(AotPlayerService.class.getName().equals(started.getComponent().getClassName()));
    }

    @Test
    public void floatingPlayersCloseButtonStopsItAndItsBackButtonOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = mainController(VOD);
        PlayerLayout layout = playerScreen(main.get()).getPlayerViewModel().getPlayer();
        waitWithClock(() -> layout.getCurrentPosition() > 1000);
        main.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        main.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        while (shadowOf(app).getNextStartedActivity() != null) ;

        // the close button at the window's top end: the floating player goes, nothing opens
        tap(service.overlayView, service.overlayView.findViewById(R.id.player_v_pip_close));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(shadowOf(app).getNextStartedActivity());
        // the button at its top start opens the app on the VOD
        tap(service.overlayView, service.overlayView.findViewById(R.id.player_v_pip_goto_screen));
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getDataString().contains("V001"));
    }

    /** A finger on the floating player's window, at the centre of one of its controls. */
    private static void tap(View window, View control) {
        int[] at = new int[2];
        control.getLocationInWindow(at);
        touch(window, MotionEvent.ACTION_DOWN, at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f);
        touch(window, MotionEvent.ACTION_UP, at[0] + control.getWidth() / 2f, at[1] + control.getHeight() / 2f);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRefusedItemHandedToTheFloatingPlayerStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        // a login-only item, logged out: the main screen's player shows its refusal
        ActivityController<MainActivity> main = mainController("sbsplayer://vod?mediaid=V003&type=vod");
        waitFor(() -> shownDialog(main.get()) != null);

        // the user leaves the app: the floating player gets the item, is refused too and stops itself
        main.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertEquals("V003", handedOver.getStringExtra("media_id"));
        main.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("checkRestrictPopUp_logout_" + app.getString(R.string.popup_adult_restrict_for_information), service.restrictType);
        assertEquals("", service.playerLayout.currentUrl);
    }
}
