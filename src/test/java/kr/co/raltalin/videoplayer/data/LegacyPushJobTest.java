package kr.co.raltalin.videoplayer.data;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.util.Prefs;
import bf.AuthEvent;
import bf.UrlUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.pages.IntroNewPage;
import kr.co.raltalin.videoplayer.push.IntentDelegateActivity;
import kr.co.raltalin.videoplayer.push.PushActivityLaunchReceiver;
import kr.co.raltalin.videoplayer.push.PushService;
import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity;
import router.AuthResultRouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older push path: the push service's notification, its tap through the push-click receiver
 * to the older intro, the delegate and router that open the push's link, and the push history.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyPushJobTest {

    @Test
    public void tappedPushReachesTheOlderIntroWithItsBundle() {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, true);
        Bundle data = new Bundle();
        data.putString("message", "{\"text\":\"Event\",\"body\":\"Join now\",\"data\":[\"commonpromotion\",\"main\",\"E7\",\"\",\"siapp://luvstar?redirect=check\"]}");
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(data));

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

    @Test
    public void pushHistoryWithoutAdvertisingIdShowsTheNetworkError() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtil.AuthAction.PUSH_RESULT.url));
        PushHistoryActivity activity = Robolectric.buildActivity(PushHistoryActivity.class, link).setup().get();
        TextView message = activity.findViewById(R.id.error_with_icon_title);
        for (int i = 0; i < 100 && message.getText().length() == 0; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // this device has no advertising id, so the list can't be asked for
        assertEquals(activity.getString(R.string.popup_message_network_error), message.getText().toString());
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
