package kr.co.raltalin.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.PodCastInfo;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import player.options.PlayerOptionController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The player's content type (live, VOD) as its options, notices and runnables read it: a VOD's
 * quality option switches the stream from the panel and keeps the player open; a live channel's
 * panel has no speed row and its purchase notice is the on-air one; losing audio focus pauses (a
 * podcast too).
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerCoreJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The VOD player screen opened by a link, as the splash hands it on. */
    private static PlayerFragment openVod(String media) throws InterruptedException {
        return playerScreen(startMain("sbsplayer://vod?mediaid=" + media + "&type=vod"));
    }

    @Test
    public void vodQualityOptionSwitchesTheStreamAndKeepsThePlayerOpen() throws Exception {
        PlayerFragment fragment = openVod("V001");
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();

        layout.playerController.settingsButton.performClick();
        assertEquals("720", options.getBinding().volumeBinding.textVod.getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_BITRATE).performClick();
        ShadowLooper.idleMainLooper();
        View lower = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_SD);
        assertEquals(View.VISIBLE, lower.getVisibility());
        lower.performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(layout.currentUrl.endsWith("?quality=480"));
        assertEquals(1, layout.getAdTypeIndex(layout.getCurrentRscUse()));
        assertEquals("480", options.getBinding().volumeBinding.textVod.getText().toString());
        assertFalse(options.isPanelOpen());
        assertTrue(fragment.isAdded());
        assertFalse(fragment.requireActivity().isFinishing());
    }

    @Test
    public void liveAndVodAreToldApartByWhatPlays() throws Exception {
        PlayerFragment vod = openVod("V002");
        PlayerLayout vodLayout = vod.getPlayerViewModel().getPlayer();
        assertTrue(vodLayout.isAdEnabled());
        assertFalse(vodLayout.isPipMode());
        assertFalse(vodLayout.isSeekable());

        PlaybackViewModel live = startMain("sbsplayer://onair?channelid=S01").getOnairViewModel(); // the live tab
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout liveLayout = live.getPlayer();
        assertTrue(liveLayout.isPipMode());
        assertFalse(liveLayout.isAdEnabled());
        // a live channel's options: no speed row
        liveLayout.playerController.settingsButton.performClick();
        PlayerOptionController options = live.getControlsHelper();
        assertTrue(options.isPanelOpen());
        assertEquals(View.GONE, options.getBinding().volumeBinding.menuSearch.getVisibility());
    }

    @Test
    public void losingAudioFocusPausesTheContent() throws Exception {
        losingAudioFocusPauses(false);
    }

    /** A podcast pauses too when another app takes the sound (its notification shows play). */
    @Test
    public void losingAudioFocusPausesAPodcast() throws Exception {
        losingAudioFocusPauses(true);
    }

    private static void losingAudioFocusPauses(boolean podcast) throws Exception {
        PlayerLayout layout = openVod("V001").getPlayerViewModel().getPlayer();
        if (podcast) layout.podCastInfo = new PodCastInfo(); // what the preview answer of a podcast sets
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        AudioManager.OnAudioFocusChangeListener listener = shadowOf(audio).getLastAudioFocusRequest().listener;
        assertTrue(layout.playerController.playerView.getExoPlayerView().getPlayer().getPlayWhenReady());

        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);

        assertFalse(layout.playerController.playerView.getExoPlayerView().getPlayer().getPlayWhenReady());
    }

    /** A VOD playing when the system makes the main screen anew (the system's dark mode changed) plays again, with no error notice. */
    @Test
    public void vodPlaysAgainWithNoErrorWhenTheScreenIsMadeAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V001&type=vod");
        PlayerLayout before = playerScreen(controller.get()).getPlayerViewModel().getPlayer(); // it plays
        PlayerTestSupport.waitWithClock(() -> before.getCurrentPosition() > 2000); // some way
        int position = before.getCurrentPosition();
        controller.recreate();
        MainActivity main = controller.get();
        PlayerLayout player = playerScreen(main).getPlayerViewModel().getPlayer(); // the player made anew asks for V001 and plays it
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); // the restore's replay (2020, at 50 ms) has come
        assertTrue(player.currentUrl, player.currentUrl.contains("V001"));
        Dialog2 notice = PlayerTestSupport.shownDialog(main);
        assertTrue("no notice: " + (notice == null ? "" : notice.message), notice == null); // before: the player's 'could not get the video information'
        PlayerTestSupport.waitWithClock(() -> player.getCurrentPosition() > 0);
        assertTrue("resumes near " + position + ": " + player.getCurrentPosition(), player.getCurrentPosition() >= position - 1000); // not from the beginning
    }
}
