package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import app.player2.SubtitleLanguage;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveMiniFragment;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import player.options.PlayerOptionController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.mainController;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * The live screen hears its player: a live link opens the live tab, the live mini player
 * (LiveMiniFragment, opened as MainActivity opens it on its in-app PiP uri) takes the tab's player
 * and is the player's screen (PlayerView2) until it goes. The tab's settings button opens the
 * on-air option panel (the main screen's), whose rows the main screen applies.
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
        tap(options, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY);
        assertEquals(SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_DEFAULT, layout.getPlayerSubTitlesStatus());
        tap(options, R.id.VIDEO_PLAYER_CL_SUBTITLE_LIVE_ON);
        tap(options, R.id.VIDEO_PLAYER_TV_SUBTITLE_LIVE_SYNC_BUTTON_APPLY);
        assertEquals(SubtitleLanguage.PLAYER_SUBTITLES_LANGUAGE_KOREAN, layout.getPlayerSubTitlesStatus());

        // the mini player takes the live, the user leaves the app: the floating player shows the captions
        openMini(main, "sbsplayer://onair?channelid=S01");
        controller.userLeaving();
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertEquals(AotPlayerService.class.getName(), handedOver.getComponent().getClassName());
        controller.pause().stop();
        AotPlayerService service = Robolectric.buildService(AotPlayerService.class, handedOver).create().startCommand(0, 1).get();
        TextView captions = service.playerLayout.playerController.subtitleView;
        waitWithClock(() -> captions.getText().length() > 0);
        assertEquals("Good morning, everyone.", captions.getText().toString());
        assertEquals(View.VISIBLE, captions.getVisibility());
    }
}
