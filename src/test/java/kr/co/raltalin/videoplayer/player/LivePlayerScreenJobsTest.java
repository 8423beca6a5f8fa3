package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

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

import java.util.concurrent.Executors;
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
import app.player2.SubtitleLanguage;
import app.subtitle.SubtitleManager;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment;
import kr.co.raltalin.videoplayer.SBSApplication;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import player.options.PlayerOptionController;
import zenvitix.ZenviTixViewModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * The live screen hears its player: a live link opens the live tab, the live mini player
 * (LiveMiniFragment; that it takes the tab's player is PlayerMainScreenJobsTest's) is the player's
 * screen (PlayerView2) until it goes; leaving the app stops the tab's player, or hands the live to the
 * floating player where the app may draw over other apps;
 * a live stream the player finds stuck plays again (DispatchTask 15, message 2020). The tab's
 * settings button opens the on-air option panel (the main screen's), whose rows the main screen applies.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerScreenJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The live link's tab, then its mini player: the home tab is tapped, the tab hands its on-air link on. */
    private static LiveMiniFragment openMini(MainActivity main) throws InterruptedException {
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && live.getPlayer().isAttachedToWindow());
        main.binding.navigationBar.getItemView(0).performClick();
        waitFor(() -> live.getPlayer().playbackController instanceof LiveMiniFragment);
        return (LiveMiniFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
    }

    /** The window draws a frame every 16 ms (the mini player's MotionLayout moves on them, in real time). */
    private static void frames(MainActivity main, int count) throws InterruptedException {
        View window = main.getWindow().getDecorView();
        Canvas display = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            window.draw(display);
            Thread.sleep(16);
        }
    }

    /** The live mini player shows in the bottom corner: a finger drags it to the top corner, and its expand button (a first tap shows it) brings the live tab back. */
    @Test
    public void liveMiniPlayerIsDraggedToACornerAndItsExpandButtonBringsTheLiveTabBack() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        View mini = openMini(main).getView(), window = main.getWindow().getDecorView();
        frames(main, 60);
        Rect at = new Rect();
        mini.findViewById(R.id.player).getGlobalVisibleRect(at);
        assertTrue(at.toString(), at.top > mini.getHeight() / 2 && at.left > 0);
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 9; step++) {
            frames(main, 1);
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 9 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at.centerX() - 25 * step, at.centerY() - 40 * step, 0));
        }
        frames(main, 40);
        mini.findViewById(R.id.player).getGlobalVisibleRect(at);
        assertTrue(at.toString(), at.bottom < mini.getHeight() / 2 && at.left < mini.getWidth() / 2);

        Rect expand = new Rect();
        for (int tap = 0; tap < 2; tap++) {
            mini.findViewById(R.id.player_v_pip_goto_screen).getGlobalVisibleRect(expand);
            down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, expand.exactCenterX(), expand.exactCenterY(), 0));
            window.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, expand.exactCenterX(), expand.exactCenterY(), 0));
            frames(main, 40);
        }
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) == null);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
        assertTrue(main.getOnairViewModel().getPlayer().isAttachedToWindow());
    }

    /** The live tab turned sideways: the live recommendation panel, opened only with its list, does not lie over the picture, and a tap on the picture shows the controls. */
    @Test
    public void liveTabTurnedSidewaysShowsNoEmptyRecommendationPanel() throws Exception {
        ActivityController<MainActivity> controller = mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && live.getPlayer().isAttachedToWindow());
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        ShadowLooper.idleMainLooper();
        View panel = controller.get().binding.headerBinding.getRoot();
        assertFalse("the panel at " + panel.getLeft() + "," + panel.getTop() + " " + panel.getWidth() + " x " + panel.getHeight(), panel.isShown());

        // a finger's tap at the picture's centre, through the window: the live controls show
        View window = controller.get().getWindow().getDecorView();
        int[] at = new int[2];
        live.getPlayer().getLocationInWindow(at);
        float x = at[0] + live.getPlayer().getWidth() / 2f, y = at[1] + live.getPlayer().getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertTrue("no controls after a tap at " + x + "," + y, live.getPlayer().playerController.controllerView.isShown());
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
        StubServer server = StubServer.start();
        server.setAdMedia("V002");
        try {
            int calls = server.logs().size();
            MainActivity main = startMain("sbsplayer://onair?channelid=S01");
            LiveMiniFragment mini = openMini(main);
            PlaybackViewModel live = main.getOnairViewModel();
            PlayerLayout layout = live.getPlayer();
            assertSame(mini, live.getListener());

            // the channel's pre-roll plays; the ad service goes out of reach before it ends, so the
            // player's call of the ad's end fails; the error dialog's other button finishes the player,
            // which closes the live screen, and the player no longer calls it
            PlayerTestSupport.adServiceLostDuringThePreroll(server, calls, main);
            shownDialog(main).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) == null);
            assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
            assertNull(live.getListener());
            assertNull(layout.playbackController);
        } finally {
            server.setAdDown(false);
            server.setAdMedia(null);
        }
    }

    @Test
    public void leavingTheAppStopsTheLiveTabsPlayer() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        PlayerTestSupport.waitWithClock(() -> live.getPlayer() != null && live.getPlayer().playerController.playerView.getExoPlayerView() != null
                && live.getPlayer().playerController.playerView.getExoPlayerView().isPlayerPlaying());
        PlayerLayout layout = live.getPlayer();

        // the home button: the screen pauses and stops, and the process lifecycle tells the app it is in
        // the background (told here, as other tests' screens of this JVM stay resumed in its count)
        controller.pause().stop();
        ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(layout.isPaused());
        assertFalse(layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());

        // back in the app (the screen turned on again): the tab's live plays again
        ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        controller.restart();
        ((androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle())
                .handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
        controller.resume();
        PlayerTestSupport.waitWithClock(() -> layout.playerController.playerView.getExoPlayerView().isPlayerPlaying());
        assertFalse(layout.isPaused());
    }

    @Test
    public void leavingTheAppFromTheLiveTabHandsTheLiveToTheFloatingPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout layout = live.getPlayer();
        String stream = layout.currentUrl;

        // the home button on the live tab: the floating player gets the channel, the tab's player stops
        controller.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertEquals(AotPlayerService.class.getName(), handedOver.getComponent().getClassName());
        assertEquals("S01", handedOver.getStringExtra("channel_id"));
        assertTrue(layout.isPaused());
        controller.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        assertEquals(stream, service.playerLayout.currentUrl);

        // back in the app while it floats: the floating player opens the app on its link and goes
        android.app.ActivityManager.RunningServiceInfo running = new android.app.ActivityManager.RunningServiceInfo();
        running.service = handedOver.getComponent();
        shadowOf((android.app.ActivityManager) app.getSystemService(android.content.Context.ACTIVITY_SERVICE)).setServices(java.util.Collections.singletonList(running));
        controller.restart().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent reopened = shadowOf(app).getNextStartedActivity();
        assertEquals(kr.co.raltalin.videoplayer.IntroActivity.class.getName(), reopened.getComponent().getClassName());
        assertEquals("S01", reopened.getData().getQueryParameter("channelid"));
    }

    /** The live tab left for the home tab: the tab that is gone no longer hears the app go to the background and back. */
    @Test
    public void liveTabLeftForTheHomeTabNoLongerHearsTheAppsState() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveFragment);
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> tab.getView() != null);
        main.binding.navigationBar.getItemView(0).performClick();
        waitFor(() -> tab.getView() == null);
        assertNull(tab.getView());
        assertFalse(((SBSApplication) main.getApplication()).getForegroundObserver().getListeners().contains(tab));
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

    /** A live link while the live tab plays it: the tab plays the link's channel, and no network notice shows for the request that the new one dropped. */
    @Test
    public void liveLinkWhileTheLiveTabPlaysShowsNoNetworkNotice() throws Exception {
        ActivityController<MainActivity> controller = mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sbsplayer://onair?channelid=S01")).setClass(controller.get(), MainActivity.class));
        waitFor(() -> shownDialog(controller.get()) != null);
        assertEquals("https://static.cdn-host.example/media/S01.m3u8", live.getPlayer().currentUrl);
        assertNull(shownDialog(controller.get()));
    }

    /** The live tab's player, once it plays, and the on-air option panel opened by its settings button. */
    private static PlayerOptionController openOptions(MainActivity main) throws InterruptedException {
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        assertNull(live.getPlayer().playbackController);
        live.getPlayer().playerController.settingsButton.performClick();
        return live.getControlsHelper();
    }

    /** A row of the open panel tapped. */
    private static void tap(PlayerOptionController options, int id) {
        options.getPanelView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void liveTabsSettingsOpenTheOptionPanelWhoseQualityRowSwitchesTheStream() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlayerOptionController options = openOptions(main);
        PlayerLayout layout = main.getOnairViewModel().getPlayer();

        // the panel over the tab shows the channel's quality, ratio and live caption rows
        assertTrue(options.isPanelOpen());
        assertSame(main.findViewById(R.id.main_frame_one), options.getPanelView());
        assertEquals("720", options.getBinding().volumeBinding.textVod.getText().toString());
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.menuLive.getVisibility());
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.menuCategory.getVisibility());
        assertEquals(main.getString(R.string.label_subtitle_off), options.getBinding().volumeBinding.options.getText().toString());
        tap(options, R.id.VIDEO_PLAYER_CL_OPTION_BITRATE);
        View lower = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_SD);
        assertEquals(View.VISIBLE, lower.getVisibility());
        tap(options, R.id.VIDEO_PLAYER_CL_SD);

        assertTrue(layout.currentUrl.endsWith("?quality=480"));
        assertEquals("480", options.getBinding().volumeBinding.textVod.getText().toString());
        assertFalse(options.isPanelOpen());
    }

    @Test
    public void liveCaptionsTurnedOnInThePanelShowInTheFloatingPlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = mainController("sbsplayer://onair?channelid=S01");
        MainActivity main = controller.get();
        PlayerOptionController options = openOptions(main);
        PlayerLayout layout = main.getOnairViewModel().getPlayer();

        // live captions: the caption row, on, then the sync panel's apply (Korean)
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.menuRoot.getVisibility());
        tap(options, R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE);
        assertEquals(View.VISIBLE, options.getBinding().speedBinding.getRoot().getVisibility());
        assertEquals("Apply", ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY)).getText().toString());
        assertEquals("Reset", ((TextView) options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_RESET)).getText().toString());
        // and its note on live captions (an empty line before)
        TextView note = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_INFORMATION);
        assertTrue("the live captions' note shows", note.isShown());
        assertEquals(app.getString(R.string.label_subtitle_live_information), note.getText().toString());
        // the panel's close (in portrait the bottom one) shows its picture and goes back to the menu
        android.widget.ImageView close = options.getPanelView().findViewById(R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM);
        assertTrue(close.isShown() && close.getDrawable() != null);
        tap(options, R.id.VIDEO_PLAYER_IV_OPTION_CLOSE_BOTTOM);
        assertEquals(View.VISIBLE, options.getBinding().volumeBinding.getRoot().getVisibility());
        assertEquals(View.GONE, options.getBinding().speedBinding.getRoot().getVisibility());
        tap(options, R.id.VIDEO_PLAYER_CL_OPTION_SUBTITLE);
        tap(options, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY);
        assertEquals(SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT, layout.getPlayerSubTitlesStatus());
        tap(options, R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON);
        tap(options, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY);
        assertEquals(SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_KOREAN, layout.getPlayerSubTitlesStatus());

        // the mini player takes the live, the user leaves the app: the floating player shows the captions
        openMini(main);
        controller.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertEquals(AotPlayerService.class.getName(), handedOver.getComponent().getClassName());
        controller.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        TextView captions = service.playerLayout.playerController.subtitleView;
        waitWithClock(() -> captions.getText().length() > 0);
        assertEquals("Good morning, everyone.", captions.getText().toString());
        assertEquals(View.VISIBLE, captions.getVisibility());
    }

    /** The floating live player with captions on: when the player restarts the captions' delay, every caption queued by then is shown, none is left to lag behind. */
    @Test
    public void floatingPlayersQueuedCaptionsAreAllShownAfterTheDelayRestarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> controller = mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = controller.get().getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        controller.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService().putExtra("subtitle_language", 1); // captions on, as the panel hands them
        controller.pause().stop();
        AotPlayerService service = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1)).get();
        SubtitleManager captions = service.subtitleHelper;
        waitFor(() -> { synchronized (captions.getPendingMessages()) { return captions.getPendingMessages().size() >= 2; } }); // two lines wait their 5 s
        captions.getSocket().off("update"); // no further lines

        service.onMetadata();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        assertEquals(0, captions.getPendingMessages().size());
    }

    /** The talk panel's page shares through its script (window.inapp), called on the WebView's own thread as WebView calls a bridge. */
    @Test
    public void talkPanelsPageSharesItsRoomFromItsScript() throws Exception {
        MainActivity main = startMain("siapp://zenvitix?url=" + Uri.encode("https://www.broadcaster.example/talk/module_app.html?code=R1"));
        waitFor(() -> main.binding.frameSix.getVisibility() == View.VISIBLE);
        android.webkit.WebView talk = find(main.binding.frameSix, android.webkit.WebView.class);
        ZenviTixViewModel.ZenviTixJsBridge bridge = (ZenviTixViewModel.ZenviTixJsBridge) shadowOf(talk).getJavascriptInterface("inapp");
        Executors.newSingleThreadExecutor().submit(() -> bridge.shareZenvitix("Talk room", "https://www.broadcaster.example/talk/R1")).get();
        Intent[] shared = new Intent[1];
        waitFor(() -> (shared[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, shared[0].getAction());
        Intent send = shared[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.broadcaster.example/talk/R1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Talk room", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
