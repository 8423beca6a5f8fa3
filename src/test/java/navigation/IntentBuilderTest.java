package navigation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import bf.UrlUtil;

/**
 * The luvstar screens open each other through built links that the router must recognise as their
 * actions (bf.UrlUtil.AuthAction), carrying the ids the screens read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IntentBuilderTest {

    private static UrlUtil.AuthAction actionOf(Intent intent) {
        return UrlUtil.AuthAction.fromUri(intent.getData());
    }

    // MissionActivity opens the camera, the collection and the mission map by host.
    @Test
    public void luvstarHostsAreTheirActions() {
        IntentBuilder.Params camera = new IntentBuilder.Params();
        camera.host = "internalcamera";
        camera.eventId = "E1";
        camera.programId = "P1";
        Intent intent = IntentBuilder.build(camera);
        assertEquals(UrlUtil.AuthAction.LUVSTAR_CAMERA_INTERNAL, actionOf(intent));
        // CameraActivity tells its internal start by the last path segment.
        assertEquals("internalcamera", intent.getData().getLastPathSegment());
        assertEquals("E1", intent.getData().getQueryParameter("eventid"));
        assertEquals("P1", intent.getData().getQueryParameter("programid"));

        IntentBuilder.Params collection = new IntentBuilder.Params();
        collection.host = "collection";
        assertEquals(UrlUtil.AuthAction.LUVSTAR_COLLECTIONS, actionOf(IntentBuilder.build(collection)));
        IntentBuilder.Params map = new IntentBuilder.Params();
        map.host = "missionmap";
        assertEquals(UrlUtil.AuthAction.LUVSTAR_MISSION_MAP, actionOf(IntentBuilder.build(map)));
    }

    // The mission popup asks for the check (terms) first, then the camera or discovery.
    @Test
    public void builderRedirectsAreTheirActions() {
        IntentBuilder.Builder check = new IntentBuilder.Builder();
        check.redirect = "check";
        check.type = "star";
        assertEquals(UrlUtil.AuthAction.LUVSTAR_CHECK, actionOf(IntentBuilder.build(check)));

        IntentBuilder.Builder discovery = new IntentBuilder.Builder();
        discovery.redirect = "discovery";
        discovery.hotstar = "S1";
        discovery.force = true;
        Intent intent = IntentBuilder.build(discovery);
        assertEquals(UrlUtil.AuthAction.LUVSTAR_DISCOVERY, actionOf(intent));
        assertEquals("S1", intent.getData().getQueryParameter("personid"));

        // A logged-out user is sent to the login link instead.
        Intent login = IntentBuilder.build(new IntentBuilder.Builder().setLoginRequired(true));
        assertEquals(UrlUtil.AuthAction.LOG_IN, actionOf(login));
    }

    // An action link (banner, intro ad) is opened as it is, not as a luvstar link.
    @Test
    public void actionLinksStayAsGiven() {
        IntentBuilder.Params ad = new IntentBuilder.Params();
        ad.source = "interstitial";
        ad.actionUrl = "siapp://webview?targeturl=https%3A%2F%2Fwww.example%2F";
        Intent intent = IntentBuilder.build(ad);
        assertEquals(Uri.parse(ad.actionUrl), intent.getData());
        assertEquals("interstitial", intent.getStringExtra("source"));

        Intent banner = IntentBuilder.build(new IntentBuilder.IntentParams(2, 1, null, null, "https://www.example/a", null, true, null, null));
        assertEquals("https://www.example/a", banner.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, banner.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
