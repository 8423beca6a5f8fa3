package kr.co.raltalin.videoplayer.data;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.PrefsHelper;
import kr.co.raltalin.videoplayer.event.EventParticipationActivity;
import kr.co.raltalin.videoplayer.event.PromotionManager;
import kr.co.raltalin.videoplayer.network.datatype.common.Promotion;
import kr.co.raltalin.videoplayer.participation.ParticipationPage;
import kr.co.raltalin.videoplayer.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Event participation: the banner list page loads its list from the link's listdataurl, and the
 * event popup opens the promotion's page with this device's id and the event's id.
 */
@RunWith(RobolectricTestRunner.class)
public class ParticipationJobTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void bannerListShowsTheBannersOfThisPlatform() throws Exception {
        String list = "https://static.cloud.example/app/tv/v3/mockup/v1/participation/participation.json";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://participation?title=Events&listdataurl=" + Uri.encode(list)));
        ParticipationPage page = Robolectric.buildActivity(ParticipationPage.class, link).setup().get();
        for (int i = 0; i < 100 && page.recyclerView.getAdapter() == null && page.noContentLayout.getVisibility() != View.VISIBLE; i++) {
            idle(1);
        }

        assertNotNull(page.recyclerView.getAdapter());
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void eventPopupOpensThePromotionPageWithDeviceAndEventIds() throws Exception {
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
        PrefsHelper.putString("uuid", "U1");
        Promotion promotion = new Promotion();
        promotion.id = "E7";
        promotion.link_url = "https://event.example/apply?uuid=&event_id=&a=1";
        PromotionManager.promotion = promotion;

        EventParticipationActivity popup = Robolectric.buildActivity(EventParticipationActivity.class).setup().get();
        for (int i = 0; i < 100 && popup.webController == null; i++) {
            idle(1);
        }

        assertNotNull(popup.webController);
        assertEquals("https://event.example/apply?uuid=U1&event_id=E7&a=1", shadowOf(popup.webController.webView).getLastLoadedUrl());
    }
}
