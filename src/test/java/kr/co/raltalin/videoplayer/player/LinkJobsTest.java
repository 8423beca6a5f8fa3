package kr.co.raltalin.videoplayer.player;

import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment;
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment;
import kr.co.raltalin.videoplayer.ui.my.ProgramsAdapter;
import kr.co.raltalin.videoplayer.ui.web.PlainWebFragment;
import kr.co.raltalin.videoplayer.ui.web.SearchWebFragment;
import kr.co.raltalin.videoplayer.ui.tutorial.TutorialFragment;
import kr.co.raltalin.videoplayer.WebActivity;

import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.get;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.login;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.pageOverTabs;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Links that the main screen routes whose screens had no test from their link. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    @After
    public void logout() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The search link: the search screen over the main screen loads the search page for the link's words. */
    @Test
    public void searchLinkOpensTheSearchPageForItsWords() throws Exception {
        MainActivity main = startMain("siapp://search?q=news");
        assertEquals("https://www.broadcaster.example/m/app/search?q=news", pageOverTabs(main, SearchWebFragment.class));
    }

    /** The tab link (siapp://main/tab?id=): the main screen shows the tab of that index. */
    @Test
    public void tabLinkShowsTheTabOfItsIndex() throws Exception {
        MainActivity main = startMain("siapp://main/tab?id=3");
        waitFor(() -> main.binding.navigationBar.getSelectedIndex() == 3);
        assertEquals("the news tab", 3, main.binding.navigationBar.getSelectedIndex());
    }

    /** The help link (siapp://qa): the page of its url over the main screen. */
    @Test
    public void helpLinkLoadsItsPageOverTheMainScreen() throws Exception {
        MainActivity main = startMain("siapp://qa?title=Help&url=" + Uri.encode("https://m.broadcaster.example/cs/faq.do"));
        assertEquals("https://m.broadcaster.example/cs/faq.do", pageOverTabs(main, PlainWebFragment.class));
    }

    /** The join and my-zone links: each opens its page as a web screen of its own. */
    @Test
    public void joinAndMyZoneLinksOpenTheirWebScreens() throws Exception {
        for (String link : new String[]{"siapp://join?targeturl=" + Uri.encode("https://join.example/join/join.do"),
                "siapp://myzone?title=Zone&targeturl=" + Uri.encode("https://www.myzone.example/m/app/myzone")}) {
            MainActivity main = startMain(link);
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            android.content.Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(link, WebActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(link, started.getData().toString());
        }
    }

    /** The tutorial link: the tutorial over the main screen; its last page's start button closes it, and the main screen stays. */
    @Test
    public void tutorialLinkShowsTheTutorialOverTheMainScreen() throws Exception {
        MainActivity main = startMain("siapp://tutorial");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof TutorialFragment);
        databinding.AbstractPagerBinding pages = ((TutorialFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).getBinding();
        for (int i = 0; i < 6; i++) {
            pages.getRoot().findViewById(R.id.binding_3).performClick(); // next
            waitFor(() -> true);
        }
        assertEquals("the last page", View.VISIBLE, pages.bottomLayout.getVisibility());
        pages.titleView.performClick(); // start
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) == null);
        assertEquals(null, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub));
        assertTrue("the main screen stays", !main.isFinishing());
    }

    /** The live page's program-like link, logged in: the live tab sends the like, and the program's count grows. */
    @Test
    public void programLikeLinkLikesTheProgram() throws Exception {
        login("tester", "test1234");
        String likes = "https://api.example/play-api/2.0/program/likecount/P001";
        int before = com.google.gson.JsonParser.parseString(get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt();
        startMain("siapp://program_like?programid=P001");
        waitFor(() -> {
            try {
                return com.google.gson.JsonParser.parseString(get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt() > before;
            } catch (Exception e) {
                return false;
            }
        });
        assertEquals(before + 1, com.google.gson.JsonParser.parseString(get(likes)).getAsJsonObject().getAsJsonObject("P001").get("likecount").getAsInt());
    }

    /** The talk link (siapp://zenvitix?url=): the talk panel opens at the main screen's foot with the link's page. */
    @Test
    public void talkLinkOpensTheTalkPanelWithItsPage() throws Exception {
        MainActivity main = startMain("siapp://zenvitix?url=" + Uri.encode("https://talk.example/room/1"));
        waitFor(() -> main.binding.frameSix.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.binding.frameSix.getVisibility());
        android.webkit.WebView talk = find(main.binding.frameSix, android.webkit.WebView.class);
        assertEquals("https://talk.example/room/1", talk == null ? null : shadowOf(talk).getLastLoadedUrl());
    }

    /** A web address given to the main screen: its page over the main screen. */
    @Test
    public void webAddressLinkLoadsThePageOverTheMainScreen() throws Exception {
        MainActivity main = startMain("https://www.broadcaster.example/event/1");
        assertEquals("https://www.broadcaster.example/event/1", pageOverTabs(main, PlainWebFragment.class));
    }

    /** The program page link of the web pages' form (siapp://home/content/view): the program home over the main screen, with its feed. */
    @Test
    public void homeContentViewLinkOpensTheProgramHome() throws Exception {
        MainActivity main = startMain("siapp://home/content/view?programid=P001&title=Morning%20Story");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof ProgramHomeFragment);
        Fragment program = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        assertTrue("the program home over the main screen", program instanceof ProgramHomeFragment);
        assertEquals("P001", program.requireArguments().getString("programID"));
        waitFor(() -> find(program.requireView(), RecyclerView.class) != null && find(program.requireView(), RecyclerView.class).getAdapter() != null
                && find(program.requireView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        assertTrue("the program's feed", find(program.requireView(), RecyclerView.class).getAdapter().getItemCount() > 0);
    }

    /** The AllVOD link on its own (siapp://allvod): the main screen shows its AllVOD tab. */
    @Test
    public void allVodLinkShowsTheAllVodTab() throws Exception {
        MainActivity main = startMain("siapp://allvod");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllVodFragment);
        assertEquals("the AllVOD tab", 2, main.binding.navigationBar.getSelectedIndex());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AllVodFragment);
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
