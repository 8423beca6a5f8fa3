package kr.co.raltalin.videoplayer.data;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

import app.util.Prefs;
import kr.co.raltalin.videoplayer.IntroActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.fcm.SbsFcmService;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmAdapter;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmRootFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A push as FCM hands it to the app's messaging service, and a new token as FCM reports it
 * (posted to the push server and stored under the push topic).
 */
@RunWith(RobolectricTestRunner.class)
public class PushJobTest {

    private static final String MESSAGE = "{\"text\":\"New%20episode\",\"body\":\"Watch 50% more\","
            + "\"data\":[\"program\",\"home\",\"P100\",\"\",\"siapp%3A%2F%2Fprogram%3Fid%3DP100\","
            + "\"https%3A%2F%2Fstatic.cdn-host.example%2Fimg%2Fpush-P100.png\",\"https%3A%2F%2Fstatic.cdn-host.example%2Fimg%2Fpush-icon.png\"]}";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The messaging service as FCM finds it: the app's service for the MESSAGING_EVENT action, which the manifest names. */
    private static SbsFcmService fcm() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        return Robolectric.setupService(Class.forName(app.getPackageManager().resolveService(event, 0).serviceInfo.name).asSubclass(SbsFcmService.class));
    }

    /** FCM delivers a data message to the service with the c2dm RECEIVE action, on its own background thread. */
    private static void deliver(SbsFcmService service) throws InterruptedException {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", MESSAGE)
                .putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("from", "sender");
        Thread fcm = new Thread(() -> service.handleIntent(intent));
        fcm.start();
        fcm.join();
    }

    @Test
    public void pushShowsNotificationThatOpensItsLink() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, true);
        deliver(fcm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("New episode", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Watch 50% more", notification.extras.getString(Notification.EXTRA_TEXT));
        // the picture is the push's own image (the stand-in's are 160 x 90), loaded from its URL
        assertEquals(160, ((Bitmap) notification.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

        ShadowPendingIntent tap = shadowOf(notification.contentIntent);
        Intent opened = tap.getSavedIntent();
        assertEquals(IntroActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("siapp://program?id=P100", opened.getDataString());
        assertTrue(opened.getBooleanExtra("push", false));
        assertEquals("P100", opened.getStringExtra("id"));
    }

    @Test
    public void pushIsDroppedWhileServiceNoticesAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, false);
        deliver(fcm());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** Documents of the push topic collection that hold token. */
    private static int stored(String token) throws InterruptedException {
        int found = 0;
        for (int i = 0; i < 100 && found == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            found = FirebaseFirestore.getInstance().collection("broadcast-messages")
                    .whereEqualTo("pushToken", token).get().getResult().getDocuments().size();
        }
        return found;
    }

    /** FCM hands the service a new token with the NEW_TOKEN action, on its own background thread. */
    private static void newToken(SbsFcmService service, String token) throws InterruptedException {
        Thread fcm = new Thread(() -> service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token)));
        fcm.start();
        fcm.join();
    }

    @Test
    public void newTokenIsStoredOnceUnderTheTopic() throws Exception {
        SbsFcmService service = fcm();
        newToken(service, "token-1");
        assertEquals(1, stored("token-1"));
        // the token was posted to the push server before it was stored
        assertNotNull(StubServer.start().pushToken("token-1"));

        // the same token again refreshes its document instead of adding one
        newToken(service, "token-1");
        Thread.sleep(1000);
        assertEquals(1, stored("token-1"));
    }

    /** FCM delivers a push whose link is that one. */
    private static void deliver(SbsFcmService service, String link) throws InterruptedException {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message", "{\"text\":\"News\",\"body\":\"For you\",\"data\":[\"notice\",\"home\",\"N9\",\"\",\"" + Uri.encode(link) + "\"]}")
                .putExtra("google.message_id", "0:" + System.nanoTime())
                .putExtra("from", "sender");
        Thread fcm = new Thread(() -> service.handleIntent(intent));
        fcm.start();
        fcm.join();
    }

    /** Whether the notification centre that the main screen shows marks today's notification (the row under today's header) new. */
    private static boolean todaysIsNew(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 100 && !(rowUnderTodaysHeader(main) instanceof AlarmAdapter.SubscribeViewHolder); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return ((AlarmAdapter.SubscribeViewHolder) rowUnderTodaysHeader(main)).getBinding().iconImage.getVisibility() == View.VISIBLE;
    }

    private static RecyclerView.ViewHolder rowUnderTodaysHeader(MainActivity main) {
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        return shown instanceof AlarmRootFragment ? ((AlarmRootFragment) shown).binding.recyclerList.findViewHolderForAdapterPosition(1) : null;
    }

    /**
     * A push that links the notification centre, tapped logged in (viewer2, whose one notification
     * is today's): the centre marks it new; once the user has seen it and left, the centre that
     * the next tap opens marks it read.
     */
    @Test
    public void pushToTheNotificationCentreShowsTodaysNotificationReadOnceSeen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerTestSupport.login("viewer2", "view5678");
        try {
            Prefs.setPushService(app, true);
            deliver(fcm(), "siapp://alarm");
            List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
            Intent tapped = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
            // the splash hands the push's link and extras on to the main screen (IntroActivity.openMainActivity)
            Intent handed = new Intent(app, MainActivity.class).setData(tapped.getData()).putExtras(tapped);
            app.getApplicationInfo().processName = app.getPackageName();
            Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
            ActivityController<MainActivity> main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, handed).setup());
            assertTrue("not seen yet", todaysIsNew(main.get()));
            // today's header says so (an empty row before)
            View header = ((AlarmRootFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).binding.recyclerList
                    .findViewHolderForAdapterPosition(0).itemView;
            assertEquals(app.getString(R.string.label_today), ((android.widget.TextView) header.findViewById(R.id.time)).getText().toString());
            // the Service tab holds none of viewer2's: its empty words show below the tabs, not over the top bar
            AlarmRootFragment alarms = (AlarmRootFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
            alarms.binding.tabs.getTabAt(1).view.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue("the empty words show", alarms.binding.headerListener.isShown() && alarms.binding.headerListener.getText().length() > 0);
            int[] words = new int[2], tabs = new int[2];
            alarms.binding.headerListener.getLocationInWindow(words);
            alarms.binding.tabs.getLocationInWindow(tabs);
            assertTrue("the empty words at " + words[1] + ", the tabs down to " + (tabs[1] + alarms.binding.tabs.getHeight()), words[1] >= tabs[1] + alarms.binding.tabs.getHeight());
            alarms.binding.tabs.getTabAt(0).view.performClick(); // back to all
            ShadowLooper.idleMainLooper();

            ((AlarmRootFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).binding.imageFirst.performClick(); // its back arrow
            ShadowLooper.idleMainLooper();
            main.newIntent(handed); // the push tapped again
            assertFalse("seen", todaysIsNew(main.get()));
        } finally {
            PlayerTestSupport.leaveScreens();
            CookieManager.getInstance().removeAllCookies(null);
        }
    }
}
