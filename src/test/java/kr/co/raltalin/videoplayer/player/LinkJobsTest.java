package kr.co.raltalin.videoplayer.player;

import androidx.fragment.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;

import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.startMain;
import static kr.co.raltalin.videoplayer.player.PlayerTestSupport.waitFor;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Links that the main screen routes whose screens had no test from their link. */
@RunWith(RobolectricTestRunner.class)
public class LinkJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The My tab's link: its page (MyZone) loads in the tab, not in another screen opened over it. */
    @Test
    public void myTabLinkLoadsItsPageInTheTab() throws Exception {
        MainActivity main = startMain("siapp://home?tab=my");
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        waitFor(() -> tab.getChildFragmentManager().findFragmentByTag("my") != null);
        BaseWebFragment page = (BaseWebFragment) tab.getChildFragmentManager().findFragmentByTag("my");
        waitFor(() -> page.getWebView() != null && page.getWebView().getUrl() != null);
        String url = String.valueOf(page.getWebView().getUrl());
        assertTrue(url, url.startsWith("https://www.myzone.example/m/app/myzone?suuid="));
        assertNull("nothing over the tab", main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub));
    }
}
