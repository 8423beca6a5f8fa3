package kr.co.raltalin.videoplayer.old;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.webkit.CookieManager;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.util.Prefs;
import df.CameraParams;
import df.MissionViewParameters;

import kr.co.raltalin.videoplayer.luvstar.CameraActivity;
import kr.co.raltalin.videoplayer.luvstar.CheckActivity;
import kr.co.raltalin.videoplayer.luvstar.FilterActivity;
import kr.co.raltalin.videoplayer.luvstar.FrameActivity;
import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;
import kr.co.raltalin.videoplayer.luvstar.MissionActivity;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.luvstar.MissionMapActivity;
import androidx.recyclerview.widget.RecyclerView;
import kr.co.raltalin.videoplayer.luvstar.MissionMapRegionActivity;
import kr.co.raltalin.videoplayer.luvstar.MissionResultActivity;
import kr.co.raltalin.videoplayer.luvstar.view.SearchCircleView;
import kr.co.raltalin.videoplayer.luvstar.view.StarCircleView;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.pages.IntroNewPage;
import kr.co.raltalin.videoplayer.pages.LoginWebPage;
import kr.co.raltalin.videoplayer.pages.TutorialPage;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.permission.PermissionActivity;
import kr.co.raltalin.videoplayer.push.PushService;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.view.SBSTimerLayout;


import libcore.content.type.MimeMap;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The older screens as the app reaches them: a tapped push opens the old intro, which hands the
 * push on through the tutorial to the old main page (oldMainPageFromAPush, which OfferwallJobsTest
 * follows to the main page's install receiver; offline, first the permission guide), and a
 * luvstar mission link runs the mission through the check (terms), the mission map, the camera
 * stand-in, the filter, the frame and the upload to the result page and the collections.
 */
@RunWith(RobolectricTestRunner.class)
public class OldJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static final Duration FRAME = Duration.ofMillis(50L);

    /** Frames come at the display's pace, as in AppStart: the mission screen's hearts fade in and out for ever. */
    @Before
    public void displayPace() {
        ShadowChoreographer.setPaused(true);
    }

    /** The mission screens are left at each test's end: their hearts and progress stop with them. */
    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** Runs the main looper until the condition holds (network answers come from other threads); a timeout names the dialog that shows, if one does. */
    private static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            android.app.Dialog shown = ShadowDialog.getLatestDialog();
            View message = shown != null && shown.isShowing() ? shown.findViewById(android.R.id.message) : null;
            assertTrue("timed out waiting for " + what + (message instanceof TextView ? ", the dialog '" + ((TextView) message).getText() + "' showing" : ""), System.currentTimeMillis() < end);
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Logs in on the stand-in server as the login page does; its cookies go to the web cookie store. */
    public static void login() throws Exception {
        login("tester", "test1234");
    }

    public static void login(String id, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("id=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        assertTrue("login answered " + connection.getResponseCode(), connection.getResponseCode() < 400);
        int cookies = 0;
        for (java.util.Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
            for (String cookie : header.getValue()) {
                CookieManager.getInstance().setCookie("https://videoportal.example", cookie);
                cookies++;
            }
        }
        assertTrue(cookies > 0);
    }

    /**
     * A push as FCM hands it to the app (its push service shows the notification) and the user's
     * tap on that notification, whose broadcast the push-click receiver turns into the older intro:
     * the intro's intent.
     */
    private static Intent tappedPush(String type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Prefs.setPushService(app, true);
        Bundle data = new Bundle();
        data.putString("message", "{\"text\":\"Notice\",\"body\":\"Read it\",\"data\":[\"" + type + "\",\"main\",\"N1\",\"\",\"\"]}");
        Robolectric.setupService(PushService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        shown.get(shown.size() - 1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntroNewPage.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getBundleExtra("inner_bundle").getString("KEY_PUSH_TYPE"));
        return started;
    }

    /** A phone online, with notifications and location granted. */
    public static void onlineWithItsPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * The older main page as a tapped push reaches it on a phone online with notifications and
     * location granted, at the first start: the intro opens the tutorial, whose last page's next
     * opens the main page; each hands the push on.
     */
    public static AVMainPage oldMainPageFromAPush(String type) throws Exception {
        onlineWithItsPermissions();

        IntroNewPage intro = Robolectric.buildActivity(IntroNewPage.class, tappedPush(type)).setup().get();
        waitFor("the intro's next page", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(TutorialPage.class.getName(), next.getComponent().getClassName());
        assertEquals(type, next.getBundleExtra("inner_bundle").getString("KEY_PUSH_TYPE"));

        TutorialPage tutorial = Robolectric.buildActivity(TutorialPage.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        tutorial.tutorialPager.setCurrentItem(tutorial.tutorialPager.getAdapter().getCount() - 1); // swiped to its last page
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        tutorial.findViewById(R.id.TUTORIAL_ITEM_TV_NEXT).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Intent main = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(AVMainPage.class.getName(), main.getComponent().getClassName());
        assertEquals(type, main.getBundleExtra("inner_bundle").getString("KEY_PUSH_TYPE"));
        return Robolectric.buildActivity(AVMainPage.class, main).setup().get();
    }

    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void offlineFirstStartShowsThePermissionGuideUntilConfirmed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a phone without a network, before the tutorial: the intro shows the permission guide
        IntroNewPage intro = Robolectric.buildActivity(IntroNewPage.class, tappedPush("notice")).setup().get();
        waitFor("the intro's next page", () -> shadowOf(intro).peekNextStartedActivity() != null);
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        PermissionActivity guide = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the first frame, then the posted layout
        int height = app.getResources().getDimensionPixelSize(R.dimen.dimen_1071);
        assertEquals("the guide image, as tall as its scroll area", height, guide.contentImage.getLayoutParams().height);
        assertEquals(height, guide.contentScroll.getLayoutParams().height);
        // a finger on the Confirm button, where the screen shows it
        View window = guide.getWindow().getDecorView();
        int[] at = new int[2];
        guide.button.getLocationInWindow(at);
        float x = at[0] + guide.button.getWidth() / 2f, y = at[1] + guide.button.getHeight() / 2f;
        assertTrue("the button on the screen", guide.button.isShown() && guide.button.getHeight() > 0 && at[1] + guide.button.getHeight() <= window.getHeight());
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the click comes once the press has shown
        assertTrue(guide.isFinishing());
        // back on the intro, the start goes on to the permissions, the guide seen
        shadowOf(intro).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(intro).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** The tutorial, opened online, loses the network: it still swipes on through its pages (before: its page count changed under the pager, which threw). */
    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void tutorialThatLosesTheNetworkStillSwipesOnThroughItsPages() throws Exception {
        onlineWithItsPermissions();
        IntroNewPage intro = Robolectric.buildActivity(IntroNewPage.class, tappedPush("notice")).setup().get();
        waitFor("the intro's next page", () -> shadowOf(intro).peekNextStartedActivity() != null);
        TutorialPage tutorial = Robolectric.buildActivity(TutorialPage.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), ShadowNetworkCapabilities.newInstance()); // no internet now
        tutorial.tutorialPager.setCurrentItem(1); // swiped to its second page
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertEquals(1, tutorial.tutorialPager.getCurrentItem());
    }

    /**
     * Back pressed while the intro waits its second before the tutorial: the exit question stays,
     * no tutorial opens behind it. (The intro's answer stays kept in the process and later intros
     * then hand on at once: by its name this runs after the offline start, before the tutorial's login.)
     */
    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void theBackKeyWhileTheIntroWaitsItsSecondLeavesOnlyTheExitQuestion() throws Exception {
        onlineWithItsPermissions();
        IntroNewPage intro = Robolectric.buildActivity(IntroNewPage.class, tappedPush("notice")).setup().get();
        waitFor("the wait before the tutorial", () -> intro.pageHandler.hasMessages(5004));
        intro.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue("the exit question shows", ShadowDialog.getLatestDialog().isShowing());
        assertNull("nothing opens behind it", shadowOf(intro).peekNextStartedActivity());
        assertFalse(intro.isFinishing());
    }

    /** The tutorial's login, closed, goes on to the main page: the intro and the tutorial are gone. */
    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void tutorialsLoginClosedGoesOnToTheMainPage() throws Exception {
        onlineWithItsPermissions();
        IntroNewPage intro = Robolectric.buildActivity(IntroNewPage.class, tappedPush("notice")).setup().get();
        waitFor("the intro's next page", () -> shadowOf(intro).peekNextStartedActivity() != null);
        TutorialPage tutorial = Robolectric.buildActivity(TutorialPage.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        tutorial.tutorialPager.setCurrentItem(tutorial.tutorialPager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        tutorial.findViewById(R.id.TUTORIAL_ITEM_TV_LOGIN).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Intent login = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(LoginWebPage.class.getName(), login.getComponent().getClassName());
        assertTrue(tutorial.isFinishing());

        LoginWebPage page = PlayerTestSupport.kept(Robolectric.buildActivity(LoginWebPage.class, login).setup()).get();
        page.findViewById(R.id.LOGIN_WEB_IV_BAR_CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue(page.isFinishing());
        assertEquals(AVMainPage.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = HostGpuImageView.class, instrumentedPackages = "jp.co.cyberagent.android.gpuimage")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures read as drawn (the collections button's)
    public void luvstarMissionLinkRunsFromTheCheckToTheResultPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5665);
        here.setLongitude(126.978);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);

        // The link, as a browser hands it over: the manifest filter picks the mission screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName());
        ResolveInfo resolved = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MissionActivity.class.getName(), resolved.activityInfo.name);

        // As a phone on Android 14 and later does for an app that targets it: a receiver registered for other than the system's broadcasts says whether other apps may send to it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class, link).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);

        // The mission screen first asks for the terms check.
        Intent checkIntent = shadowOf(mission).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), checkIntent.getComponent().getClassName());

        // Before the mission starts, the map button opens the mission map, which loads its stages.
        mission.findViewById(kr.co.raltalin.videoplayer.R.id.IV_BUTTON_MISSION_MAP).performClick();
        Intent mapIntent = shadowOf(mission).getNextStartedActivity();
        assertEquals(MissionMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        MissionMapActivity map = Robolectric.buildActivity(MissionMapActivity.class, mapIntent).setup().get();
        waitFor("the stages", () -> map.stageLoader.stages.size() > 0);
        assertNotNull("the map's close shows", ((android.widget.ImageView) map.findViewById(kr.co.raltalin.videoplayer.R.id.close_btn_iv)).getDrawable());

        // Terms: the check screen asks the stand-in server; not agreed yet, so the user ticks both terms and agrees.
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class, checkIntent).setup().get();
        waitFor("the terms", () -> check.termsDialog != null && check.termsDialog.getDialog() != null);
        AlertDialog terms = (AlertDialog) check.termsDialog.getDialog();
        for (int i = 0; i < 2; i++) terms.getListView().performItemClick(null, i, i);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the check", check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        // The server kept the agreement: the next check passes without asking.
        CheckActivity again = Robolectric.buildActivity(CheckActivity.class, checkIntent).setup().get();
        waitFor("the second check", again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertNull(again.termsDialog);
        shadowOf(mission).receiveResult(checkIntent, Activity.RESULT_OK, new Intent());

        // The mission list of this place comes in and the stars get their missions.
        waitFor("the stars", () -> mission.starViews != null && ((StarCircleView) mission.starViews[0]).isEnabled());
        assertNotNull(mission.missionList);
        assertFalse(mission.missionList.missions.isEmpty());
        // The search button plays its searching animation.
        assertTrue(((SearchCircleView) mission.findViewById(kr.co.raltalin.videoplayer.R.id.SC_SEARCH_MISSION)).animationDrawable.isRunning());
        // Each star found grows to its picture, within the screen's stars area.
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        View stars = (View) mission.starViews[0].getParent();
        for (int i = 0; i < mission.missionList.missions.size(); i++) {
            android.graphics.Rect drawn = new android.graphics.Rect();
            mission.starViews[i].getHitRect(drawn);
            assertTrue("star " + i + " drawn at " + drawn, drawn.left >= 0 && drawn.top >= 0 && drawn.right <= stars.getWidth() && drawn.bottom <= stars.getHeight());
        }

        // A star asks to start the mission; OK opens the camera with the mission.
        mission.starViews[0].performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Intent cameraIntent = shadowOf(mission).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

        // The camera stand-in takes the picture; the shot goes to the filter screen.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
        waitFor("the camera", () -> camera.shotButton != null);
        assertNotNull("the shot button shows", camera.shotButton.getDrawable());
        // The camera's mission list names each mission's person.
        RecyclerView missions = camera.findViewById(kr.co.raltalin.videoplayer.R.id.missions_rv);
        waitFor("the mission rows", () -> missions.findViewHolderForAdapterPosition(0) != null);
        assertEquals(mission.missionList.missions.get(0).person.name,
                ((TextView) ((android.view.ViewGroup) missions.findViewHolderForAdapterPosition(0).itemView).getChildAt(1)).getText().toString());
        camera.shotButton.performClick();
        waitFor("the saved shot", camera::isFinishing);
        Intent filterIntent = shadowOf(camera).getNextStartedActivity();
        assertEquals(FilterActivity.class.getName(), filterIntent.getComponent().getClassName());
        CameraParams params = filterIntent.getParcelableExtra("extra_camera_intent_parameters");
        assertTrue(new java.io.File(params.imagePath).length() > 0);
        assertEquals(mission.missionList.missions.get(0).id, params.mission.id);

        // The filter screen loads the program's frames and hands the shot on to the frame screen.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, filterIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        filter.findViewById(kr.co.raltalin.videoplayer.R.id.next_btn_tv).performClick();
        waitFor("the frames", () -> shadowOf(filter).peekNextStartedActivity() != null);
        Intent frameIntent = shadowOf(filter).getNextStartedActivity();
        assertEquals(FrameActivity.class.getName(), frameIntent.getComponent().getClassName());
        assertFalse(((CameraParams) frameIntent.getParcelableExtra("extra_camera_intent_parameters")).frameList.frames.isEmpty());

        // The framed photo goes to the upload server, the achievement to the luvstar server, and the result page opens.
        // A device's media store keeps the .jpg name of an "image/jpg" photo; Robolectric's refuses a type it has no extension for.
        MimeMap types = MimeMap.getDefault().buildUpon().addMimeMapping("image/jpg", Arrays.asList("?jpg")).build();
        MimeMap.setDefaultSupplier(() -> types);
        FrameActivity frame = Robolectric.buildActivity(FrameActivity.class, frameIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        frame.completeButtonTv.performClick();
        waitFor("the upload", frame::isFinishing);
        // The mission screen beneath counts the person newly collected on its collections button.
        TextView collected = mission.findViewById(kr.co.raltalin.videoplayer.R.id.TV_BUTTON_COLLECTION_COUNT);
        waitFor("the collections count", () -> collected.getText().length() > 0);
        assertEquals("1", collected.getText().toString());
        System.clearProperty("robolectric.validateReceiverExportFlags");
        Intent resultIntent = shadowOf(frame).getNextStartedActivity();
        assertEquals(MissionResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        MissionViewParameters result = resultIntent.getParcelableExtra("extra_mission_view_parameters");
        assertEquals("achievement", result.type);
        assertTrue(result.imageUrl.startsWith("https://static.cdn-host.example/img/luvstar-photo-"));
        assertTrue(result.successUrl.endsWith("missionid=" + params.mission.id));
        org.robolectric.android.controller.ActivityController<MissionResultActivity> pageScreen = Robolectric.buildActivity(MissionResultActivity.class, resultIntent).setup();
        MissionResultActivity page = pageScreen.get();
        assertEquals(View.VISIBLE, page.findViewById(kr.co.raltalin.videoplayer.R.id.close_btn_iv).getVisibility());
        // The star's subscription button offers to subscribe, and once tapped to unsubscribe.
        TextView subscription = page.findViewById(kr.co.raltalin.videoplayer.R.id.subscription_tv);
        assertEquals(app.getString(kr.co.raltalin.videoplayer.R.string.subscribe), subscription.getText().toString());
        page.findViewById(kr.co.raltalin.videoplayer.R.id.button_subscription_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(kr.co.raltalin.videoplayer.R.string.unsubscribe), subscription.getText().toString());
        // The share button says what it is (an empty box before), and its tap offers the result page's address to share.
        android.view.ViewGroup share = page.findViewById(kr.co.raltalin.videoplayer.R.id.button_share_ll);
        assertTrue("the share button's word", share.getChildCount() > 0 && ((TextView) share.getChildAt(0)).getText().length() > 0);
        share.performClick();
        assertEquals(result.successUrl, shadowOf(page).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        pageScreen.pause().resume(); // the share sheet over the page, then back to it (before: IllegalStateException, CookieSyncManager never created)
        // The star's channel row and comments button show (before: the row gone, the button invisible), each opening its page.
        int[] links = {kr.co.raltalin.videoplayer.R.id.star_channel_ll, kr.co.raltalin.videoplayer.R.id.button_comment_ll};
        for (int i = 0; i < links.length; i++) {
            View button = page.findViewById(links[i]);
            assertEquals("shown: " + button, View.VISIBLE, button.getVisibility());
            button.performClick();
            assertEquals("https://www.broadcaster.example/luvstar/" + (i == 0 ? "channel" : "comments") + "?personid=" + params.mission.person.id,
                    shadowOf(page).getNextStartedActivity().getData().getQueryParameter("targeturl"));
        }

        // The star's camera button, shown once the person's missions are found, opens the camera on that person's missions.
        View cameraButton = page.findViewById(kr.co.raltalin.videoplayer.R.id.camera_btn_iv);
        waitFor("the star's camera button", () -> cameraButton.getVisibility() == View.VISIBLE);
        assertNotNull("the star's camera button's picture", ((android.widget.ImageView) cameraButton).getDrawable()); // an empty mark before
        page.findViewById(kr.co.raltalin.videoplayer.R.id.star_rl).performClick();
        CameraActivity starCamera = Robolectric.buildActivity(CameraActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        waitFor("the star's missions in the camera", () -> starCamera.shotButton != null);
        assertEquals(params.mission.person.id, starCamera.cameraParameters.mission.person.id);
        assertEquals("its title names the star", params.mission.person.name, ((TextView) starCamera.findViewById(kr.co.raltalin.videoplayer.R.id.title_tv)).getText().toString()); // empty before

        // The collections, from the mission screen that the link opens again (the started mission's screen blocks them),
        // keep the mission done and, in the photo album, the photo uploaded for it.
        MissionActivity reopened = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class, link).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf(reopened).getNextStartedActivity(); // the terms check
        // Its collections button counts the person collected, read on the button's picture.
        TextView count = reopened.findViewById(kr.co.raltalin.videoplayer.R.id.TV_BUTTON_COLLECTION_COUNT);
        int text = count.getCurrentTextColor(), back = ((android.graphics.drawable.BitmapDrawable) ((View) count.getParent()).getBackground()).getBitmap().getPixel(0, 0);
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(text, back);
        assertTrue(String.format("the count #%08X on #%08X: %.2f:1", text, back, contrast), contrast >= 4.5);
        reopened.findViewById(kr.co.raltalin.videoplayer.R.id.RV_BUTTON_COLLECTION).performClick();
        Intent opened = shadowOf(reopened).getNextStartedActivity();
        assertEquals(CollectionsActivity.class.getName(), opened.getComponent().getClassName());
        CollectionsActivity collections = Robolectric.buildActivity(CollectionsActivity.class, opened).setup().get();
        waitFor("the photo album", () -> collections.photoAlbum != null);
        assertEquals(params.mission.id, collections.completedMissions.missions.get(0).id);
        assertEquals(result.imageUrl, collections.photoAlbum.photos.get(0).image_url);
        // The album's tab, once the tabs built for the album show (their two pages laid out, as the user sees them): the photo, tapped, opens the result page of its mission.
        waitFor("the tabs' pages", () -> collections.findViewById(kr.co.raltalin.videoplayer.R.id.VP_COLLECTIONS_CONTENT) instanceof android.view.ViewGroup
                && ((android.view.ViewGroup) collections.findViewById(kr.co.raltalin.videoplayer.R.id.VP_COLLECTIONS_CONTENT)).getChildCount() == 2);
        ((com.google.android.material.tabs.TabLayout) collections.findViewById(kr.co.raltalin.videoplayer.R.id.TL_COLLECTIONS_CONTENT)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        android.widget.ListView album = (android.widget.ListView) ((android.view.ViewGroup) collections.findViewById(kr.co.raltalin.videoplayer.R.id.VP_COLLECTIONS_CONTENT)).getChildAt(1);
        album.performItemClick(null, 0, 0);
        MissionResultActivity photoPage = Robolectric.buildActivity(MissionResultActivity.class, shadowOf(collections).getNextStartedActivity()).setup().get();
        waitFor("the photo's mission", () -> photoPage.missionParams != null);
        assertEquals(params.mission.id, photoPage.missionParams.mission.id);
        assertEquals(result.imageUrl, photoPage.missionParams.imageUrl);

        // The success page, the app's own, is asked for with the login token; a success page on another host is not (before: the token went to any host).
        assertNotNull(shadowOf(page.contentWebView.iaWebView).getLastAdditionalHttpHeaders().get("jwt-token"));
        result.successUrl = "https://pages.elsewhere.example/luvstar/success";
        MissionResultActivity elsewhere = Robolectric.buildActivity(MissionResultActivity.class, new Intent(resultIntent).putExtra("extra_mission_view_parameters", result)).setup().get();
        assertEquals("https://pages.elsewhere.example/luvstar/success?web_app=true", shadowOf(elsewhere.contentWebView.iaWebView).getLastLoadedUrl());
        assertNull(shadowOf(elsewhere.contentWebView.iaWebView).getLastAdditionalHttpHeaders().get("jwt-token"));
    }

    /** The phone turned while the check screen's terms ask (viewer2, whose terms no other test agrees to; the light theme picked): the screen asks once again, its Agree readable. */
    @Test
    public void luvstarTermsAskOnceAgainWhenThePhoneTurns() throws Exception {
        login("viewer2", "view5678");
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme
        ShadowChoreographer.setPaused(true);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"));
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class, link).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        Intent checkIntent = shadowOf(mission).getNextStartedActivity(); // the terms check
        org.robolectric.android.controller.ActivityController<CheckActivity> checkScreen = PlayerTestSupport.kept(Robolectric.buildActivity(CheckActivity.class, checkIntent).setup());
        waitFor("the terms", () -> checkScreen.get().termsDialog != null && checkScreen.get().termsDialog.getDialog() != null);
        RuntimeEnvironment.setQualifiers("+land");
        checkScreen.configurationChange(); // before: IllegalStateException, the terms dismissed in CheckActivity.onDestroy
        RuntimeEnvironment.setQualifiers("+port");
        CheckActivity check = checkScreen.get();
        waitFor("the terms again", () -> check.termsDialog != null && check.termsDialog.getDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertEquals(java.util.Collections.singletonList(check.termsDialog), check.getSupportFragmentManager().getFragments());
        // The terms asked again take the user's agreement: ticked and agreed, the check passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        AlertDialog terms = (AlertDialog) check.termsDialog.getDialog();
        // its Agree reads on the dialog's background
        android.util.TypedValue back = new android.util.TypedValue();
        terms.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, back, true);
        double text = android.graphics.Color.luminance(terms.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor()), ground = android.graphics.Color.luminance(back.data);
        assertTrue(String.format("Agree #%08X on #%08X", terms.getButton(AlertDialog.BUTTON_POSITIVE).getCurrentTextColor(), back.data), (Math.max(text, ground) + 0.05) / (Math.min(text, ground) + 0.05) >= 4.5);
        for (int i = 0; i < 2; i++) terms.getListView().performItemClick(null, i, i);
        terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the check", check::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
    }

    @Test
    public void luvstarCollectionsOpenFromTheMissionScreenAndCloseFromTheirTitleBar() throws Exception {
        login();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"));
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class, link).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf(mission).getNextStartedActivity(); // the terms check

        assertNotNull("the collections button shows", mission.findViewById(kr.co.raltalin.videoplayer.R.id.RV_BUTTON_COLLECTION).getBackground());
        mission.findViewById(kr.co.raltalin.videoplayer.R.id.RV_BUTTON_COLLECTION).performClick();
        Intent opened = shadowOf(mission).getNextStartedActivity();
        assertEquals(CollectionsActivity.class.getName(), opened.getComponent().getClassName());
        CollectionsActivity collections = PlayerTestSupport.kept(Robolectric.buildActivity(CollectionsActivity.class, opened).setup()).get();
        assertNotNull("the close shows", ((android.widget.ImageView) collections.findViewById(kr.co.raltalin.videoplayer.R.id.IV_LUVSTAR_COMMON_CLOSE)).getDrawable());
        assertEquals("Collections", ((TextView) collections.findViewById(kr.co.raltalin.videoplayer.R.id.TV_LUVSTAR_COMMON_TITLE)).getText().toString()); // an empty title before
        collections.findViewById(kr.co.raltalin.videoplayer.R.id.IV_LUVSTAR_COMMON_CLOSE).performClick(); // the title bar's close
        assertTrue("the collections close", collections.isFinishing());
    }

    /** The mission screen's title reads against the screen's background in the app's own (dark) theme. */
    @Test
    public void missionScreensTitleStandsOutFromItsBackground() throws Exception {
        login();
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"))).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        TextView title = mission.findViewById(kr.co.raltalin.videoplayer.R.id.TV_MISSION_TITLE);
        View screen = (View) title.getParent();
        assertTrue(((android.graphics.drawable.ColorDrawable) screen.getBackground()).getColor() != title.getCurrentTextColor());
    }

    /** The terms check that the mission screen opens: the user agrees, unless the server already keeps the agreement; its answer goes back to the mission. */
    private static CheckActivity agreedCheck(MissionActivity mission) {
        Intent checkIntent = shadowOf(mission).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), checkIntent.getComponent().getClassName());
        CheckActivity check = PlayerTestSupport.kept(Robolectric.buildActivity(CheckActivity.class, checkIntent).setup()).get();
        waitFor("the check", () -> check.isFinishing() || (check.termsDialog != null && check.termsDialog.getDialog() != null));
        if (!check.isFinishing()) {
            AlertDialog terms = (AlertDialog) check.termsDialog.getDialog();
            for (int i = 0; i < 2; i++) terms.getListView().performItemClick(null, i, i);
            terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor("the check", check::isFinishing);
        }
        shadowOf(mission).receiveResult(checkIntent, shadowOf(check).getResultCode(), new Intent());
        return check;
    }

    @Test
    public void timeMissionLinkCountsTheFreeZonesTimeAndEndsOutsideIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login(); // the location permission is not given: a time mission needs none
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1&type=time"));
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class, link).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        CheckActivity check = agreedCheck(mission);
        assertEquals(Activity.RESULT_OK, shadowOf(check).getResultCode());
        assertNull("no location asked for", shadowOf(check).getLastRequestedPermission());

        // A time event's title shows the free zone's time left; outside a free zone it is up, and the mission ends.
        SBSTimerLayout timer = mission.findViewById(kr.co.raltalin.videoplayer.R.id.TIMER_MISSION_TITLE);
        String expired = app.getString(kr.co.raltalin.videoplayer.R.string.luvstar_message_mission_expired);
        waitFor("the end of the time", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && expired.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertEquals(View.VISIBLE, timer.getVisibility());
        assertEquals("00:00:00", timer.getTimeTextView().getText().toString());
    }

    /** A mission link of an event the server does not know (404): no stars, the screen offers to search again, and its cancel closes the mission. */
    @Test
    public void missionLinkOfAnUnknownEventOffersToSearchAgainWhoseCancelCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E9&programid=P1"))).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        agreedCheck(mission);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5665);
        here.setLongitude(126.978);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        String again = app.getString(R.string.popup_message_network_error);
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
                && again.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        assertNull("no missions", mission.missionList);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        assertTrue("the mission closes", mission.isFinishing());
    }

    /**
     * The mission map: a tapped stage, with the phone's location (its permission asked for by the
     * location check the tap opens), opens the map of the place near it, whose region tabs list
     * their own places; the map closes from its close button.
     */
    @Test
    public void missionMapsTappedStageOpensTheNearPlacesMap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"))).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf(mission).getNextStartedActivity(); // the terms check
        mission.findViewById(kr.co.raltalin.videoplayer.R.id.IV_BUTTON_MISSION_MAP).performClick();
        MissionMapActivity map = PlayerTestSupport.kept(Robolectric.buildActivity(MissionMapActivity.class, shadowOf(mission).getNextStartedActivity()).setup()).get();
        waitFor("the stages", () -> map.stageLoader.stages.size() > 0);
        RecyclerView stages = map.findViewById(kr.co.raltalin.videoplayer.R.id.stages_rv);
        waitFor("the stage rows", () -> stages.findViewHolderForAdapterPosition(0) != null);
        stages.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Without the location permission the tap opens the location check, which asks for it; the user grants it.
        Intent checkIntent = shadowOf(map).getNextStartedActivity();
        assertEquals(CheckActivity.class.getName(), checkIntent.getComponent().getClassName());
        CheckActivity check = PlayerTestSupport.kept(Robolectric.buildActivity(CheckActivity.class, checkIntent).setup()).get();
        waitFor("the permission request", () -> shadowOf(check).getLastRequestedPermission() != null);
        shadowOf(check).getNextStartedActivity(); // the system's permission sheet
        String[] asked = shadowOf(check).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(app).grantPermissions(asked);
        check.onRequestPermissionsResult(shadowOf(check).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        waitFor("the check", check::isFinishing);
        shadowOf(map).receiveResult(checkIntent, shadowOf(check).getResultCode(), new Intent());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5665);
        here.setLongitude(126.978);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        waitFor("the near place's map", () -> shadowOf(map).peekNextStartedActivity() != null);
        Intent region = shadowOf(map).getNextStartedActivity();
        assertEquals(MissionMapRegionActivity.class.getName(), region.getComponent().getClassName());
        kr.co.raltalin.videoplayer.luvstar.data.LuvStarRegion near = region.getParcelableExtra("extra_stage_near_region");
        kr.co.raltalin.videoplayer.luvstar.data.LuvStarStage stage = region.getParcelableExtra("extra_selected_stage");
        assertNotNull(near);
        MissionMapRegionActivity regions = PlayerTestSupport.kept(Robolectric.buildActivity(MissionMapRegionActivity.class, region).setup()).get();
        androidx.viewpager.widget.ViewPager places = regions.findViewById(kr.co.raltalin.videoplayer.R.id.region_vp);
        assertEquals("a page a place of the stage", stage.regions.size(), places.getAdapter().getCount());
        assertEquals("opened at the near place", near.id, stage.regionsList.get(places.getCurrentItem()).id);

        // Each region's tab lists that region's places: Busan's tab, Busan's.
        ((com.google.android.material.tabs.TabLayout) regions.findViewById(kr.co.raltalin.videoplayer.R.id.regions_tl)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        android.widget.ListView busan = (android.widget.ListView) ((androidx.fragment.app.FragmentStatePagerAdapter) places.getAdapter()).getItem(1).getView();
        waitFor("Busan's places", () -> busan.getAdapter().getCount() > 0);
        for (int i = 0; i < busan.getAdapter().getCount(); i++) {
            assertTrue(busan.getAdapter().getItem(i) + " is in Busan", busan.getAdapter().getItem(i).toString().endsWith("\nBusan"));
        }

        // The map closes from its close button.
        map.findViewById(kr.co.raltalin.videoplayer.R.id.close_btn_iv).performClick();
        assertTrue("the map closes", map.isFinishing());
    }

    /**
     * The mission map: a stage tapped, then the "coming soon" row below the stages tapped before
     * the phone's location comes in: the location opens the map of the tapped stage (before: the
     * coming-soon row's index reached the stage list, IndexOutOfBoundsException).
     */
    @Test
    public void missionMapsComingSoonRowTappedWhileLocatingKeepsTheTappedStage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        login();
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MissionActivity mission = PlayerTestSupport.kept(Robolectric.buildActivity(MissionActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://luvstar?eventid=E1&programid=P1"))).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
        shadowOf(mission).getNextStartedActivity(); // the terms check
        mission.findViewById(kr.co.raltalin.videoplayer.R.id.IV_BUTTON_MISSION_MAP).performClick();
        MissionMapActivity map = PlayerTestSupport.kept(Robolectric.buildActivity(MissionMapActivity.class, shadowOf(mission).getNextStartedActivity()).setup()).get();
        waitFor("the stages", () -> map.stageLoader.stages.size() > 0);
        RecyclerView stages = map.findViewById(kr.co.raltalin.videoplayer.R.id.stages_rv);
        waitFor("the stage rows", () -> stages.findViewHolderForAdapterPosition(0) != null);
        stages.findViewHolderForAdapterPosition(0).itemView.performClick();
        int comingSoon = map.stageLoader.stages.size();
        stages.scrollToPosition(comingSoon);
        waitFor("the coming-soon row", () -> stages.findViewHolderForAdapterPosition(comingSoon) != null);
        stages.findViewHolderForAdapterPosition(comingSoon).itemView.performClick();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(37.5665);
        here.setLongitude(126.978);
        here.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(here);
        waitFor("the near place's map", () -> shadowOf(map).peekNextStartedActivity() != null);
        Intent region = shadowOf(map).getNextStartedActivity();
        assertEquals(MissionMapRegionActivity.class.getName(), region.getComponent().getClassName());
        kr.co.raltalin.videoplayer.luvstar.data.LuvStarStage stage = region.getParcelableExtra("extra_selected_stage");
        assertEquals(map.stageLoader.stages.get(0).id, stage.id);
    }
}
