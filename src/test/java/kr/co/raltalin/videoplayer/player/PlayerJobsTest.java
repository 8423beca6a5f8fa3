package kr.co.raltalin.videoplayer.player;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import app.player.callback.PlayerView2;
import app.player2.PlayerLayout;
import android.app.Application;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.player2.ListType;
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter;
import app.applink.AppLinkCodePlayer;
import androidx.startup.InitializationProvider;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.player.RecommendationView;
import kr.co.raltalin.videoplayer.util.AppUtils;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.aotplayer.AotPlayerService;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.get;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The player's jobs as the app joins them: a sbsplayer:// link opens the main screen, whose live tab
 * or player screen makes a PlayerLayout; it asks the stand-in server, applies its answer and
 * prepares the stream it named (ExoPlayer renders nothing under Robolectric). The always-on-top
 * service runs as the system runs it; the list's ad row asks the ad stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The stream URL of the first media source the stand-in server gives for a live channel. */
    private static String liveStream(String channel) throws Exception {
        String answer = get("https://apis.broadcaster.example/play-api/1.0/onair/channel/" + channel + "?platform=mobileapp&protocol=hls");
        return JsonParser.parseOnAirInfo(answer).alOnAirVideoInfoList.get(0).mediaUrl;
    }

    /** The stream URL of the first quality the stand-in server gives for a VOD. */
    private static String vodStream(String media) throws Exception {
        String answer = get("https://apis.broadcaster.example/play-api/2.0/vodall/" + media + "?platform=mobileapp&type=all");
        String url = JsonParser.parseVodInfo(answer).vodVideoInfoList.get(0).mediaUrl;
        assertFalse(url.isEmpty());
        return url;
    }

    @Test
    public void liveLinkPlaysTheChannelInTheLiveTab() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());

        PlayerLayout layout = live.getPlayer();
        assertEquals("S01", layout.channelId);
        assertEquals(liveStream("S01"), layout.currentUrl);
        assertTrue(layout.playerController.isLiveMode);
        assertTrue(layout.isAttachedToWindow());
    }

    @Test
    public void vodLinkOpensThePlayerScreenWithTheServersStream() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitFor(() -> !layout.currentUrl.isEmpty());

        assertEquals(vodStream("V001"), layout.currentUrl);
        assertFalse(layout.playerController.isLiveMode);
        assertTrue(layout.isAttachedToWindow());
        assertFalse("no toast's ground over the main screen before a toast", main.binding.toastView.isShown());
    }

    @Test
    public void playerScreenListsTheProgramsEpisodesAndClipsAndSortsThem() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitFor(() -> layout.vodInfo != null);
        String vods = get("https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=P001&sort=new&offset=0&limit=20");
        String clips = get("https://static.apis.example/play-api/1.0/clips?programid=P001&sort=new&offset=0&limit=20");

        int vodCount = JsonParser.parsePlayerListInfo(vods).size(), clipCount = JsonParser.parsePlayerListInfo(clips).size();
        // the episodes' tab, which the VOD selects, lists the program's episodes untapped
        waitFor(() -> mediaRows(fragment) == vodCount);
        assertEquals(vodCount, mediaRows(fragment));

        // the list's tabs, as a user taps them: clips, then episodes
        com.google.android.material.tabs.TabLayout tabs = fragment.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        waitFor(() -> mediaRows(fragment) == clipCount);
        assertEquals(clipCount, mediaRows(fragment));
        assertEquals(JsonParser.parsePlayerListInfo(clips).get(0).mediaId, layout.playerList.get(0).mediaId);
        // the tapped tab shows its indicator, a tab never tapped none
        View mark = tabs.getTabAt(1).getCustomView().findViewById(R.id.indicator);
        assertTrue(mark.getVisibility() == View.VISIBLE && mark.getBackground() != null);
        assertEquals(View.INVISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.indicator).getVisibility());
        // each clip's thumbnail shows its length (K001's 90 seconds)
        RecyclerView clipList = fragment.requireView().findViewById(R.id.recyclerView);
        clipList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        clipList.layout(0, 0, 720, 1280);
        TextView length = clipList.findViewHolderForAdapterPosition(row(fragment, "K001")).itemView.findViewById(R.id.tag_duration);
        assertEquals("01:30", length.getVisibility() == View.VISIBLE ? length.getText().toString() : "hidden");
        tabs.getTabAt(0).select();
        waitFor(() -> mediaRows(fragment) == vodCount);
        assertEquals(vodCount, mediaRows(fragment));
        assertEquals(JsonParser.parsePlayerListInfo(vods).get(0).mediaId, layout.playerList.get(0).mediaId);
        // the list under the player lays out its rows (a list without a layout manager shows none)
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertTrue(list.getChildCount() > 0);
        // each episode's row shows its broadcast day (the newest's, V003's, first)
        TextView day = null;
        for (int i = 0; day == null && i < list.getChildCount(); i++)
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof PlayerListAdapter.MediaViewHolder) day = list.getChildAt(i).findViewById(R.id.date);
        assertEquals("2024.01.10", day.getVisibility() == View.VISIBLE ? day.getText().toString() : "hidden");
        // and, having neither subtitles nor audio description, no mark of them
        assertEquals("", marks(list, fragment, "V003"));

        // the episodes' header's Oldest label tapped: the episodes come again in that order
        String oldest = JsonParser.parsePlayerListInfo(get("https://static.apis.broadcaster.example/play-api/1.0/vodalllist?programid=P001&sort=old&offset=0&limit=20")).get(0).mediaId;
        PlayerListAdapter adapter = fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null);
        View label = ((PlayerListAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().fourthSubtitleText;
        label.performClick();
        PlayerTestSupport.waitWithClock(() -> !layout.playerList.isEmpty() && oldest.equals(layout.playerList.get(0).mediaId));
        assertEquals(ListType.LIST_TYPE_VOD, adapter.getListType());
        assertEquals(vodCount, mediaRows(fragment));
        assertEquals(oldest, layout.playerList.get(0).mediaId);
    }

    /** The episodes' list marks the playing episode's row; a tap on another row plays that one and the mark moves to it. */
    @Test
    public void episodesListMarksThePlayingOneAndATapMovesTheMark() throws Exception {
        PlayerFragment fragment = PlayerTestSupport.playerScreen(startMain("sbsplayer://vod?mediaid=V001&type=vod"));
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        PlayerTestSupport.waitWithClock(() -> mediaRows(fragment) == 3 && !layout.playerListItems.isEmpty()); // P001's episodes, newest first: V003, V002, V001; and the queue a tap plays from
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals("V001", currentRow(fragment));
        // the marked row's ground is not the screen's white
        android.graphics.drawable.ColorDrawable ground = (android.graphics.drawable.ColorDrawable) list.findViewHolderForAdapterPosition(row(fragment, "V001")).itemView.getBackground();
        assertTrue(ground.getColor() != android.graphics.Color.WHITE && android.graphics.Color.alpha(ground.getColor()) == 255);

        list.findViewHolderForAdapterPosition(row(fragment, "V002")).itemView.performClick();
        PlayerTestSupport.waitWithClock(() -> layout.currentUrl.contains("/media/V002.m3u8") && "V002".equals(currentRow(fragment)));
        assertTrue(layout.currentUrl.contains("/media/V002.m3u8"));
        assertEquals("V002", currentRow(fragment));
    }

    private static int row(PlayerFragment fragment, String mediaId) {
        java.util.List<kr.co.raltalin.videoplayer.player.data.PlayerListItem> rows = fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null).getCurrentList();
        for (int i = 0; i < rows.size(); i++) if (mediaId.equals(rows.get(i).mediaId)) return i;
        return -1;
    }

    private static String currentRow(PlayerFragment fragment) {
        return fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null).getCurrentList().stream().filter(i -> i.isCurrent).map(i -> i.mediaId).reduce((a, b) -> a + "," + b).orElse("");
    }

    /** The rows of the list under the player that are media (not its header, ad or empty rows). */
    private static long mediaRows(PlayerFragment fragment) {
        return fragment.ensureListAdapter(ListType.LIST_TYPE_NONE, null).getCurrentList().stream().filter(i -> !i.mediaId.isEmpty()).count();
    }

    /** The list's recommendation tab shows the programs like the playing one (the server's), and a tap on one plays its episode. */
    @Test
    public void recommendationTabShowsLikeProgramsAndATapPlaysOnesEpisode() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        PlayerFragment fragment = PlayerTestSupport.playerScreen(main);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitFor(() -> layout.vodInfo != null);
        com.google.android.material.tabs.TabLayout tabs = fragment.requireView().findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        RecyclerView[] similar = new RecyclerView[1];
        int wide = main.getResources().getDisplayMetrics().widthPixels; // the screen's width, which the window lays the list out at too
        waitFor(() -> {
            // a frame of the list, as the screen draws it
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(wide, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, wide, 1920);
            RecommendationView view = find(list, RecommendationView.class);
            similar[0] = view == null || view.getBinding() == null ? null : view.getBinding().listFirst;
            return similar[0] != null && similar[0].findViewHolderForAdapterPosition(0) != null;
        });
        // P001's like programs: none of its section, so the most viewed first
        assertEquals(4, similar[0].getAdapter().getItemCount());
        assertEquals("P003", ((RecommendationView.SimilarProgramAdapter) similar[0].getAdapter()).getCurrentList().get(0).getProgramId());
        // the tab's two parts read their titles, with no empty line between them
        RecommendationView shown = find(list, RecommendationView.class);
        assertEquals("the panel is as wide as the list", list.getWidth(), shown.getWidth());
        assertEquals(main.getString(R.string.title_recommendation_popular), ((TextView) shown.findViewById(R.id.title_trend)).getText().toString());
        assertEquals(main.getString(R.string.title_recommendation_similar), shown.getBinding().titleText.getText().toString());
        assertEquals(View.GONE, shown.getBinding().textView.getVisibility());

        String episode = vodStream("V005"); // P003's newest, its only one
        similar[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        PlayerTestSupport.waitWithClock(() -> layout.currentUrl.startsWith(episode));
        assertTrue(layout.currentUrl.startsWith(episode));
        // its row in the episodes' tab shows its subtitle and audio-description marks with their words
        tabs.getTabAt(0).select();
        PlayerTestSupport.waitWithClock(() -> row(fragment, "V005") > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        assertEquals("Subtitles, Audio description", marks(list, fragment, "V005"));
    }

    /** The words of the subtitle and audio-description marks that a media row of the list under the player shows. */
    private static String marks(RecyclerView list, PlayerFragment fragment, String mediaId) {
        View row = list.findViewHolderForAdapterPosition(row(fragment, mediaId)).itemView;
        java.util.StringJoiner shown = new java.util.StringJoiner(", ");
        for (int id : new int[] {R.id.tag_subtitle, R.id.tag_commentary}) {
            TextView mark = row.findViewById(id);
            if (mark.getVisibility() == View.VISIBLE) shown.add(mark.getText());
        }
        return shown.toString();
    }

    private static <T> T find(android.view.View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void optionsChooseTheRatio() throws Exception {
        PlayerFragment fragment = PlayerTestSupport.playerScreen(startMain("sbsplayer://vod?mediaid=V001&type=vod"));
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();

        tapOption(layout, options, R.id.VIDEO_PLAYER_CL_OPTION_RATIO, R.id.VIDEO_PLAYER_CL_FILL);
        assertTrue(layout.isAdPlayable(8));
        tapOption(layout, options, R.id.VIDEO_PLAYER_CL_OPTION_RATIO, R.id.VIDEO_PLAYER_CL_ORIGINAL);
        assertFalse(layout.isAdPlayable(8));
    }

    /** The controls' settings button, a row of the option panel's menu, then a row of its list. */
    private static void tapOption(PlayerLayout layout, player.options.PlayerOptionController options, int menu, int row) {
        layout.playerController.settingsButton.performClick();
        options.getPanelView().findViewById(menu).performClick();
        ShadowLooper.idleMainLooper();
        options.getPanelView().findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void settingsButtonOpensTheOptionPanelAndItsRowsAct() throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=V001&type=vod");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitFor(() -> !layout.currentUrl.isEmpty());
        player.options.PlayerOptionController options = fragment.getPlayerViewModel().getControlsHelper();

        layout.playerController.settingsButton.performClick();
        assertTrue(options.isPanelOpen());
        // the menu shows the playing speed; a row tapped goes through the screen to its list
        assertEquals(main.getString(R.string.label_speed_1x), options.getBinding().volumeBinding.count.getText().toString());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_OPTION_SPEED).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.VISIBLE, options.getBinding().captionBinding.getRoot().getVisibility());
        options.getPanelView().findViewById(R.id.VIDEO_PLAYER_CL_1_5X).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1.5f, layout.getFastSpeed(), 0f);
        assertFalse(options.isPanelOpen());
    }

    @Test
    public void loginOnlyChannelShowsTheRefusal() throws Exception {
        MainActivity main = startMain("sbsplayer://onair?channelid=S02");
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && live.getPlayer().lastDialogMessage != null);

        PlayerLayout layout = live.getPlayer();
        assertEquals("S02", live.getChannelId());
        assertEquals(main.getString(R.string.popup_adult_restrict_for_information), layout.lastDialogMessage);
        assertEquals("", layout.currentUrl);
    }

    /** Logged in, the login-only channel plays in the live tab; the user logs out on the settings' Log out row and the channel stops with its refusal, as logged out. */
    @Test
    public void loginOnlyChannelStopsWithTheRefusalWhenTheUserLogsOut() throws Exception {
        PlayerTestSupport.login("tester", "test1234");
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://onair?channelid=S02");
        MainActivity main = controller.get();
        PlaybackViewModel live = main.getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && live.getPlayer().isPlaying());
        PlayerLayout layout = live.getPlayer();

        PlayerTestSupport.logOutInTheSettings(controller);
        waitFor(() -> layout.lastDialogMessage != null);
        assertEquals(main.getString(R.string.popup_adult_restrict_for_information), layout.lastDialogMessage);
        assertFalse("the channel stopped", layout.isPlaying());
    }

    @Test
    public void aotPlayerTakesOverTheMediaAndStops() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        org.robolectric.android.controller.ActivityController<MainActivity> main = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V002&type=vod");
        PlayerLayout layout = PlayerTestSupport.playerScreen(main.get()).getPlayerViewModel().getPlayer();
        waitFor(() -> layout.vodInfo2 != null);
        PlayerTestSupport.waitWithClock(() -> layout.getCurrentPosition() > 1000);

        main.userLeaving(); // the home button: the floating player gets the media
        Intent handedOver = shadowOf(app).getNextStartedService();
        assertEquals("V002", handedOver.getStringExtra("media_id"));
        ServiceController<AotPlayerService> controller = PlayerTestSupport.kept(Robolectric.buildService(AotPlayerService.class, handedOver));
        AotPlayerService service = controller.create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        waitFor(() -> !service.playerLayout.currentUrl.isEmpty());
        assertEquals(layout.currentUrl, service.playerLayout.currentUrl);
        // it starts the VOD where the app's player was (the handed resume position)
        assertTrue(handedOver.getIntExtra("position", 0) > 1000);
        assertEquals(handedOver.getIntExtra("position", 0), service.playerLayout.playerController.playerView.seekPosition);
        assertFalse(service.playerLayout.playerController.isLiveMode);
        assertTrue("the floating player fits on the screen", service.playerHolder.getLayoutParams().width < app.getResources().getDisplayMetrics().widthPixels);

        controller.withIntent(new Intent(app, AotPlayerService.class)
                .setAction("kr.co.raltalin.videoplayer.intent.action.REMOVE_SELF")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    /** A second live link while the live tab plays: the tab's player stays and plays that channel; leaving the screen releases it. */
    @Test
    public void viewModelKeepsThePlayerAndSwitchesTheChannel() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> main = PlayerTestSupport.mainController("sbsplayer://onair?channelid=S01");
        PlaybackViewModel live = main.get().getOnairViewModel();
        waitFor(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        PlayerLayout layout = live.getPlayer();

        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("sbsplayer://onair?channelid=S02")).setClass(main.get(), MainActivity.class));
        waitFor(() -> "S02".equals(layout.channelId));
        assertEquals("S02", layout.channelId);
        assertTrue(live.getPlayer() == layout);

        main.pause().stop().destroy(); // the user leaves the screen
        assertTrue(live.getPlayer() == null);
    }
}
