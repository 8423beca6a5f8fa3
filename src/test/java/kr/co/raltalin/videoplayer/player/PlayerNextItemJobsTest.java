package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.player2.PlayerLayout;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.data.JsonParser;
import kr.co.raltalin.videoplayer.player.data.PlayerListItem;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.get;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitWithClock;

/**
 * The player's content list: a VOD's answer names its related list ("relate"), whose items become the
 * queue; at the end of the content, with auto-play on (the player's setting), the next item plays.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerNextItemJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    private static String vodall(String media) throws Exception {
        return get("https://apis.broadcaster.example/play-api/2.0/vodall/" + media + "?platform=mobileapp&type=all");
    }

    /** The player screen a VOD link opens, as the splash hands the link on (process start as AppStart does it). */
    private static PlayerFragment openVod(String media) throws Exception {
        MainActivity main = startMain("sbsplayer://vod?mediaid=" + media + "&type=vod");
        waitWithClock(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        return (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
    }

    @Test
    public void vodPlayedToItsEndGoesOnToTheNextItemOfItsRelatedList() throws Exception {
        List<PlayerListItem> related = JsonParser.parsePlayerListInfo(get(JsonParser.parseVodInfo(vodall("V001")).relate));
        String next = related.get(1).mediaId; // its program's episodes, oldest first: V001's next one follows it
        PlayerLayout layout = openVod("V001").getPlayerViewModel().getPlayer();

        waitWithClock(() -> layout.playerListItems.size() == related.size());
        assertEquals(related.size(), layout.playerListItems.size());
        assertEquals(next, layout.playerListItems.get(1).mediaId);
        assertTrue(layout.currentUrl.contains("/media/V001.m3u8"));
        // the options panel lays out the picture's fill, and auto-play stays as it was set
        layout.playerController.settingsButton.performClick();

        // the content ends (its stand-in stream is 6 s): the next item's answer is asked and its stream prepared
        waitWithClock(() -> layout.currentUrl.contains("/media/" + next + ".m3u8"));
        assertEquals(JsonParser.parseVodInfo(vodall(next)).vodVideoInfoList.get(0).mediaUrl, layout.currentUrl);
        assertEquals(next, layout.contentId);
        assertEquals(1, layout.currentIndex);
    }

    @Test
    public void withAutoPlayOffTheEndedVodDoesNotGoOn() throws Exception {
        PlayerFragment fragment = openVod("V001");
        PlayerLayout layout = fragment.getPlayerViewModel().getPlayer();
        PlayerTestSupport.waitFor(() -> !layout.playerListItems.isEmpty());
        assertFalse(layout.playerListItems.isEmpty());
        // the auto-play toggle of the episode list's header, under the player: it shows off
        androidx.recyclerview.widget.RecyclerView episodes = fragment.getView().findViewById(R.id.recyclerView);
        assertTrue(header(episodes).rootLayout.isShown());
        header(episodes).rootLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(fragment.getPlayerViewModel().isAutoPlayOn());
        assertEquals(R.drawable.ico_auto_play_off, org.robolectric.Shadows.shadowOf(header(episodes).iconImage.getDrawable()).getCreatedFromResId());

        waitWithClock(layout::isEnded);
        assertTrue(layout.isEnded());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("V001", layout.contentId);
        assertTrue(layout.currentUrl.contains("/media/V001.m3u8"));
        // the player stays on the main screen at its end (its ending panel), not closed
        assertTrue("the ended player's screen stays", fragment.isAdded() && fragment == fragment.requireActivity().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player));
    }

    /** The next item playing when the system makes the main screen anew (the system's dark mode changed): the player made anew plays that item, not the first. */
    @Test
    public void theNextItemPlaysOnWhenTheScreenIsMadeAgain() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V001&type=vod");
        waitWithClock(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerLayout layout = ((PlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player)).getPlayerViewModel().getPlayer();
        waitWithClock(() -> layout.currentIndex == 1 && layout.currentUrl.contains("/media/" + layout.contentId + ".m3u8")); // V001 ends, the next item plays
        String next = layout.contentId;
        controller.recreate();
        PlayerLayout made = ((PlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player)).getPlayerViewModel().getPlayer();
        waitWithClock(() -> !made.currentUrl.isEmpty());
        assertTrue(made.currentUrl, made.currentUrl.contains("/media/" + next + ".m3u8")); // before: V001 again
    }

    private static databinding.SortHeaderBinding header(androidx.recyclerview.widget.RecyclerView list) {
        return (databinding.SortHeaderBinding) list.getChildAt(0).getTag(R.id.dataBinding);
    }
}
