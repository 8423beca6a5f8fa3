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
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;
import java.io.InputStream;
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
        return new PlayerLayout(activity, intent, screen, false);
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

    @Test
    public void liveChannelPlaysTheStreamTheServerGave() throws Exception {
        PlayerLayout layout = open(new Intent().putExtra("channel_id", "S01"));
        waitFor(() -> layout.onAirInfo != null);

        String answer = get("https://apis.broadcaster.example/play-api/1.0/onair/channel/S01?platform=mobileapp&protocol=hls");
        String expected = JsonParser.parseOnAirInfo(answer).alOnAirVideoInfoList.get(0).mediaUrl;
        assertFalse(expected.isEmpty());
        assertEquals(expected, layout.currentUrl);
        assertTrue(layout.playerController.isLiveMode);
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
    public void scheduleAlarmPostsTheProgrammeNotification() {
        Context context = RuntimeEnvironment.getApplication();
        Prefs.setPushService(context, true);
        new ScheduleReceiver().onReceive(context, new Intent("kr.co.raltalin.videoplayer.action_fire_live_schedule")
                .putExtra("channelId", "S01").putExtra("date", "20240110060000")
                .putExtra("programTitle", "Morning Story").putExtra("is24TvChannel", false));
        ShadowLooper.idleMainLooper();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void viewModelKeepsThePlayerAndSwitchesTheChannel() throws Exception {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        PlayerApi.init(activity, "test", "device");
        PlayerViewModel viewModel = new PlayerViewModel((Application) RuntimeEnvironment.getApplication());

        PlayerLayout layout = viewModel.createPlayer(activity, new Intent().putExtra("channel_id", "S01"));
        waitFor(() -> layout.onAirInfo != null);
        assertTrue(viewModel.createPlayer(activity, null) == layout);
        assertFalse(layout.currentUrl.isEmpty());

        viewModel.playChannel("S03");
        assertEquals("S03", layout.channelId);
        viewModel.release(true);
        assertTrue(viewModel.getPlayer() == null);
    }

    /** Reads the bytes from a position on, as a data source would after a seek. */
    private static DefaultExtractorInput inputAt(byte[] data, long position) {
        int[] next = {(int) position};
        DataReader reader = (buffer, offset, length) -> {
            if (next[0] >= data.length) return C.RESULT_END_OF_INPUT;
            int count = Math.min(length, data.length - next[0]);
            System.arraycopy(data, next[0], buffer, offset, count);
            next[0] += count;
            return count;
        };
        return new DefaultExtractorInput(reader, position, data.length);
    }

    /** The filler clip the ad view plays (res/raw/mid5.mp4) is a real MP4 with one PCM audio track. */
    @Test
    public void bundledFillerClipIsAPlayableMp4() throws Exception {
        byte[] data;
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(R.raw.mid5)) {
            data = in.readAllBytes();
        }
        Mp4Extractor extractor = new Mp4Extractor();
        assertTrue(extractor.sniff(inputAt(data, 0)));

        List<Format> formats = new ArrayList<>();
        int[] sampleBytes = new int[1];
        extractor.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                return new TrackOutput() {
                    @Override
                    public void format(Format format) {
                        formats.add(format);
                    }

                    @Override
                    public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws java.io.IOException {
                        int read = input.read(new byte[length], 0, length);
                        if (read > 0) sampleBytes[0] += read;
                        return read;
                    }

                    @Override
                    public void sampleData(ParsableByteArray bytes, int length, int sampleDataPart) {
                        bytes.skipBytes(length);
                        sampleBytes[0] += length;
                    }

                    @Override
                    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
                    }
                };
            }

            @Override
            public void endTracks() {
            }

            @Override
            public void seekMap(SeekMap seekMap) {
            }
        });
        DefaultExtractorInput input = inputAt(data, 0);
        PositionHolder seek = new PositionHolder();
        int result;
        do {
            result = extractor.read(input, seek);
            if (result == Extractor.RESULT_SEEK) input = inputAt(data, seek.position);
        } while (result != Extractor.RESULT_END_OF_INPUT);

        assertEquals(1, formats.size());
        assertEquals("audio/raw", formats.get(0).sampleMimeType);
        assertEquals(8000, formats.get(0).sampleRate);
        assertEquals(4000, sampleBytes[0]);
    }
}
