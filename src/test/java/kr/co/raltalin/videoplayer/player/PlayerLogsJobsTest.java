package kr.co.raltalin.videoplayer.player;

import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import analytics.tracking.EventTracker;
import app.player.callback.PlayerView2;
import app.player2.PlayerLayout;
import kr.co.raltalin.eventanalytics.model.Service;
import kr.co.raltalin.eventanalytics.model.ServiceEngagementCondition;
import kr.co.raltalin.videoplayer.HostPlayServices;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;

/**
 * The player's logs as the app sends them to the stand-in server's log hosts: a player link's
 * execution log, the marketing play log and the recommend log of the media that starts, and the see
 * log of the playing VOD source every cycle of the media answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerLogsJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The log calls to a path that match, waiting up to 15 s for the first. */
    private static List<String> logs(String path, Predicate<String> match) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        List<String> found;
        while ((found = StubServer.start().logs().stream().filter(l -> l.contains(path) && match.test(l)).collect(Collectors.toList())).isEmpty()
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return found;
    }

    @Test
    public void vodLinkSendsTheExecutionPlayAndRecommendLogs() throws Exception {
        long executions = StubServer.start().logs().stream().filter(l -> l.contains("app.executionlog")).count();
        startMain("sbsplayer://vod?mediaid=V001&type=vod");

        List<String> play = logs("log.cloud.example/app.playlog", l -> l.contains("\"contentid\":\"V001\""));
        assertEquals(1, play.size());
        assertTrue(play.get(0), play.get(0).contains("\"programid\":\"P001\"") && play.get(0).contains("\"ctype\":\"VD\"")
                && play.get(0).contains("\"ltype\":\"SR\""));
        List<String> recommend = logs("log.broadcaster.example/contentview.playlog", l -> l.contains("\"clipid\":\"V001\""));
        assertEquals(1, recommend.size());
        assertTrue(recommend.get(0), recommend.get(0).contains("\"programid\":\"P001\"") && recommend.get(0).contains("\"vodtype\":\"F\""));
        // the link that started the player: a web (WP) start of a VOD
        waitFor(() -> StubServer.start().logs().stream().filter(l -> l.contains("app.executionlog")).count() > executions);
        List<String> execution = logs("log.cloud.example/app.executionlog", l -> true);
        assertEquals(executions + 1, execution.size()); // (the other tests' player links send theirs)
        String last = execution.get(execution.size() - 1);
        assertTrue(last, last.contains("\"ltype\":\"WP\"") && last.contains("\"lparam\":\"VD\""));
    }

    @Test
    public void playAndRecommendLogsSendTheirRecordAsTheJsonFieldOfOneObject() throws Exception {
        startMain("sbsplayer://vod?mediaid=V002&type=vod");

        // each call is kept as "METHOD host/path {query} body"; the body is {"json": the record}
        String play = logs("app.playlog", l -> l.contains("\"contentid\":\"V002\"")).get(0);
        assertEquals("V002", JsonParser.parseString(play.split(" ", 4)[3]).getAsJsonObject().getAsJsonObject("json").get("contentid").getAsString());
        String recommend = logs("contentview.playlog", l -> l.contains("\"clipid\":\"V002\"")).get(0);
        assertEquals("V002", JsonParser.parseString(recommend.split(" ", 4)[3]).getAsJsonObject().getAsJsonObject("json").get("clipid").getAsString());
    }

    @Test
    public void screenViewEventsCarryTheDeviceAndTheNewsPageItsUuid() throws Exception {
        MainActivity main = startMain("siapp://home?tab=news");
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("news") != null);
        WebView page = ((BaseWebFragment) tab.getChildFragmentManager().findFragmentByTag("news")).getWebView();
        waitFor(() -> page.getUrl() != null);
        String suuid = Uri.parse(page.getUrl()).getQueryParameter("suuid");
        assertFalse("the news page carries the device's uuid", suuid.isEmpty());

        Application app = RuntimeEnvironment.getApplication();
        DisplayMetrics screen = app.getResources().getDisplayMetrics();
        List<String> device = List.of("\"uuid\":\"" + suuid + "\"", "\"adid\":\"" + HostPlayServices.AdvertisingId.ID + "\"",
                "\"pkg\":\"" + app.getPackageName() + "\"", "\"apv\":\"3.18.0\"",
                "\"lc\":\"" + app.getResources().getConfiguration().getLocales().get(0).getLanguage() + "\"",
                "\"sw\":" + screen.widthPixels + ",", "\"sh\":" + screen.heightPixels + ",",
                "\"tc\":1,\"tcd\":1,\"tcw\":1,\"tcm\":1,"); // the first start's counts: in all, today, this week, this month
        assertFalse("the news screen's view carries the device's ids, package, version, language, screen and counts",
                logs("log.analytics.example/event.log", l -> l.contains("\"ev\":\"SV\"") && device.stream().allMatch(l::contains)).isEmpty());
    }

    @Test
    public void aSecondStartOnTheSameDayCountsAgainTodayThisWeekAndThisMonth() throws Exception {
        // the app's start counted one use; the app starts again the same day, as SBSApplication does
        EventTracker.INSTANCE.configure(RuntimeEnvironment.getApplication(), Service.SBS, new ServiceEngagementCondition());
        startMain("siapp://home?tab=news");
        assertFalse("the screen's view carries two uses in all, today, this week and this month",
                logs("log.analytics.example/event.log", l -> l.contains("\"ev\":\"SV\"") && l.contains("\"tc\":2,\"tcd\":2,\"tcw\":2,\"tcm\":2,")).isEmpty());
    }

    @Test
    public void liveLinkLogsCarryTheChannelAndItsCategory() throws Exception {
        startMain("sbsplayer://onair?channelid=S01");

        // (a VOD's logs name its channel too: the on-air ones are picked by their type)
        assertFalse(logs("app.playlog", l -> l.contains("\"channelid\":\"S01\"") && l.contains("\"ctype\":\"OA\"")).isEmpty());
        List<String> recommend = logs("contentview.playlog", l -> l.contains("\"channelid\":\"S01\"") && l.contains("\"vodtype\":\"O\""));
        assertTrue(recommend.get(0), recommend.get(0).contains("\"servicecategory\":\"CA01\""));
        // the link that started the player: a web (WP) start of the on-air (OA)
        List<String> execution = logs("app.executionlog", l -> l.contains("\"lparam\":\"OA\""));
        assertEquals(1, execution.size());
        assertTrue(execution.get(0), execution.get(0).contains("\"ltype\":\"WP\""));
    }

    @Test
    public void vodSendsItsSeeLogEveryCycleUntilReleased() throws Exception {
        // the VOD plays past its first cycle (a 6 s stream ends first, and an ended VOD's player closes or plays the next item)
        StubServer.start().setStreamSeconds(120);
        org.robolectric.android.controller.ActivityController<MainActivity> main = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V002&type=vod");
        kr.co.raltalin.videoplayer.ui.player.PlayerFragment fragment = PlayerTestSupport.playerScreen(main.get());
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        assertFalse(layout.currentUrl.isEmpty());

        // cycle_sec of the answer's source: 30 s, from the content's start, which arms the see log
        // (the player's URL may be that of its loads before the content, such as the ad request's)
        // (a retry of the stream, e.g. after a stall on a loaded machine, arms it again: the cycle counts from the last arm)
        waitFor(() -> layout.seeLogTask != null);
        Runnable armed;
        do {
            do {
                armed = layout.seeLogTask;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
            } while (armed != layout.seeLogTask);
            assertTrue(StubServer.start().logs().stream().noneMatch(l -> l.contains("see.log")));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        } while (armed != layout.seeLogTask);
        List<String> see = logs("log.broadcaster.example/see.log", l -> true);
        assertEquals(1, see.size());
        assertTrue(see.get(0), see.get(0).contains("mediaid=V002") && see.get(0).contains("pmNowTime=") && see.get(0).contains("pmAllTime="));

        main.pause().stop().destroy(); // the user leaves the screen: its player is released
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(1000);
        assertEquals(1, StubServer.start().logs().stream().filter(l -> l.contains("see.log")).count());
    }
}
