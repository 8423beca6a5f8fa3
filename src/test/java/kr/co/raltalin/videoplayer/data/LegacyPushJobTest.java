package kr.co.raltalin.videoplayer.data;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.Prefs;
import bf.UrlUtil;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.fcm.SbsFcmService;
import kr.co.raltalin.videoplayer.old.HostPlayServicesCheck;
import kr.co.raltalin.videoplayer.old.OldJobsTest;
import kr.co.raltalin.videoplayer.pages.AuthPage;
import kr.co.raltalin.videoplayer.pages.LoginWebPage;
import kr.co.raltalin.videoplayer.pages.MyVodPage;
import kr.co.raltalin.videoplayer.pages.IntroNewPage;
import kr.co.raltalin.videoplayer.push.IntentDelegateActivity;
import kr.co.raltalin.videoplayer.push.PushService;
import kr.co.raltalin.videoplayer.push.history.PushHistoryActivity;
import kr.co.raltalin.videoplayer.HostPlayServices;
import kr.co.raltalin.videoplayer.HostRetrofit;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older push path, from FCM's call on the older push service: its notification, whose tap goes
 * through the push-click receiver to the older intro, which, once it has run, hands the push to the
 * delegate that opens the push's link (the older my-VOD page) or, for a push without one, the push
 * history of this device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostPlayServicesCheck.class, HostRetrofit.class}, instrumentedPackages = "com.google.android.gms.common")
public class LegacyPushJobTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The older push service's notification for a push of that type, id and link, as FCM hands the push to it. */
    private static Notification push(String type, String id, String link) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, true);
        Bundle data = new Bundle();
        data.putString("message", "{\"text\":\"Event\",\"body\":\"Join now\",\"data\":[\"" + type + "\",\"main\",\"" + id + "\",\"\",\"" + link + "\"]}");
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(data));
        waitFor(() -> receipt("received", id));
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        return posted.get(posted.size() - 1);
    }

    /** The user taps the notification: its broadcast goes to the push-click receiver, which opens the older intro. */
    private static Intent tap(Notification notification) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        notification.contentIntent.send();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroNewPage.class.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * The screen a tapped push opens while the app runs: the older intro hands the push to the
     * delegate, which routes its link and closes. The first tap in a process runs the intro's own
     * start (a phone online, its permissions granted), as the older pages' test does; a second tap
     * then finds it run.
     */
    private static Intent opened(Notification notification) throws Exception {
        OldJobsTest.onlineWithItsPermissions();
        for (int taps = 0; taps < 2; taps++) {
            IntroNewPage intro = PlayerTestSupport.kept(Robolectric.buildActivity(IntroNewPage.class, tap(notification)).setup()).get();
            // the intro's steps are timed: the clock runs
            for (int i = 0; i < 400 && shadowOf(intro).peekNextStartedActivity() == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            Intent next = shadowOf(intro).getNextStartedActivity();
            if (!IntentDelegateActivity.class.getName().equals(next.getComponent().getClassName())) continue;
            IntentDelegateActivity delegate = PlayerTestSupport.kept(Robolectric.buildActivity(IntentDelegateActivity.class, next).setup()).get();
            assertTrue("the delegate only passes the link on", delegate.isFinishing());
            return shadowOf(delegate).getNextStartedActivity();
        }
        throw new AssertionError("the intro did not hand the push on");
    }

    @Test
    public void tappedPushReachesTheOlderIntroWithItsBundle() throws Exception {
        Notification notification = push("commonpromotion", "E7", "siapp://luvstar?redirect=check");
        assertTrue("the push's receipt, for this device's advertising id", receipt("received", "E7"));
        assertEquals("Event", notification.extras.getString(Notification.EXTRA_TITLE));

        Intent started = tap(notification);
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
        Robolectric.setupService(SbsFcmService.class).handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "history-token"));
        waitFor(() -> StubServer.start().pushToken("history-token") != null);
        // a notice without a link of its own opens the push history
        Intent opened = opened(push("notice", "N1", ""));
        assertEquals(PushHistoryActivity.class.getName(), opened.getComponent().getClassName());
        PushHistoryActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(PushHistoryActivity.class, opened).setup()).get();
        RecyclerView list = activity.findViewById(R.id.push_history_list_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // event notices are on, service notices need a login: the two event pushes, newest first
        assertEquals(List.of("Badge week: collect badges", "Morning Story 3 is out"), rows(list));
        // a tap on a push opens its link and reports it clicked (before: neither)
        list.getChildAt(0).performClick();
        assertEquals(Uri.parse("siapp://mybadge"), shadowOf(activity).getNextStartedActivity().getData());
        BooleanSupplier clicked = () -> StubServer.start().logs().stream().anyMatch(log -> log.contains("/push/status") && log.contains("\"type\":\"click\",\"id\":\"PS003\""));
        waitFor(clicked);
        assertTrue(clicked.getAsBoolean());
        // a finger on the title's back button, where the screen shows it, closes the list
        Rect shown = new Rect();
        assertTrue("the back button on the screen", activity.findViewById(R.id.sub_activity_title_common_left_button).getGlobalVisibleRect(shown));
        assertFalse(activity.isFinishing());
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    /** A tapped push brings the older intro back on top of its task, as one already there, instead of stacking a second one (before: neither flag). */
    @Test
    public void tappedPushClearsTheTaskBackToTheOlderIntro() throws Exception {
        Intent started = tap(push("notice", "N4", ""));
        int back = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        assertEquals(back, started.getFlags() & back);
    }

    /** Pulled down, the push history loads its list again (before: the pull did nothing). */
    @Test
    public void pushHistoryPulledDownLoadsAgain() throws Exception {
        Robolectric.setupService(SbsFcmService.class).handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "pull-token"));
        waitFor(() -> StubServer.start().pushToken("pull-token") != null);
        PushHistoryActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(PushHistoryActivity.class, opened(push("notice", "N3", ""))).setup()).get();
        RecyclerView list = activity.findViewById(R.id.push_history_list_content);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.push_history_list_content_refresh);
        long now = SystemClock.uptimeMillis(); // a finger drags down from the list's top
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, swipe.getWidth() / 2f, 10, 0));
        for (int y = 40; y <= 610; y += 30) swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, swipe.getWidth() / 2f, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(now, now + 640, MotionEvent.ACTION_UP, swipe.getWidth() / 2f, 610, 0));
        assertTrue("the spinner runs", swipe.isRefreshing());
        // the host draws no frames: the end of the spinner's move is reported to the spinner view as drawing would
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) ended.invoke(swipe.getChildAt(i));
        waitFor(() -> !swipe.isRefreshing() && list.getAdapter().getItemCount() > 0);
        assertFalse("the list's own loading takes the spinner's place", swipe.isRefreshing());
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
        Intent opened = opened(push("service", "S1", UrlUtil.AuthAction.MY_VOD_FORCED.url));
        assertEquals(MyVodPage.class.getName(), opened.getComponent().getClassName());

        MyVodPage page = PlayerTestSupport.kept(Robolectric.buildActivity(MyVodPage.class, opened).setup()).get();
        waitFor(() -> page.vodList.getAdapter() != null);
        assertEquals(List.of("Morning Story 1\n2024-01-09 21:00:00", "Night Talk 1\n2024-01-08 23:00:00"), rows(page.vodList));
    }

    /** Turned (the system recreates it with its saved state), the saved VODs' page still lists them (before: blank). */
    @Test
    public void theSavedVodsPageTurnedStillListsThem() throws Exception {
        OldJobsTest.login();
        ActivityController<MyVodPage> screen = PlayerTestSupport.kept(Robolectric.buildActivity(MyVodPage.class, opened(push("service", "S6", UrlUtil.AuthAction.MY_VOD_FORCED.url))).setup());
        waitFor(() -> screen.get().vodList.getAdapter() != null);

        screen.recreate();
        MyVodPage page = screen.get();
        waitFor(() -> page.vodList != null && page.vodList.getAdapter() != null);
        assertNotNull("the list is there", page.vodList);
        assertEquals(List.of("Morning Story 1\n2024-01-09 21:00:00", "Night Talk 1\n2024-01-08 23:00:00"), rows(page.vodList));
    }

    /** Logged out, the saved VODs' page asks for login; once the login page answers, it lists them. */
    @Test
    public void pushLinkToTheSavedVodsLoggedOutListsThemAfterTheLogin() throws Exception {
        CookieManager.getInstance().removeAllCookies(null);
        Intent opened = opened(push("service", "S2", UrlUtil.AuthAction.MY_VOD_FORCED.url));
        MyVodPage page = PlayerTestSupport.kept(Robolectric.buildActivity(MyVodPage.class, opened).setup()).get();
        assertTrue("the login button shows", page.loginButton.isShown() && page.loginButton.getHeight() > 0);

        page.loginButton.performClick();
        Intent login = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(AuthPage.class.getName(), login.getComponent().getClassName());
        OldJobsTest.login(); // the user logs in on the login page, which answers OK
        shadowOf(page).receiveResult(login, Activity.RESULT_OK, null);
        waitFor(() -> page.vodList.getAdapter() != null);
        assertEquals(List.of("Morning Story 1\n2024-01-09 21:00:00", "Night Talk 1\n2024-01-08 23:00:00"), rows(page.vodList));
        assertFalse("the login button goes with the notice", page.loginButton.isShown());
    }

    /** On that login page a guest's mail domain is the one the list shows as chosen. */
    @Test
    public void guestLoginTakesTheMailDomainAsChosen() throws Exception {
        AuthPage auth = loginPage("S3");
        auth.nonMemberLayout.performClick();
        auth.nameText.setText("Kim");
        auth.emailAccountText.setText("kim");

        auth.emailDomainSelectLayout.performClick();
        AlertDialog domains = (AlertDialog) ShadowDialog.getLatestDialog();
        domains.getListView().performItemClick(null, 1, 1);
        domains.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("naver.com", auth.emailDomainSelect.getText().toString());
        auth.emailDomainSelectLayout.performClick(); // opened again, OK takes the domain the list shows checked
        Object checked = domains.getListView().getItemAtPosition(domains.getListView().getCheckedItemPosition());
        domains.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(String.valueOf(checked), auth.emailDomainSelect.getText().toString());
    }

    /** A finger on the view where the page shows it. */
    private static void touch(Activity page, View view) {
        Rect shown = new Rect();
        assertTrue("on the screen: " + view, view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight());
        long now = SystemClock.uptimeMillis();
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        page.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The login page the saved VODs' login button opens, logged out. */
    private AuthPage loginPage(String pushId) throws Exception {
        CookieManager.getInstance().removeAllCookies(null);
        MyVodPage page = PlayerTestSupport.kept(Robolectric.buildActivity(MyVodPage.class, opened(push("service", pushId, UrlUtil.AuthAction.MY_VOD_FORCED.url))).setup()).get();
        page.loginButton.performClick();
        return PlayerTestSupport.kept(Robolectric.buildActivity(AuthPage.class, shadowOf(page).getNextStartedActivityForResult().intent).setup()).get();
    }

    /** Its member login opens the login web page and its close button closes it (before: both 0 high). */
    @Test
    public void loginPageMemberLoginAndCloseAreInReach() throws Exception {
        AuthPage auth = loginPage("S4");
        touch(auth, auth.memberLayout);
        assertEquals(LoginWebPage.class.getName(), shadowOf(auth).getNextStartedActivityForResult().intent.getComponent().getClassName());
        touch(auth, auth.closeButton);
        assertTrue(auth.isFinishing());
    }

    /** Its non-member tab opens the guest form, whose domain picker, Cancel and Confirm work (before: 0 high, no labels, Confirm off screen). */
    @Test
    public void loginPageGuestFormOpensByItsTabAndGoesWithCancelOrConfirm() throws Exception {
        AuthPage auth = loginPage("S5");
        assertFalse(auth.nameText.isShown());
        touch(auth, auth.nonMemberLayout);
        assertTrue(auth.nameText.isShown());
        touch(auth, auth.emailDomainSelectLayout);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals("Cancel Confirm", auth.cancelButton.getText() + " " + auth.applyButton.getText());
        touch(auth, auth.cancelButton);
        assertFalse(auth.nameText.isShown());
        touch(auth, auth.nonMemberLayout);
        auth.nameText.setText("Kim");
        auth.emailAccountText.setText("kim");
        auth.emailDomainInput.setText("example.com");
        touch(auth, auth.applyButton);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());
    }
}
