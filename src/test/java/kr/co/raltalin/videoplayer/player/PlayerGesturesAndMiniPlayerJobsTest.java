package kr.co.raltalin.videoplayer.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.video.VideoSize;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import kr.co.raltalin.videoplayer.player.view.PlayerMotionLayout;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * What a user does with a finger on the main screen's player opened by a VOD link (its stand-in
 * stream lasts 5 minutes here): a drag along the player and a double tap on its sides seek the
 * content; a drag down shrinks the player to the mini player, whose buttons pause and play, seek
 * ±10 s, bring the player back or close it (shown by a tap once the VOD has ended there). In full screen (the device turned sideways) a pinch fills
 * the picture or fits it again, and an upward drag on the left side brightens the screen, on the right
 * side raises the volume. A finger held on the player shows the fast-speed toast until it is lifted. Touches go through the window, as the system delivers them, and the window
 * draws its frames, on which MotionLayout moves.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerGesturesAndMiniPlayerJobsTest {

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    private static final String VOD = "sbsplayer://vod?mediaid=V001&type=vod";

    private ActivityController<MainActivity> activity;
    private MainActivity main;
    private PlayerFragment fragment;
    private PlayerMotionLayout screen;
    private PlayerControllerView video;
    private Canvas display;
    private long downTime;

    @BeforeClass
    public static void server() {
        StubServer.start().setStreamSeconds(300);
    }

    private void open() throws Exception {
        activity = mainController(VOD);
        main = activity.get();
        fragment = playerScreen(main);
        screen = (PlayerMotionLayout) fragment.getView();
        video = fragment.getPlayerViewModel().getPlayer().playerController.playerView;
        View window = main.getWindow().getDecorView();
        display = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        waitWithClock(() -> video.getCurrentPosition() > 300);
    }

    /** The clock runs while the window draws a frame every 16 ms. */
    private void frames(long millis) {
        for (long t = 0; t < millis; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            main.getWindow().getDecorView().draw(display);
        }
    }

    /** Frames until the condition holds (MotionLayout's animations follow the real time). */
    private void framesUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            frames(32);
            Thread.sleep(16);
        }
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, x, y, 0));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frames(48);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    private void tap(int viewId) {
        Rect bounds = new Rect();
        assertTrue(screen.findViewById(viewId).getGlobalVisibleRect(bounds));
        tap(bounds.centerX(), bounds.centerY());
        frames(700);
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 8; step++) {
            frames(16);
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 8, fromY + (toY - fromY) * step / 8);
        }
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    private void doubleTap(float x, float y) {
        tap(x, y);
        frames(96);
        tap(x, y);
        frames(32);
    }

    /** Two fingers on a line through (x, y), the given span apart: down, moved to the other span, up. */
    private void pinch(float x, float y, float fromSpan, float toSpan) {
        fingers(MotionEvent.ACTION_DOWN, 1, x, y, fromSpan);
        fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, x, y, fromSpan);
        for (int step = 1; step <= 8; step++) {
            frames(16);
            fingers(MotionEvent.ACTION_MOVE, 2, x, y, fromSpan + (toSpan - fromSpan) * step / 8);
        }
        fingers(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, x, y, toSpan);
        fingers(MotionEvent.ACTION_UP, 1, x, y, toSpan);
        frames(400);
    }

    private void fingers(int action, int count, float x, float y, float span) {
        long now = SystemClock.uptimeMillis();
        if (action == MotionEvent.ACTION_DOWN) downTime = now;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + (i == 0 ? -span : span) / 2;
            coords[i].y = y;
        }
        main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(downTime, now, action, count,
                properties, coords, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
    }

    /** A quick vertical swipe: its moves come sooner than a long press. */
    private void swipe(float x, float fromY, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, fromY);
        for (int step = 1; step <= 8; step++) touch(MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * step / 8);
        touch(MotionEvent.ACTION_UP, x, toY);
        frames(100);
    }

    /** The device turned sideways: the player goes full screen. */
    private void fullScreen() {
        RuntimeEnvironment.setQualifiers("+land");
        activity.configurationChange();
        frames(400);
    }

    /** A drag down on the player: it shrinks to the mini player at the screen's bottom corner. */
    private void shrink() throws InterruptedException {
        drag(160, 110, 160, 420);
        framesUntil(() -> fragment.resolveViewModel().isInAppPip());
        assertEquals(R.id.end, screen.getCurrentState());
    }

    @Test
    public void aDragAlongThePlayerAndADoubleTapOnItsSidesSeekTheContent() throws Exception {
        open();
        int width = fragment.getPlayerViewModel().getPlayer().getWidth();
        // a tap shows the controls, whose seek bar a drag along the player then moves
        tap(160, 110);
        frames(400);
        assertTrue(fragment.getPlayerViewModel().getPlayer().playerController.isShowing());
        int before = video.getCurrentPosition();
        drag(40, 110, 40 + width / 2f, 112);
        frames(100);
        assertEquals(before + video.getDuration() / 2, video.getCurrentPosition(), 2500);

        // a double tap on the right third goes 10 s on, on the left third 10 s back
        frames(1000);
        before = video.getCurrentPosition();
        doubleTap(width - 20, 110);
        assertEquals(before + 10000, video.getCurrentPosition(), 1500);
        frames(1000);
        before = video.getCurrentPosition();
        doubleTap(20, 110);
        assertEquals(before - 10000, video.getCurrentPosition(), 1500);
        assertTrue(video.isPlaying());
    }

    /** On a low-density tablet (a large screen, under 1080 px a side) a drag along the player seeks as on a phone (before: it counted as a small screen, where drags do nothing). */
    @Test
    public void onALowDensityTabletADragAlongThePlayerSeeksTheContent() throws Exception {
        RuntimeEnvironment.setQualifiers("+large-mdpi");
        open();
        int width = fragment.getPlayerViewModel().getPlayer().getWidth();
        tap(160, 110);
        frames(400);
        int before = video.getCurrentPosition();
        drag(40, 110, 40 + width / 2f, 112);
        frames(100);
        assertEquals(before + video.getDuration() / 2, video.getCurrentPosition(), 2500);
    }

    @Test
    public void theMiniPlayersButtonsPausePlaySeekAndBringThePlayerBack() throws Exception {
        PlayerTestSupport.login("tester", "test1234");
        open();
        // logged in, a finger on the program's heart likes it: the filled heart shows
        framesUntil(() -> screen.findViewById(R.id.player_content_frame).hasOnClickListeners());
        tap(R.id.like_button);
        View liked = screen.findViewById(R.id.liked);
        framesUntil(liked::isShown);
        shrink();
        View player = screen.findViewById(R.id.player);
        assertTrue(player.getWidth() < screen.getWidth() && player.getBottom() == screen.getHeight());

        // the first tap on a button shows the controls; the play button then pauses and plays
        tap(R.id.player_v_pip_play);
        assertEquals(1f, screen.findViewById(R.id.player_v_pip_play).getAlpha(), 0f);
        assertTrue(video.isPlaying());
        tap(R.id.player_v_pip_play);
        assertFalse(video.isPlaying());
        int paused = video.getCurrentPosition();
        tap(R.id.player_v_pip_forward);
        assertEquals(paused + 10000, video.getCurrentPosition(), 100);
        tap(R.id.player_v_pip_backward);
        assertEquals(paused, video.getCurrentPosition(), 100);
        tap(R.id.player_v_pip_play);
        assertTrue(video.isPlaying());

        // the expand button brings the full player back
        tap(R.id.player_v_pip_goto_screen);
        framesUntil(() -> !fragment.resolveViewModel().isInAppPip());
        assertEquals(R.id.start, screen.getCurrentState());
        assertEquals(screen.getWidth(), player.getWidth());
        // the program's heart is still there, filled
        assertTrue(liked.isShown());
        assertEquals(1f, liked.getAlpha(), 0f);
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void theMiniPlayersCloseButtonClosesThePlayer() throws Exception {
        open();
        shrink();
        tap(R.id.player_v_pip_close);
        tap(R.id.player_v_pip_close);
        frames(200);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
        assertFalse(video.isPlaying());
    }

    /** Two fingers spread on the mini player: it grows, its play button shows, and a tap on it pauses. */
    @Test
    public void aPinchOutGrowsTheMiniPlayerAndShowsItsPlayButton() throws Exception {
        open();
        shrink();
        View player = screen.findViewById(R.id.player);
        int width = player.getWidth();
        Rect bounds = new Rect();
        player.getGlobalVisibleRect(bounds);
        pinch(bounds.centerX(), bounds.centerY(), 180, 260);
        assertTrue(player.getWidth() > width);
        assertTrue(screen.findViewById(R.id.player_v_pip_play).getAlpha() > 0f);
        frames(300); // its fade-in ends: a tap now pauses
        tap(R.id.player_v_pip_play);
        assertFalse(video.isPlaying());
    }

    /** Back on the VOD player, full size and upright, closes it: the home tab shows again, the app stays. */
    @Test
    public void backOnTheVodPlayerClosesIt() throws Exception {
        open();
        Thread.sleep(600); // past the player's back cooldown (500 ms after its layout), as a user's press comes
        main.onBackPressed(); // as the system's back does
        frames(200);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
        assertFalse(main.isFinishing());
    }

    /** Back on the home tab with the mini player asks before the app closes, as without a player. */
    @Test
    public void backWithTheMiniPlayerOnTheHomeTabAsksBeforeTheAppCloses() throws Exception {
        open();
        shrink();
        main.onBackPressed(); // as the system's back does
        frames(200);
        TextView prompt = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.popupContent);
        assertEquals(main.getString(R.string.str_exit_message), prompt.getText().toString());
    }

    /** The VOD opened, brought near its end by the controls' seek bar dragged along the player, then shrunk to the mini player. */
    private void nearItsEndInTheMiniPlayer() throws Exception {
        open();
        tap(160, 110);
        frames(400);
        drag(10, 110, 10 + fragment.getPlayerViewModel().getPlayer().getWidth() * 0.9f, 112);
        frames(100);
        shrink();
    }

    @Test
    public void whenTheVodEndsInTheMiniPlayerATapShowsItsCloseButtonAndLeavesTheTalkButton() throws Exception {
        nearItsEndInTheMiniPlayer();
        View talk = screen.findViewById(R.id.player_close_button);
        int talkShown = talk.getVisibility();
        waitWithClock(() -> fragment.getPlayerViewModel().isPlaybackEnded());
        Rect player = new Rect();
        screen.findViewById(R.id.player).getGlobalVisibleRect(player);
        tap(player.centerX(), player.centerY());
        frames(700);
        View close = screen.findViewById(R.id.player_v_pip_close);
        assertTrue(close.isShown());
        assertEquals(1f, close.getAlpha(), 0f);
        assertEquals(talkShown, talk.getVisibility());
    }

    @Test
    public void whenAnEpisodeEndsInTheMiniPlayerItCountsDownToTheNextOne() throws Exception {
        nearItsEndInTheMiniPlayer();
        app.player2.PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitWithClock(() -> fragment.getPlayerViewModel().isPlaybackEnded());
        // the play button shows the next-episode mark while the countdown runs; V001 is still in
        View next = screen.findViewById(R.id.player_iv_pip_play_next);
        assertTrue(next.isShown());
        assertEquals(1f, screen.findViewById(R.id.player_v_pip_play).getAlpha(), 0f);
        assertEquals("V001", layout.contentId);
        // about three seconds on, the next episode of its list comes
        waitWithClock(() -> !"V001".equals(layout.contentId));
        assertEquals(layout.playerListItems.get(1).mediaId, layout.contentId);
        assertFalse(next.isShown());
    }

    @Test
    public void inFullScreenAPinchOutFillsThePictureAndAPinchInFitsItAgain() throws Exception {
        open();
        fullScreen();
        ExoPlayerView exo = video.getExoPlayerView();
        // the stand-in stream has no picture: its size comes as the decoder reports it
        exo.onVideoSizeChanged(new VideoSize(1920, 800));
        View picture = exo.getPlayerView();
        float x = screen.getWidth() / 2f, y = screen.getHeight() / 2f;

        // spread: the wide picture (2.4:1) fills the sideways screen, scaled by its ratio over the screen's
        pinch(x, y, 200, 300);
        assertEquals(2.4f * screen.getHeight() / screen.getWidth(), picture.getScaleX(), 0.01f);
        assertEquals(picture.getScaleX(), picture.getScaleY(), 0f);
        assertEquals(main.getString(R.string.ratio_fill), ShadowToast.getTextOfLatestToast());

        // pinched: back to its own size
        frames(400);
        pinch(x, y, 300, 200);
        assertEquals(1f, picture.getScaleX(), 0f);
        assertEquals(main.getString(R.string.ratio_original), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inFullScreenAnUpwardDragOnTheLeftBrightensTheScreenAndOnTheRightRaisesTheVolume() throws Exception {
        open();
        fullScreen();
        AudioManager audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        // the device's music volume is below its top (7)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        float bottom = screen.getHeight() - 40;

        swipe(40, bottom, bottom - 80);
        assertTrue(main.getWindow().getAttributes().screenBrightness > 0.5f);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        swipe(screen.getWidth() - 40, bottom, bottom - 80);
        assertTrue(audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 3);
    }

    @Test
    public void aFingerHeldOnThePlayerPlaysAtDoubleSpeedWithItsToastUntilItIsLifted() throws Exception {
        open();
        View toast = screen.findViewById(R.id.VIDEO_PLAYER_CL_SPEED_TOAST);
        touch(MotionEvent.ACTION_DOWN, 160, 110);
        frames(900);
        assertEquals(View.VISIBLE, toast.getVisibility());
        assertEquals(main.getString(R.string.label_speed_2x), ((android.widget.TextView) screen.findViewById(R.id.VIDEO_PLAYER_TV_SPEED_TOAST)).getText().toString());
        assertEquals(2f, video.getExoPlayerView().getSpeed(), 0f);

        touch(MotionEvent.ACTION_UP, 160, 110);
        frames(300);
        assertEquals(View.GONE, toast.getVisibility());
        assertEquals(1f, video.getExoPlayerView().getSpeed(), 0f); // the speed before the press again
    }
}
