package kr.co.raltalin.videoplayer.player;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.player.callback.PlayerView2;
import app.player.event.PlayerApi;
import app.player2.PlayerLayout;
import app.util.Prefs;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import androidx.lifecycle.ViewModelProvider;
import app.applink.AppLinkCodePlayer;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.util.AppUtils;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import kr.co.raltalin.videoplayer.viewmodel.PlayerViewModel;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.alarm.ScheduleReceiver;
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

/**
 * The player's jobs as the app joins them: a PlayerLayout opened with a launch intent asks the
 * stand-in server, applies its answer and starts the media it named (ExoPlayer renders nothing
 * under Robolectric); the always-on-top service and the schedule alarm as the system runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private final List<String> screenCalls = new ArrayList<>();

    private PlayerLayout open(Intent intent) {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PlayerApi.init(activity, "test", "device");
        PlayerView2 screen = (PlayerView2) Proxy.newProxyInstance(PlayerView2.class.getClassLoader(),
                new Class[]{PlayerView2.class}, (proxy, method, args) -> {
                    screenCalls.add(method.getName());
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? (Object) Boolean.FALSE : type == int.class ? (Object) 0
                            : type == long.class ? (Object) 0L : type == float.class ? (Object) 0f : null;
                });
        PlayerLayout layout = new PlayerLayout(activity, intent, screen, false);
        // the screen shows it (answers reach it through its own post())
        activity.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        return layout;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    private static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The stream URL of the first media source the stand-in server gives for a live channel. */
    private static String liveStream(String channel) throws Exception {
        String answer = get("https://apis.broadcaster.example/play-api/1.0/onair/channel/" + channel + "?platform=mobileapp&protocol=hls");
        return JsonParser.parseOnAirInfo(answer).alOnAirVideoInfoList.get(0).mediaUrl;
    }

    @Test
    public void liveTabPlaysTheChannelOfTheLink() throws Exception {
        // the onair intent MainActivity hands the live tab for sbsplayer://onair?channelid=S01
        Intent onair = new Intent().setData(AppUtils.INSTANCE.buildOnairUri("S01", "", "", "", null, false, "", null));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LiveFragment live = new LiveFragment();
        Bundle args = new Bundle();
        args.putParcelable("onair_intent", onair);
        live.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, live).commitNow();
        PlaybackViewModel viewModel = new ViewModelProvider(activity).get(PlaybackViewModel.class);
        waitFor(() -> viewModel.getPlayer() != null && !viewModel.getPlayer().currentUrl.isEmpty());

        PlayerLayout layout = viewModel.getPlayer();
        assertEquals(onair.getData(), layout.launchIntent.getData());
        assertEquals("S01", layout.channelId);
        assertEquals(liveStream("S01"), layout.currentUrl);
        assertTrue(layout.playerController.isLiveMode);
        assertTrue(layout.getParent() == live.getBinding().container);
    }

    @Test
    public void vodLinkOpensThePlayerWithTheServersStream() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri link = AppUtils.INSTANCE.buildPlayerUri("V001", "vod", "", "", "", "", null, "", null);
        Intent intent = AppLinkLauncher.Companion.buildIntent(app, AppLinkCodePlayer.INSTANCE, link, null, null);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        PlayerFragment fragment = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        waitFor(() -> layout.vodInfo2 != null);

        String answer = get("https://apis.broadcaster.example/play-api/2.0/vodall/V001?platform=mobileapp&type=all");
        String expected = JsonParser.parseVodInfo(answer).vodVideoInfoList.get(0).mediaUrl;
        assertFalse(expected.isEmpty());
        assertEquals(expected, layout.currentUrl);
        assertFalse(layout.playerController.isLiveMode);
    }

    @Test
    public void vodStartsAtTheResumePosition() throws Exception {
        PlayerLayout layout = open(new Intent().putExtra("media_id", "V001").putExtra("position", 120));
        waitFor(() -> layout.vodInfo2 != null);

        assertFalse(layout.currentUrl.isEmpty());
        assertEquals(120, layout.playerController.playerView.seekPosition);
        assertFalse(layout.playerController.isLiveMode);
    }

    @Test
    public void controlsActOnThePlayer() throws Exception {
        PlayerLayout layout = open(new Intent().putExtra("media_id", "V002"));
        waitFor(() -> layout.vodInfo2 != null);

        layout.setSpeed(1.5f);
        assertEquals(1.5f, layout.getFastSpeed(), 0f);
        layout.pause();
        assertTrue(layout.isPaused());
        layout.playerController.togglePlayback();
        assertFalse(layout.isPaused());
        layout.setCaptionVisible(true);
        assertTrue(layout.getSubtitleVisibility());
    }

    @Test
    public void loginOnlyChannelShowsTheRefusal() throws Exception {
        PlayerLayout layout = open(new Intent().putExtra("channel_id", "S02"));
        waitFor(() -> layout.lastDialogMessage != null);

        Context context = layout.getContext();
        assertEquals(context.getString(R.string.popup_adult_restrict_for_information), layout.lastDialogMessage);
        assertEquals("", layout.currentUrl);
    }

    @Test
    public void aotServiceStartsInTheForegroundAndStops() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceController<AotPlayerService> controller = Robolectric.buildService(AotPlayerService.class,
                new Intent(context, AotPlayerService.class).putExtra("channel_id", "S01"));
        AotPlayerService service = controller.create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        controller.withIntent(new Intent(context, AotPlayerService.class)
                .setAction("kr.co.raltalin.videoplayer.intent.action.REMOVE_SELF")).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void scheduleAlarmPostsTheProgrammeNotification() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Prefs.setPushService(context, true);
        new ScheduleReceiver().onReceive(context, new Intent("kr.co.raltalin.videoplayer.action_fire_live_schedule")
                .putExtra("channelId", "S01").putExtra("date", "20240110060000")
                .putExtra("programTitle", "Morning Story").putExtra("is24TvChannel", false));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());

        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Morning Story", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void viewModelKeepsThePlayerAndSwitchesTheChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PlayerApi.init(activity, "test", "device");
        PlayerViewModel viewModel = new PlayerViewModel((Application) RuntimeEnvironment.getApplication());

        PlayerLayout layout = viewModel.createPlayer(activity, new Intent().putExtra("channel_id", "S01"));
        activity.addContentView(layout, new ViewGroup.LayoutParams(-1, -1));
        waitFor(() -> layout.onAirInfo != null);
        assertTrue(viewModel.createPlayer(activity, null) == layout);
        assertFalse(layout.currentUrl.isEmpty());

        viewModel.playChannel("S03");
        assertEquals("S03", layout.channelId);
        viewModel.release(true);
        assertTrue(viewModel.getPlayer() == null);
    }
}
