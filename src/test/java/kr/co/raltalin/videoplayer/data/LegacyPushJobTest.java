package kr.co.raltalin.videoplayer.data;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.Prefs;
import bf.AuthEvent;
import bf.UrlUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.fcm.SbsFcmService;
import kr.co.raltalin.videoplayer.old.OldJobsTest;
import kr.co.raltalin.videoplayer.pages.MyVodPage;
import kr.co.raltalin.videoplayer.pages.IntroNewPage;
import kr.co.raltalin.videoplayer.push.IntentDelegateActivity;
import kr.co.raltalin.videoplayer.push.PushActivityLaunchReceiver;
import kr.co.raltalin.videoplayer.push.PushService;
import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity;
import kr.co.raltalin.videoplayer.HostPlayServices;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import router.AuthResultRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older push path: the push service's notification, its tap through the push-click receiver
 * to the older intro, the delegate and router that open the push's link (the older my-VOD page),
 * and the push history of this device.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushJobTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void tappedPushReachesTheOlderIntroWithItsBundle() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, true);
        Bundle data = new Bundle();
        data.putString("message", "{\"text\":\"Event\",\"body\":\"Join now\",\"data\":[\"commonpromotion\",\"main\",\"E7\",\"\",\"siapp://luvstar?redirect=check\"]}");
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(data));
        waitFor(() -> receipt("received", "E7"));
        assertTrue("the push's receipt, for this device's advertising id", receipt("received", "E7"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent click = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("kr.co.raltalin.videoplayer.action.PUSH_CLICK", click.getAction());

        new PushActivityLaunchReceiver().onReceive(app, click);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroNewPage.class.getName(), started.getComponent().getClassName());
        Bundle inner = started.getBundleExtra("inner_bundle");
        assertNotNull(inner);
        assertEquals("commonpromotion", inner.getString("KEY_PUSH_TYPE"));
        assertEquals("E7", inner.getString("KEY_PUSH_ID"));
        waitFor(() -> receipt("click", "E7"));
        assertTrue("the promotion's click", receipt("click", "E7"));
    }

    /** Whether the stand-in got this push's receipt of that type. */
    private static boolean receipt(String type, String pushId) {
        return StubServer.start().logs().stream().anyMatch(log -> log.contains("/push/status")
                && log.contains("\"type\":\"" + type + "\",\"id\":\"" + pushId + "\",\"ad_id\":\"" + HostPlayServices.AdvertisingId.ID));
    }

    @Test
    public void routerOpensThePushHistoryForItsAction() {
        Application app = RuntimeEnvironment.getApplication();
        List<AuthEvent> events = new ArrayList<>();
        List<Intent> targets = new ArrayList<>();

        AuthResultRouter.route(app, new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.AuthAction.PUSH_RESULT.url)), null, (event, intent) -> {
            events.add(event);
            targets.add(intent);
        });

        assertEquals(UrlUtil.AuthAction.PUSH_RESULT, events.get(0));
        assertEquals(PushHistoryActivity.class.getName(), targets.get(0).getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds or ~5 s have passed. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** The texts of the list's rows as the screen shows them. */
    private static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        }
        return rows;
    }

    @Test
    public void pushHistoryListsThePushesThisDeviceAgreedTo() throws Exception {
        // FCM hands the install its token; the app registers it with the device's advertising id
        Robolectric.setupService(SbsFcmService.class).onNewToken("history-token");
        waitFor(() -> StubServer.start().pushToken("history-token") != null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.AuthAction.PUSH_RESULT.url));
        PushHistoryActivity activity = Robolectric.buildActivity(PushHistoryActivity.class, link).setup().get();
        RecyclerView list = activity.findViewById(R.id.push_history_list_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // event notices are on, service notices need a login: the two event pushes, newest first
        assertEquals(List.of("Badge week: collect badges", "Morning Story 3 is out"), rows(list));
    }

    /** The older push service's new token reaches the push server (its /1.0/push/token) with this device's advertising id. */
    @Test
    public void olderPushServiceRegistersItsNewToken() throws Exception {
        Robolectric.setupService(PushService.class).onNewToken("older-token");
        waitFor(() -> StubServer.start().pushToken("older-token") != null);
        assertNotNull(StubServer.start().pushToken("older-token"));
        assertEquals("android", StubServer.start().pushToken("older-token").get("platform").getAsString());
        assertTrue(StubServer.start().pushToken("older-token").get("ad_id").getAsString().length() > 0);
    }

    @Test
    public void pushLinkToTheSavedVodsOpensTheOlderMyVodPage() throws Exception {
        OldJobsTest.login();
        Bundle inner = new Bundle();
        inner.putString("KEY_PUSH_TYPE", "service");
        inner.putString("KEY_PUSH_LINK", UrlUtil.AuthAction.MY_VOD_FORCED.url);
        IntentDelegateActivity delegate = Robolectric.buildActivity(IntentDelegateActivity.class,
                new Intent().putExtra("inner_bundle", inner)).setup().get();
        Intent opened = shadowOf(delegate).getNextStartedActivity();
        assertEquals(MyVodPage.class.getName(), opened.getComponent().getClassName());

        MyVodPage page = Robolectric.buildActivity(MyVodPage.class, opened).setup().get();
        waitFor(() -> page.vodList.getAdapter() != null);
        assertEquals(List.of("Morning Story 1\n2024-01-09 21:00:00", "Night Talk 1\n2024-01-08 23:00:00"), rows(page.vodList));
    }

    @Test
    public void delegateActivityOpensThePushLinkAndCloses() {
        Bundle inner = new Bundle();
        inner.putString("KEY_PUSH_TYPE", "program");
        inner.putString("KEY_PUSH_LINK", "siapp://program?id=P100");
        IntentDelegateActivity delegate = Robolectric.buildActivity(IntentDelegateActivity.class,
                new Intent().putExtra("inner_bundle", inner)).setup().get();

        Intent opened = shadowOf(delegate).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("siapp://program?id=P100", opened.getDataString());
        assertEquals(delegate.getPackageName(), opened.getPackage());
        assertTrue(delegate.isFinishing());
    }
}
