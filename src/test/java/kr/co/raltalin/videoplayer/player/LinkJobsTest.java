package kr.co.raltalin.videoplayer.player;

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
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment;
import kr.co.raltalin.videoplayer.ui.my.ProgramsAdapter;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.web.SearchWebFragment;

import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.login;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Links that the main screen routes whose screens had no test from their link. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void logout() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    /** The my-programs link, logged in: the screen over the main screen lists the tester's subscriptions from the server. */
    @Test
    public void myProgramsLinkListsTheUsersSubscriptions() throws Exception {
        login("tester", "test1234");
        MainActivity main = startMain("siapp://myprogram");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof MyProgramFragment);
        RecyclerView list = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub).requireView().findViewById(R.id.content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        ProgramsAdapter programs = (ProgramsAdapter) list.getAdapter();
        assertEquals("the genre rows, then P002", 3, programs.getItemCount());
        assertEquals("P002", programs.getCurrentList().get(2).getProgramid());
    }

    /** The search link: the search screen over the main screen loads the search page for the link's words. */
    @Test
    public void searchLinkOpensTheSearchPageForItsWords() throws Exception {
        MainActivity main = startMain("siapp://search?q=news");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof SearchWebFragment);
        BaseWebFragment search = (BaseWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        waitFor(() -> search.getWebView() != null && search.getWebView().getUrl() != null);
        assertEquals("https://www.broadcaster.example/m/app/search?q=news", search.getWebView().getUrl());
    }
}
