package kr.co.raltalin.videoplayer.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.playercontroller.PlayerControllerView;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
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
 * ±10 s, bring the player back or close it. Touches go through the window, as the system delivers
 * them, and the window draws its frames, on which MotionLayout moves.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerGesturesAndMiniPlayerJobsTest {

    private static final String VOD = "sbsplayer://vod?mediaid=V001&type=vod";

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
        main = mainController(VOD).get();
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

    @Test
    public void theMiniPlayersButtonsPausePlaySeekAndBringThePlayerBack() throws Exception {
        open();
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
}
