package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;

import app.player2.PlayerLayout;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The live screen hears its player: a live link opens the live tab, the live mini player
 * (LiveMiniFragment, opened as MainActivity opens it on its in-app PiP uri) takes the tab's player
 * and is the player's screen (PlayerView2) until it goes; leaving the app stops the tab's player;
 * a live stream the player finds stuck plays again (DispatchTask 15, message 2020).
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerScreenJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The live link's tab, then its mini player (the uri MainActivity shows in-app PiP for). */
    private static LiveMiniFragment openMini(MainActivity main, String link) throws InterruptedException {
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && live.getPlayer().isAttachedToWindow());
        main.getMainViewModel().getFileUri().setValue(Uri.parse(link));
        waitFor(() -> live.getPlayer().playbackController instanceof LiveMiniFragment);
        return (LiveMiniFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
    }

    /** The player's dialog (a Dialog2 on the main screen), or null. */
    private static AlertDialog shownDialog(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof Dialog2 && ((Dialog2) f).getDialog() != null) return (AlertDialog) ((Dialog2) f).getDialog();
        }
        return null;
    }

    @Test
    public void playersErrorDialogClosesTheLiveScreen() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        LiveMiniFragment mini = openMini(main, "sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.getOnairViewModel();
        PlayerLayout layout = live.getPlayer();
        assertSame(mini, live.getListener());

        // the player gives up on the stream; the error dialog's other button finishes the player,
        // which closes the live screen, and the player no longer calls it
        layout.onFatalError();
        waitFor(() -> shownDialog(main) != null);
        shownDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) == null);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
        assertNull(live.getListener());
        assertNull(layout.playbackController);
    }

    @Test
    public void liveMiniPlayerTakesTheLiveTabsPlayer() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout tabPlayer = live.getPlayer();
        String stream = tabPlayer.currentUrl;

        // the mini player shows the tab's own player (no second one) and is the screen it calls
        LiveMiniFragment mini = openMini(main, "sbsplayer://onair?channelid=S01");
        assertSame(tabPlayer, mini.getViewModelPip().getPlayer());
        assertSame(mini, tabPlayer.playbackController);
        assertEquals(stream, tabPlayer.currentUrl);
        assertSame(mini.getView(), tabPlayer.playbackController.getPlayerContainer());
        assertSame(mini.getView(), ((android.view.View) tabPlayer.getParent()).getParent());
    }

    @Test
    public void leavingTheAppStopsTheLiveTabsPlayer() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        PlayerTestSupport.waitWithClock(() -> live.getPlayer() != null && live.getPlayer().playerController.playerView.getExoPlayerView() != null
                && live.getPlayer().playerController.playerView.getExoPlayerView().isPlayerPlaying());
        PlayerLayout layout = live.getPlayer();

        // the home button: the screen pauses and stops, and the app's background is told a moment later
        controller.pause().stop();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(layout.isPaused());
        assertFalse(layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());
    }

    @Test
    public void liveStreamFoundStuckPlaysAgainAMomentLaterWithoutADialog() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout layout = live.getPlayer();
        ExoPlayer player = layout.playerController.playerView.getExoPlayerView().getPlayer();
        AtomicInteger loads = new AtomicInteger();
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) loads.incrementAndGet();
            }
        });

        // the content player finds the live playlist stuck: 400 ms later the channel's stream is
        // loaded again, and no dialog asks the user
        layout.playerController.playerView.playbackListener.onPlayerError(ExoPlaybackException.createForSource(
                new HlsPlaylistTracker.PlaylistStuckException(Uri.parse(layout.currentUrl)), PlaybackException.ERROR_CODE_IO_UNSPECIFIED));
        ShadowLooper.idleMainLooper();
        assertEquals(0, loads.get());
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(1, loads.get());
        assertEquals("https://static.cdn-host.example/media/S01.m3u8", layout.currentUrl);
        assertTrue(player.getPlayWhenReady());
        assertNull(shownDialog(main));
    }
}
