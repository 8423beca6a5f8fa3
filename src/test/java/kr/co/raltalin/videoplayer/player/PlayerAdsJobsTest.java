package kr.co.raltalin.videoplayer.player;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;
import app.player2.PlayerLayout;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.player.view.ExoPlayerView;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.playerScreen;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * The player's ads as the app joins them, from the links a user opens (a VOD's player screen, the
 * live tab's player): the media answer names a pre-roll VAST link, the ad
 * service (the stand-in, set by the test to answer one linear ad) is asked, the ad plays in the ad
 * view, its tracking calls go out and the content follows when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerAdsJobsTest {

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }
    private final StubServer server = StubServer.start();
    /** The server's calls before this test (it keeps them across tests). */
    private final int before = server.logs().size();

    @After
    public void noAd() {
        server.setAdMedia(null);
        server.setAdSequence("midroll");
        server.setAdSequence("postroll");
        server.setAdError(false);
        server.setAdDown(false);
    }

    private boolean tracked(String event) {
        return server.logs().stream().skip(before).anyMatch(line -> line.contains("/ad/track") && line.contains("event=" + event));
    }

    /** The VOD link's player screen and its own player. */
    private static PlayerLayout vod() throws Exception {
        return playerScreen(startMain("sbsplayer://vod?mediaid=V001&type=vod")).getPlayerViewModel().getPlayer();
    }

    /** The live link's tab player, once it plays the channel. */
    private static PlayerLayout live(MainActivity main) throws Exception {
        PlaybackViewModel onair = main.getOnairViewModel();
        waitWithClock(() -> onair.getPlayer() != null && onair.getPlayer().currentUrl.contains("S01")
                && onair.getPlayer().playerController.playerView.getExoPlayerView() != null
                && onair.getPlayer().playerController.playerView.getExoPlayerView().isPlayerPlaying());
        return onair.getPlayer();
    }

    @Test
    public void prerollPlaysTheAdThenTheContent() throws Exception {
        server.setAdMedia("V002");
        PlayerLayout layout = vod();
        waitWithClock(() -> layout.currentUrl.contains("V002"));

        // the ad first, in the ad view (play mode 0), with the content held back and no skip button
        assertTrue(layout.currentUrl.endsWith("/media/V002.m3u8"));
        assertEquals(0, layout.playerController.playerView.getPlayMode());
        assertTrue(layout.isAdPlaying());
        assertEquals(View.GONE, layout.playerController.skipAdView.getVisibility());
        ExoPlayerView adPicture = layout.playerController.playerView.getAdvertisementVideoView().mExoPlayView;
        assertEquals(adPicture.getPlayer(), adPicture.getPlayerView().getPlayer());
        waitWithClock(() -> tracked("impression"));
        assertTrue(tracked("impression"));

        // the ad ends: its complete call goes out and the content plays
        waitWithClock(() -> layout.currentUrl.contains("V001"));
        assertTrue(layout.currentUrl.contains("/media/V001.m3u8"));
        assertEquals(2, layout.playerController.playerView.getPlayMode());
        assertFalse(layout.isAdPlaying());
        assertTrue(tracked("complete"));
    }

    @Test
    public void prerollShowsTheAdsBackgroundBehindTheAd() throws Exception {
        server.setAdMedia("V002");
        PlayerLayout layout = vod();
        waitWithClock(() -> layout.currentUrl.contains("V002"));
        assertEquals(0, layout.playerController.playerView.getPlayMode());
        assertEquals(View.VISIBLE, layout.playerController.playerView.getVideoBackground().getVisibility());
    }

    @Test
    public void leavingDuringThePrerollReleasesTheAdsPlayer() throws Exception {
        server.setAdMedia("V002");
        ExoPlayerView adPicture = vod().playerController.playerView.getAdvertisementVideoView().mExoPlayView;
        waitWithClock(() -> adPicture.getPlayer() != null && adPicture.getPlayer().isPlaying());
        // the user leaves the screen while the ad plays: its player goes with the content's
        PlayerTestSupport.leaveScreens();
        assertNull(adPicture.getPlayer());
    }

    @Test
    public void prerollAdThatFailsToLoadGivesWayToTheContent() throws Exception {
        server.setAdMedia("MISSING");
        PlayerLayout layout = vod();
        waitWithClock(() -> layout.currentUrl.contains("V001"));

        assertTrue(layout.currentUrl.contains("/media/V001.m3u8"));
        assertEquals(2, layout.playerController.playerView.getPlayMode());
        assertFalse(tracked("complete"));
    }

    @Test
    public void liveMidrollSignalAsksForItsAdAndPlaysIt() throws Exception {
        PlayerLayout layout = live(startMain("sbsplayer://onair?channelid=S01"));
        server.setAdMedia("V002");

        // the stream's ID3 text frame marks a mid-roll section (as the player view passes its timed metadata on)
        String signal = "{\"programId\":\"P001\",\"section\":\"S1\",\"sectionType\":\"MID_CM\"}";
        layout.playerController.playerView.getExoPlayerView().onStreamEvent(
                new Metadata(new TextInformationFrame("TXXX", null, signal)), 0, 0, 0, 0, 0);
        waitWithClock(() -> layout.currentUrl.contains("V002"));
        assertTrue(server.logs().stream().skip(before).anyMatch(line -> line.startsWith("POST") && line.contains("/ad/midroll")));
        assertEquals(4, layout.playerController.playerView.getPlayMode());
        assertTrue(layout.currentUrl.endsWith("/media/V002.m3u8"));
        // a live mid-roll ad offers its skip button
        assertEquals(View.VISIBLE, layout.playerController.skipAdView.getVisibility());

        // its end gives the live back
        waitWithClock(() -> layout.playerController.playerView.getPlayMode() == 2);
        assertEquals(2, layout.playerController.playerView.getPlayMode());
        assertFalse(layout.isAdPlaying());
        assertTrue(layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());
        // the ad list's own tracking calls went out
        assertTrue(tracked("impression") && tracked("complete"));
    }

    /**
     * The live, playing, gets its stream's mid-roll signal (an ID3 text frame, as the player view passes
     * its timed metadata on): posted here, since the stand-in's silent segments carry no ID3 frames.
     */
    private PlayerLayout liveAtMidroll(MainActivity main) throws Exception {
        PlayerLayout layout = live(main);
        layout.playerController.playerView.getExoPlayerView().onStreamEvent(new Metadata(new TextInformationFrame("TXXX", null,
                "{\"programId\":\"P001\",\"section\":\"S1\",\"sectionType\":\"MID_CM\"}")), 0, 0, 0, 0, 0);
        return layout;
    }

    @Test
    public void midrollWhoseAdAnswerIsAnErrorShowsTheFillerUntilTheBreaksStopTimeThenTheLive() throws Exception {
        server.setAdError(true);
        PlayerLayout layout = liveAtMidroll(startMain("sbsplayer://onair?channelid=S01"));
        app.playercontroller.PlayerControllerView view = layout.playerController.playerView;
        ExoPlayerView live = view.getExoPlayerView();
        // no ad: the first break's own filler plays over the live, which is hidden and muted
        waitWithClock(() -> view.getAdvertisementVideoView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.getVisibility());
        assertEquals(0f, live.getVolume(), 0f);
        // the filler is the app's own clip (res/raw/mid5), which loads and plays
        waitWithClock(() -> view.getAdvertisementVideoView().getPlaybackState() >= Player.STATE_READY);
        assertTrue(view.getAdvertisementVideoView().getPlaybackState() >= Player.STATE_READY);

        // the stream's stop signal, timed where the live plays now: the break stops 3 s on
        long signalled = System.currentTimeMillis();
        live.onStreamEvent(new Metadata(new TextInformationFrame("TXXX", null, "{\"mediaTime\":\"00:01:00\",\"stopTime\":\"00:01:03\",\"sectionType\":\"MID_CM\"}")),
                live.getCurrentLiveStreamPosition() * 1000, 0, 0, 0, 0);
        waitWithClock(() -> live.getVisibility() == View.VISIBLE);
        assertTrue(System.currentTimeMillis() - signalled >= 2500);
        assertEquals(1f, live.getVolume(), 0f);
        assertEquals(View.GONE, view.getAdvertisementVideoView().getVisibility());
        assertEquals(2, view.getPlayMode());
        assertTrue(live.isPlayerPlaying());
    }

    @Test
    public void midrollWhoseAdServiceCantBeReachedShowsTheBreaksFillerWithoutAnErrorDialog() throws Exception {
        server.setAdDown(true);
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlayerLayout layout = liveAtMidroll(main);
        app.playercontroller.PlayerControllerView view = layout.playerController.playerView;
        // no ad list: the first break's own filler plays over the live, which is hidden; no network error is offered
        waitWithClock(() -> view.getAdvertisementVideoView().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.getExoPlayerView().getVisibility());
        assertNull(PlayerTestSupport.shownDialog(main));
    }

    @Test
    public void midrollSequencePlaysTheTwoAdsOfItsListInOrderThenTheLive() throws Exception {
        server.setAdSequence("midroll", "SMR");
        server.setAdMedia("V002", "V003");
        PlayerLayout layout = liveAtMidroll(startMain("sbsplayer://onair?channelid=S01"));
        waitWithClock(() -> layout.currentUrl.contains("V002"));
        assertEquals(4, layout.playerController.playerView.getPlayMode());
        waitWithClock(() -> layout.currentUrl.contains("V003"));
        assertEquals(4, layout.playerController.playerView.getPlayMode());
        waitWithClock(() -> layout.playerController.playerView.getPlayMode() == 2);
        assertFalse(layout.isAdPlaying());
        assertTrue(layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());
    }

    @Test
    public void xcAdOfTheSequenceStartsTheImaPathAndTheLiveFollowsWithoutAnAd() throws Exception {
        server.setAdSequence("midroll", "XC");
        PlayerLayout layout = liveAtMidroll(startMain("sbsplayer://onair?channelid=S01"));
        waitWithClock(() -> layout.currentUrl.contains("type=xc"));
        assertTrue(layout.currentUrl.endsWith("/ad/vast?type=xc&roll=midroll"));
        assertEquals(1, layout.playerController.playerView.getPlayMode());
        assertTrue(layout.playerController.playerView.xcPlayerView.adsLoader != null);
        waitWithClock(() -> layout.playerController.playerView.getPlayMode() == 2);
        assertFalse(layout.isAdPlaying());
        assertTrue(layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());
    }

    @Test
    public void postrollRunsAtTheContentsEnd() throws Exception {
        server.setAdSequence("postroll", "ADX");
        PlayerLayout layout = vod();
        // the content (6 s) ends: the post-roll's ADX tag goes to the IMA path, then the ending panel
        waitWithClock(() -> layout.currentUrl.contains("roll=postroll"));
        assertTrue(layout.currentUrl.endsWith("/ad/vast?type=adx&roll=postroll"));
        assertEquals(5, layout.playerController.playerView.getPlayMode());
        waitWithClock(() -> !layout.isAdPlaying());
        assertFalse(layout.isAdPlaying2);
    }
}
