package kr.co.raltalin.videoplayer.shell;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.Uri;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import android.app.AlertDialog;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import databinding.TextRowBinding;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerListAdapter;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import access.LoginCodeLazy;
import access.LoginCodeMyTicket;
import app.applink.AppLinkCode;
import app.applink.AppLinkCodeMyVod;
import app.applink.AppLinkCodeSetting;
import app.applink.HomeCode;
import app.applink.TicketBarcodeCode;
import app.util.Prefs;
import databinding.AbstractPagerBinding;
import databinding.SettingsBindingBase;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.AgeCheckWebActivity;
import kr.co.raltalin.videoplayer.IntroActivity;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.MyVodActivity;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.PromotionDialogCoroutineKt;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.SettingActivity;
import kr.co.raltalin.videoplayer.TicketBarcodeActivity;
import kr.co.raltalin.videoplayer.TutorialActivity;
import kr.co.raltalin.videoplayer.VersionPolicy;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.activitylauncher.LoginIntentLauncher;
import kr.co.raltalin.videoplayer.fcm.SbsFcmService;
import kr.co.raltalin.videoplayer.data.BillingJobTest;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import databinding.FragmentProgramHomeBinding;
import kr.co.raltalin.videoplayer.ui.main.NavigationBarView;
import kr.co.raltalin.videoplayer.ui.tutorial.TutorialFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.web.ViewModelWebFragment;
import promotion.NetworkErrorDialogFragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the shell as the app joins them: the splash's start-up checks, the push-token
 * flag that gates them, a deep link routed to its screen or tab (or to the radio app), the
 * promotion sheet, the network-error screen, the login gate, the PlayOn check and a web page's file
 * input.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's TLS, as the stand-in server's own side uses
public class ShellJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The splash as the system starts the app: from the launcher intent, at process start, its window shown (as AppStart does). */
    private static IntroActivity splash() throws Exception {
        return splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** The splash as the system starts the app for that intent (the launcher's, or a link's). */
    private static IntroActivity splash(Intent start) throws Exception {
        Application app = processStart();
        IntroActivity intro = PlayerTestSupport.kept(Robolectric.buildActivity(IntroActivity.class, start.setClass(app, IntroActivity.class)).setup()).get();
        runUntil(() -> intro.getWindow().getDecorView().isAttachedToWindow()); // the window manager shows it (Robolectric leaves it GONE)
        Object window = View.class.getMethod("getViewRootImpl").invoke(intro.getWindow().getDecorView());
        window.getClass().getMethod("dispatchAppVisibility", boolean.class).invoke(window, true);
        return intro;
    }

    /** The next screen the splash starts, once it has (the clock runs). */
    private static Intent nextStarted(IntroActivity intro) throws InterruptedException {
        Intent[] next = {null};
        runUntil(() -> (next[0] = shadowOf(intro).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The system's permission dialog, answered as a user who allows (as AppStart does). */
    private static void allow(IntroActivity intro, Intent request) {
        assertEquals("the notification permission asked", "android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(intro.getApplication()).grantPermissions(names);
        shadowOf(intro).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]));
    }

    /** The screens the splash starts, its permission allowed, up to the main screen. */
    private static List<Intent> started(IntroActivity intro) throws InterruptedException {
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = nextStarted(intro)) != null; ) {
            if (next.getComponent() == null) allow(intro, next);
            else started.add(next);
            if (screen(started, MainActivity.class) != null) break;
        }
        ShadowLooper.idleMainLooper();
        for (Intent next; (next = shadowOf(intro).getNextStartedActivity()) != null; ) started.add(next);
        assertNotNull("the main screen opens", screen(started, MainActivity.class));
        return started;
    }

    /** The started screen of that class. */
    private static Intent screen(List<Intent> started, Class<? extends Activity> screen) {
        return started.stream().filter(i -> screen.getName().equals(i.getComponent().getClassName())).findFirst().orElse(null);
    }

    /**
     * From the launcher: the splash asks for the notification permission; once it is answered the
     * push token is registered, the splash animation plays, and then the main screen opens (with
     * the tutorial on the first start). Nothing opens before the token is registered.
     */
    @Test
    public void launcherStartRegistersThePushTokenThenOpensTheMainScreen() throws Exception {
        IntroActivity intro = splash();
        Intent permission = nextStarted(intro);
        assertFalse("no push token before the permission's answer", intro.getViewModel().isFcmTokenRegistered());
        allow(intro, permission);
        // SuspendFcmTokenCoroutine sets the flag once the push-token server accepted the token
        runUntil(() -> intro.getViewModel().isFcmTokenRegistered());
        assertTrue(intro.getViewModel().isFcmTokenRegistered());
        assertNull("the splash animation is still to end", shadowOf(intro).getNextStartedActivity());
        List<Intent> started = started(intro);
        assertNotNull(screen(started, MainActivity.class));
        assertNotNull("the first start also shows the tutorial", screen(started, TutorialActivity.class));
    }

    /** From the launcher, the splash's own screen (its animation) comes into view: the system's splash does not hold back its drawing. */
    @Test
    public void launcherStartDrawsTheSplashsOwnScreen() throws Exception {
        IntroActivity intro = splash();
        assertFalse("the splash's screen draws", intro.findViewById(android.R.id.content).getViewTreeObserver().dispatchOnPreDraw());
    }

    /** The launcher intent again while the main screen lives (a new splash over it): the splash ends and the main screen comes back. */
    @Test
    public void launcherStartWhileTheMainScreenLivesReachesTheMainScreen() throws Exception {
        PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, screen(started(splash()), MainActivity.class)).setup());
        IntroActivity again = splash();
        started(again); // the main screen opens
        assertTrue(again.isFinishing());
    }

    /** The splash when intro.json's server fails: the network error popup, with Exit and Retry; Retry asks again and goes on to the main screen. */
    @Test
    public void splashWhoseIntroFailsOffersTheRetryThatGoesOn() throws Exception {
        StubServer.start().setDown("/app/main/v3/intro.json");
        IntroActivity intro;
        TextView retry;
        try {
            intro = splash();
            runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog error = ShadowDialog.getLatestDialog();
            assertNotNull("the network error popup", error);
            assertEquals(intro.getString(R.string.label_error_network), ((TextView) error.findViewById(R.id.popupContent)).getText().toString());
            assertEquals(intro.getString(R.string.str_exit), ((TextView) error.findViewById(R.id.popupLeftButton)).getText().toString());
            retry = error.findViewById(R.id.popupRightButton);
            assertEquals(intro.getString(R.string.popup_btn_retry), retry.getText().toString());
        } finally {
            StubServer.start().setDown(null);
        }
        retry.performClick();
        started(intro); // the main screen opens
    }

    /** An install older than the version intro.json asks for: the update popup, whose one button goes to the store. */
    @Test
    public void majorUpdateSendsToTheStoreAndClosesTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9.0"; // intro.json asks for 1.0.1
        IntroActivity intro = splash();
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("no way past it but the update", View.GONE, update.findViewById(R.id.popupLeftButton).getVisibility());
        assertNull("the main screen waits", shadowOf(intro).getNextStartedActivity());
        update.findViewById(R.id.popupRightButton).performClick();
        Intent sent = shadowOf(intro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("market://details?id=kr.co.raltalin.videoplayer"), sent.getData());
        assertTrue(intro.isFinishing());
    }

    /**
     * An install a patch behind the version intro.json asks for: the splash offers the update; once
     * the user has put it off, the settings' version row shows the update button, which opens the store.
     */
    @Test
    public void settingsOfferTheUpdateThatTheSplashOfferedAndItOpensTheStore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0"; // intro.json asks for 1.0.1
        IntroActivity intro = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")));
        runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.popupLeftButton).performClick(); // not now
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, screen(started(intro), MainActivity.class)).setup()).get();
        SettingFragment[] settings = {null};
        runUntil(() -> (settings[0] = (SettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment && f.getView() != null).findFirst().orElse(null)) != null);
        SettingsBindingBase binding = settings[0].getBinding();
        assertEquals(View.VISIBLE, binding.updateView.getVisibility());
        assertEquals(View.GONE, binding.upToDateView.getVisibility());
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        binding.updateButton.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=kr.co.raltalin.videoplayer"), store.getData());
    }

    /** The ticket barcode link: the main screen opens the barcode screen with the link. */
    @Test
    public void deepLinksOpenTheirScreens() throws InterruptedException {
        processStart();
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://ticket/barcode/A123"))).setup()).get();
        Intent barcode = startedScreen(main, TicketBarcodeActivity.class);
        assertEquals(Uri.parse("siapp://ticket/barcode/A123"), barcode.getData());
    }

    /** The intent of the screen that the activity started (for a result or not), once it has. */
    private static Intent startedScreen(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        List<Intent> found = new ArrayList<>();
        runUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && screen.getName().equals(next.intent.getComponent().getClassName())) found.add(next.intent);
            return !found.isEmpty();
        });
        assertEquals(screen.getName() + " started", 1, found.size());
        return found.get(0);
    }

    /** As the system does at process start (WorkManager, which MainActivity schedules on), with frames at the display's pace. */
    private static Application processStart() {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ShadowChoreographer.setPaused(true);
        return app;
    }

    /** Runs the main looper (and the clock) until the condition holds or ~6 s have passed. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    @Test
    public void mainScreenOpensTheTabALinkNames() throws InterruptedException {
        processStart();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://home?tab=news"));
        NavigationBarView tabs = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, link).setup()).get().binding.navigationBar;
        runUntil(() -> tabs.getSelectedIndex() == 3);
        assertEquals("the news tab", 3, tabs.getSelectedIndex());
    }

    /**
     * Back on the live tab (a link's), on the shortform tab and on the My tab (tapped) goes to the home tab, as on the other tabs
     * (the My tab's page, which the host cannot load, shows its network error, whose back comes first).
     */
    @Test
    public void backOnTheLiveShortformAndMyTabsGoesHome() throws InterruptedException {
        processStart();
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://home?tab=live"))).setup()).get();
        NavigationBarView tabs = main.binding.navigationBar;
        for (int tab : new int[]{1, 4, 5}) {
            if (tab != 1) tabs.getItemView(tab).performClick();
            Class<?> shown = tab == 1 ? LiveFragment.class : tab == 4 ? NewShortformFragment.class : MyFragment.class;
            runUntil(() -> shown.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                    && main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).isResumed());
            if (tab == 5) {
                runUntil(() -> {
                    Fragment page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("my");
                    Fragment error = page == null ? null : page.getChildFragmentManager().findFragmentByTag("network_error");
                    return error != null && error.isResumed();
                });
                main.onBackPressed(); // the page's network error takes it
            }
            main.onBackPressed(); // as the system's back does
            runUntil(() -> tabs.getSelectedIndex() == 0);
            assertEquals("back from tab " + tab, 0, tabs.getSelectedIndex());
        }
        assertFalse(main.isFinishing());
    }

    /** share/schedule/... links come back to the main screen from the link launcher: it takes them, never starts itself again. */
    @Test
    public void mainScreenTakesTheLinksRoutedBackToIt() throws InterruptedException {
        processStart();
        Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://share?title=T&url=https%3A%2F%2Fa.example%2Fx"));
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, share).setup()).get();
        Intent sheet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("https://a.example/x", sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(main).getNextStartedActivity());

        Intent schedule = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://schedule?channelid=S01&date=20991231200000"));
        MainActivity live = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, schedule).setup()).get();
        runUntil(() -> wall(live) != null);
        assertEquals("the live tab", 1, live.binding.navigationBar.getSelectedIndex());
        assertEquals("logged out: the live tab's login wall", live.getString(R.string.label_live_login_wall), wall(live).message);
        assertNull(shadowOf(live).getNextStartedActivity());
    }

    /** A gorealra:// link is the radio app's: without the app it goes to its store page, never back to this app. */
    @Test
    public void radioLinkWithoutTheRadioAppGoesToItsStorePage() throws InterruptedException {
        processStart();
        Intent radio = new Intent(Intent.ACTION_VIEW, Uri.parse("gorealra://play?channel=power"));
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, radio).setup()).get();
        Intent sent = shadowOf(main).getNextStartedActivity();
        // this phone has no radio app
        assertEquals(Uri.parse("market://details?id=com.appgate.gorealra&referrer=sbsplay"), sent.getData());
        assertNull("nothing else, and not the link itself again", shadowOf(main).getNextStartedActivity());
        assertNull("nor does this app take the link from outside", main.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, radio.getData()).setPackage(main.getPackageName()), 0));
    }

    /** With the radio app on the phone, a gorealra:// link opens in it, not in this app again. */
    @Test
    public void radioLinkWithTheRadioAppOpensInIt() throws Exception {
        processStart();
        ComponentName radioApp = new ComponentName("com.appgate.gorealra", "com.appgate.gorealra.Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(radioApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(radioApp, launcher);
        Intent radio = new Intent(Intent.ACTION_VIEW, Uri.parse("gorealra://play?channel=power"));
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, radio).setup()).get();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("the radio app", "com.appgate.gorealra", sent.getPackage());
        assertEquals(radio.getData(), sent.getData());
    }

    /**
     * With the PlayOn page's token (its cookie) the main screen asks the PlayOn server again each
     * time it comes back; out of the PlayOn network (this machine's loopback is) it says so, and the
     * popup's confirm takes the app to the home tab.
     */
    @Test
    public void playOnTokenIsCheckedWhenTheMainScreenComesBack() throws Exception {
        processStart();
        BillingJobTest.login();
        CookieManager.getInstance().setCookie("https://videoportal.example", "__SBS_PLAY_ON_TOKEN=playon-1; Domain=videoportal.example; Path=/");
        Intent news = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://home?tab=news"));
        ActivityController<MainActivity> controller = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, news).setup());
        MainActivity main = controller.get();
        runUntil(() -> main.binding.navigationBar.getSelectedIndex() == 3);
        controller.pause().stop().restart().resume(); // the restart starts it again
        runUntil(() -> playOnPopup(main) != null);
        assertEquals(Boolean.TRUE, main.getMainViewModel().getPlayOnState().getValue());
        Dialog2 popup = playOnPopup(main);
        assertNotNull("out of the PlayOn network", popup);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the popup shows
        ((AlertDialog) popup.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> main.binding.navigationBar.getSelectedIndex() == 0);
        assertEquals("the home tab", 0, main.binding.navigationBar.getSelectedIndex());
    }

    private static Dialog2 playOnPopup(MainActivity main) {
        for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
            if (shown instanceof Dialog2 && main.getString(R.string.playon_popup_title).equals(((Dialog2) shown).message)
                    && ((Dialog2) shown).getDialog() != null) return (Dialog2) shown;
        }
        return null;
    }

    /** Links that leave the app: a browser link opens its page in the browser, an app link without the app its store page. */
    @Test
    public void browserAndAppLinksLeaveForTheBrowserAndTheStore() {
        processStart();
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://browser?targeturl=https%3A%2F%2Fwww.broadcaster.example%2Fevent"));
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, browser).setup()).get();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse("https://www.broadcaster.example/event"), sent.getData());

        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://appopen?appid=com.example.other&storeurl=market%3A%2F%2Fdetails%3Fid%3Dcom.example.other"));
        main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, app).setup()).get();
        assertEquals(Uri.parse("market://details?id=com.example.other"), shadowOf(main).getNextStartedActivity().getData());
    }

    /** Logged in, the main screen that the splash opens reports the day's visit, whose badge it announces, and shows the ticket button, whose tap opens the tickets. */
    @Test
    public void loggedInMainScreenAnnouncesTheVisitBadgeAndItsTicketButtonOpensTheTickets() throws Exception {
        BillingJobTest.login("viewer2", "view5678"); // a user of its own: the visit's badge comes once a day
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, screen(started(splash()), MainActivity.class)).setup()).get();
        TextView toast = main.binding.toastView.getToastTextView();
        runUntil(() -> main.binding.imageButton.getVisibility() == View.VISIBLE && toast.getText().length() > 0);
        assertEquals(main.getString(R.string.format_badge_acquire_challenge_toast, "앱 첫 방문"), toast.getText().toString());
        Spanned said = (Spanned) toast.getText(); // the challenge and the points it earns are coloured
        ForegroundColorSpan points = said.getSpans(0, said.length(), ForegroundColorSpan.class)[1];
        assertEquals(main.getString(R.string.label_point), said.subSequence(said.getSpanStart(points), said.getSpanEnd(points)).toString());
        assertEquals(View.VISIBLE, main.binding.imageButton.getVisibility());
        main.binding.imageButton.performClick();
        assertEquals(MyTicketActivity.class.getName(), shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /** Back on the home tab of the main screen that the splash opens asks first; its exit button closes the app, its cancel keeps it. */
    @Test
    public void backOnTheHomeTabAsksBeforeTheAppCloses() throws Exception {
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, screen(started(splash()), MainActivity.class)).setup()).get();
        ShadowLooper.idleMainLooper();
        main.onBackPressed(); // as the system's back does
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_exit_message), ((TextView) prompt.findViewById(R.id.popupContent)).getText().toString());
        prompt.findViewById(R.id.popupLeftButton).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        prompt = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.str_exit), ((TextView) prompt.findViewById(R.id.popupRightButton)).getText().toString());
        prompt.findViewById(R.id.popupRightButton).performClick();
        assertTrue(main.isFinishing());
    }

    /**
     * The first-run tutorial, which the splash opens from the launcher: the permission notice, once
     * closed, is not shown again (the tutorial that a web page's siapp://tutorial link opens shows
     * none); the pages lead to the start button, which closes it. A logged-in user's last page shows
     * the login link, which reads start for them.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures read as drawn (the notice's)
    public void tutorialShowsThePermissionNoticeOnceAndItsLastPageStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme before
        Intent first = screen(started(splash()), TutorialActivity.class);
        assertNotNull("the first start shows the tutorial", first);
        TutorialActivity tutorial = PlayerTestSupport.kept(Robolectric.buildActivity(TutorialActivity.class, first).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(app.getString(R.string.button_confirm), ((TextView) notice.findViewById(R.id.button)).getText().toString());
        // it says what it asks for: its notification and camera rows (API 35) and its two notes read their words
        for (int id : new int[] {R.id.post_notification, R.id.camera, R.id.notice_1_title, R.id.notice_2_title}) {
            View part = notice.findViewById(id);
            View words = part instanceof ViewGroup ? ((ViewGroup) part).getChildAt(0) : part;
            assertTrue("the notice's " + app.getResources().getResourceEntryName(id) + " reads its words", words instanceof TextView
                    && ((TextView) words).getText().length() > 0 && words.getWidth() > 0 && words.getHeight() > 0);
        }
        // its Confirm reads on what lies under it: the notice's window is see-through (TutorialActivity), over the page dimmed, the notice in the middle
        View under = tutorial.getWindow().getDecorView(), over = notice.getWindow().getDecorView();
        android.graphics.Bitmap seen = PlayerTestSupport.drawn(under);
        android.graphics.Canvas canvas = new android.graphics.Canvas(seen);
        canvas.drawColor(android.graphics.Color.argb(notice.getWindow().getAttributes().dimAmount, 0f, 0f, 0f));
        canvas.translate(0, (under.getHeight() - over.getHeight()) / 2);
        over.draw(canvas);
        TextView confirm = notice.findViewById(R.id.button);
        int[] at = new int[2];
        confirm.getLocationInWindow(at);
        int ground = seen.getPixel(over.getWidth() - 2, (under.getHeight() - over.getHeight()) / 2 + at[1] + confirm.getHeight() / 2);
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(confirm.getCurrentTextColor(), ground);
        assertTrue(String.format("Confirm #%08X on #%08X: %.2f:1", confirm.getCurrentTextColor(), ground, contrast), contrast >= 4.5);
        // a finger on its Confirm button, through the notice's own window
        Rect shown = new Rect();
        assertTrue("the button on the notice", notice.findViewById(R.id.button).getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        notice.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        notice.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        runUntil(() -> Prefs.getBoolean(app, "KEY_TUTORIAL_V4", false)); // its dismissal keeps it closed
        assertTrue(Prefs.getBoolean(app, "KEY_TUTORIAL_V4", false));

        AbstractPagerBinding pages = ((TutorialFragment) tutorial.getSupportFragmentManager().findFragmentById(R.id.content_fragment)).getBinding();
        for (int i = 0; i < 6; i++) {
            assertEquals("page " + i, View.INVISIBLE, pages.bottomLayout.getVisibility());
            pages.getRoot().findViewById(R.id.binding_3).performClick(); // next
            ShadowLooper.idleMainLooper();
        }
        assertEquals("the last page", View.VISIBLE, pages.bottomLayout.getVisibility());
        pages.titleView.performClick(); // start
        assertTrue(tutorial.isFinishing());

        BillingJobTest.login();
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/event")))).setup()).get();
        FragmentActivity web = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, startedScreen(main, WebActivity.class)).setup()).get();
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://tutorial"));
        ShadowDialog.reset();
        TutorialActivity again = PlayerTestSupport.kept(Robolectric.buildActivity(TutorialActivity.class, startedScreen(web, TutorialActivity.class)).setup()).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the notice only once", ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.post_notification) != null));
        pages = ((TutorialFragment) again.getSupportFragmentManager().findFragmentById(R.id.content_fragment)).getBinding();
        for (int i = 0; i < 6; i++) {
            pages.getRoot().findViewById(R.id.binding_3).performClick(); // next
            ShadowLooper.idleMainLooper();
        }
        assertEquals(main.getString(R.string.str_start), pages.subtitleView.getText().toString());
        assertTrue("the logged-in last page's start shows", pages.subtitleView.isShown());
        CookieManager.getInstance().removeAllCookies(null);
        // the settings outlive the test (PrefsHelper keeps them): the class's other first starts have them unset
        Prefs.putBoolean(app, "KEY_TUTORIAL_V4", false);
        Prefs.putBoolean(app, "KEY_TUTORIAL_REV2_V2", false);
        Prefs.setDarkModeInt(1, app); // and the theme, dark as at install
    }

    /** The tutorial turned (the device rotated) before its permission notice shows: the notice shows once, on the turned screen. */
    @Test
    public void tutorialTurnedBeforeItsNoticeShowsItOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent first = screen(started(splash()), TutorialActivity.class);
        assertNotNull("the first start shows the tutorial", first);
        ActivityController<TutorialActivity> tutorial = PlayerTestSupport.kept(Robolectric.buildActivity(TutorialActivity.class, first).setup());
        RuntimeEnvironment.setQualifiers("+land"); // the device turns within the notice's 400 ms
        tutorial.configurationChange();
        RuntimeEnvironment.setQualifiers("+port");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("one notice", 1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.post_notification) != null).count());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the settings outlive the test (PrefsHelper keeps them): the class's other first starts have them unset
        Prefs.putBoolean(app, "KEY_TUTORIAL_V4", false);
        Prefs.putBoolean(app, "KEY_TUTORIAL_REV2_V2", false);
    }

    /** The dialog the live tab shows, if it shows one. */
    private static Dialog2 wall(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(tab instanceof LiveFragment)) return null;
        for (Fragment child : tab.getChildFragmentManager().getFragments()) if (child instanceof Dialog2) return (Dialog2) child;
        return null;
    }

    @Test
    public void promotionSheetOpensItsLinkAndShowsUntilHiddenForToday() throws Exception {
        // the splash loads the promotion from the server and opens the main screen
        IntroActivity intro = splash();
        Intent opened = screen(started(intro), MainActivity.class);
        Application app = intro.getApplication();
        assertNotNull(intro.getIntroViewModel().getSavedStateHandle().get("promotion"));

        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, opened).setup()).get();
        runUntil(() -> main.getMainViewModel().getBottomSheet() != null);
        BottomSheetDialog sheet = main.getMainViewModel().getBottomSheet();
        assertNotNull(sheet);
        assertTrue(sheet.isShowing());
        // its "don't show today" and close labels, as the live promotion's notice words "today" (title_daily)
        assertEquals(main.getString(R.string.title_daily), ((TextView) sheet.findViewById(R.id.notice)).getText().toString());
        assertEquals(main.getString(R.string.str_close), ((TextView) sheet.findViewById(R.id.close)).getText().toString());

        // a tap on the promotion closes the sheet and opens its link: the program's home
        ViewGroup pages = (ViewGroup) ((ViewGroup) sheet.findViewById(R.id.content)).getChildAt(0);
        runUntil(() -> pages.getChildCount() > 0 && pages.getChildAt(0).findViewById(R.id.content).hasOnClickListeners());
        pages.getChildAt(0).findViewById(R.id.content).performClick();
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof ProgramHomeFragment);
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        assertEquals("P001", home.getArguments().getString("programID"));
        assertFalse(sheet.isShowing());

        // the next start of the main screen shows it again, until "don't show today"
        MainActivity again = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, opened).setup()).get();
        runUntil(() -> again.getMainViewModel().getBottomSheet() != null);
        sheet = again.getMainViewModel().getBottomSheet();
        sheet.findViewById(R.id.notice).performClick(); // "don't show today"
        assertFalse(sheet.isShowing());
        assertTrue(Prefs.isDismissed(app, "app_promotion"));
        MainActivity third = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, opened).setup()).get();
        runUntil(() -> third.getMainViewModel().getBottomSheet() != null);
        assertNull("hidden for today", third.getMainViewModel().getBottomSheet());
    }

    @Test
    public void networkErrorScreenHoldsBackUntilRetry() throws InterruptedException {
        processStart();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://programhome?programid=P001"))).setup()).get();
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof ProgramHomeFragment
                && main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub).getChildFragmentManager().findFragmentByTag("network_error") != null);
        ProgramHomeFragment program = (ProgramHomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        NetworkErrorDialogFragment error = (NetworkErrorDialogFragment) program.getChildFragmentManager().findFragmentByTag("network_error");
        assertNotNull("the program home offline shows the network error", error);
        View screen = error.requireView();
        Rect shown = new Rect();
        View retry = screen.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL);
        runUntil(() -> retry.getHeight() > 0);
        assertTrue("the Retry button shows within the window, on the program home", retry.isShown() && retry.getGlobalVisibleRect(shown) && shown.height() == retry.getHeight()
                && program.requireView().findViewById(R.id.VIDEO_PLAYER_BT_CANCEL) == retry);
        int[] errorAt = new int[2], bar = new int[2];
        screen.getLocationInWindow(errorAt);
        program.requireView().findViewById(R.id.topbar).getLocationInWindow(bar);
        assertTrue("the error screen under the program home's top bar, not over it", errorAt[1] >= bar[1] + program.requireView().findViewById(R.id.topbar).getHeight());
        assertEquals(main.getString(R.string.label_error_network), ((TextView) screen.findViewById(R.id.VIDEO_PLAYER_TV_MESSAGE)).getText().toString());
        assertEquals(main.getString(R.string.label_error_retry_network_error), ((TextView) screen.findViewById(R.id.VIDEO_PLAYER_TV_MESSAGE_SUB)).getText().toString());
        assertEquals("no positive listener, no positive button", View.GONE, screen.findViewById(R.id.VIDEO_PLAYER_BT_GO_LTE_SET).getVisibility());
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        assertSame("back does not close it", error, program.getChildFragmentManager().findFragmentByTag("network_error"));
        // the network back, retry: the error screen goes and the program home loads
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        runUntil(() -> "Morning Story".equals(((FragmentProgramHomeBinding) program.requireView().getTag(R.id.dataBinding)).nameText.getText().toString()));
        assertEquals("Morning Story", ((FragmentProgramHomeBinding) program.requireView().getTag(R.id.dataBinding)).nameText.getText().toString());
        assertNull("the error screen is gone", program.getChildFragmentManager().findFragmentByTag("network_error"));
    }

    /** The login link: the login page opens over the main screen, for the link's type. */
    @Test
    public void loginGateOpensTheWebLoginWithTheRequestType() throws InterruptedException {
        processStart();
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://login?type=my_ticket"))).setup()).get();
        runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ViewModelWebFragment));
        Fragment page = main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ViewModelWebFragment).findFirst().orElse(null);
        assertNotNull("the login page shows", page);
        android.graphics.drawable.Drawable ground = page.requireView().getBackground(); // the main screen's feed lies under it
        assertTrue("the login page hides the main screen under it", ground != null && ground.getOpacity() == android.graphics.PixelFormat.OPAQUE);
        Uri data = ((Intent) page.requireArguments().getParcelable("intent")).getData();
        assertEquals("my_ticket", data.getQueryParameter("type"));
        assertTrue(data.getQueryParameter("targeturl").contains("lang="));
    }

    /** What a page's {@code <input type=file accept=image/*>} hands the web view's chrome client. */
    public static WebChromeClient.FileChooserParams fileInput() {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /**
     * A file input on an in-app web page (the web screen of a talk-window link, the age-check page
     * that the player's age check opens): the file picked in the chooser reaches the page; a
     * cancelled chooser answers it with nothing, so it may ask again.
     */
    @Test
    public void webPageFileInputGetsTheChosenFile() throws Exception {
        processStart();
        // frames at once, as the player tests run (PlayerTestSupport): at the display's pace the player popup's
        // on-show, which wires its buttons, did not come under the host
        ShadowChoreographer.setPaused(false);
        // a picked picture whose size the chooser reads (1 byte to 100 MiB pass)
        java.io.File image = java.io.File.createTempFile("picked", ".jpg");
        java.nio.file.Files.write(image.toPath(), new byte[]{1, 2, 3});
        Uri picked = Uri.fromFile(image);
        // a user without the member information: the age-rated VOD's age check, whose OK opens the age-check page
        BillingJobTest.login("viewer2", "view5678");
        MainActivity player = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sbsplayer://vod?mediaid=V004&type=vod"))).setup()).get();
        Dialog2[] check = {null};
        runUntil(() -> (check[0] = (Dialog2) player.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof Dialog2 && ((Dialog2) f).getDialog() != null).findFirst().orElse(null)) != null);
        ShadowLooper.idleMainLooper(); // shown: its buttons are wired (on show)
        ((AlertDialog) check[0].getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        FragmentActivity ageCheck = PlayerTestSupport.kept(Robolectric.buildActivity(AgeCheckWebActivity.class, startedScreen(player, AgeCheckWebActivity.class)).setup()).get();
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/event/apply.html")))).setup()).get();
        FragmentActivity talk = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, startedScreen(main, WebActivity.class)).setup()).get();
        for (FragmentActivity web : List.of(talk, ageCheck)) {
            WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
            List<Uri[]> answers = new ArrayList<>();
            for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
                assertTrue(page.getWebChromeClient().onShowFileChooser(page, answers::add, fileInput()));
                Intent chooser = shadowOf(web).getNextStartedActivityForResult().intent;
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                shadowOf(web).receiveResult(chooser, result, result == Activity.RESULT_OK ? new Intent().setData(picked) : null);
            }
            assertEquals(web.getClass().getSimpleName(), 2, answers.size());
            assertArrayEquals(new Uri[]{picked}, answers.get(0));
            assertNull(answers.get(1));
        }
    }

    /**
     * Links come to the splash (the manifest gives it the app's schemes). While the app runs a link
     * asking for no screen (siapp://webview?visible=false) closes the splash and the web page on
     * screen loads its target; any other link goes on to the main screen.
     */
    @Test
    public void linksWhileTheAppRunsGoToThePageShownOrTheMainScreen() throws Exception {
        started(splash()); // the app has started: intro.json is loaded
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("siapp://webview?targeturl=" + Uri.encode("https://www.broadcaster.example/event")))).setup()).get();
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof BaseWebFragment
                && ((BaseWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).getWebView() != null);
        WebView page = ((BaseWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).getWebView();
        String coupon = "https://www.broadcaster.example/coupon";
        IntroActivity hidden = PlayerTestSupport.kept(Robolectric.buildActivity(IntroActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("siapp://webview?visible=false&targeturl=" + Uri.encode(coupon)))).create()).get();
        runUntil(() -> coupon.equals(shadowOf(page).getLastLoadedUrl()));
        assertEquals(coupon, shadowOf(page).getLastLoadedUrl());
        assertTrue(hidden.isFinishing());
        assertNull("no screen of the app opens", shadowOf(hidden).getNextStartedActivity());

        IntroActivity link = PlayerTestSupport.kept(Robolectric.buildActivity(IntroActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://mybadge"))).create()).get();
        Intent next = shadowOf(link).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("siapp://mybadge"), next.getData());
        assertTrue(link.isFinishing());
    }

    /**
     * A VOD link starting the app: after the splash, the player's episode list has the ad row of
     * intro.json's player ad unit after the first episode, hidden while no ad comes (none here).
     */
    @Test
    public void vodLinkThroughTheSplashPutsTheIntrosAdRowAfterTheFirstEpisode() throws Exception {
        IntroActivity intro = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("sbsplayer://vod?mediaid=V001&type=vod")));
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, screen(started(intro), MainActivity.class)).setup()).get();
        RecyclerView[] list = {null};
        runUntil(() -> {
            Fragment player = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
            list[0] = player instanceof PlayerFragment && player.getView() != null ? player.getView().findViewById(R.id.recyclerView) : null;
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() > 2;
        });
        list[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 720, 1280);
        TextRowBinding row = ((PlayerListAdapter.AdViewHolder) list[0].findViewHolderForAdapterPosition(2)).getBinding();
        runUntil(() -> row.rowLayout.getVisibility() == View.GONE);
        assertEquals("/0/player/vod_tab", ((AdManagerAdView) row.rowLayout.getChildAt(0)).getAdUnitId());
        assertEquals(View.GONE, row.rowLayout.getVisibility());
    }

    /** A link that starts the app: the splash runs its checks, then hands the link on to the main screen. */
    @Test
    public void linkStartingTheAppReachesTheMainScreenAfterTheSplash() throws Exception {
        IntroActivity intro = splash(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://mybadge")));
        Intent main = screen(started(intro), MainActivity.class);
        assertEquals(Uri.parse("siapp://mybadge"), main.getData());
    }

    /** A push tapped while the splash shows (the splash on top takes it as a new intent): the main screen opens at the push's link. */
    @Test
    public void pushTappedWhileTheSplashShowsOpensItsLink() throws Exception {
        IntroActivity intro = splash();
        Prefs.setPushService(intro, true);
        Bundle push = new Bundle();
        push.putString("message", "{\"text\":\"Badges\",\"body\":\"New\",\"data\":[\"notice\",\"home\",\"N9\",\"\",\"siapp%3A%2F%2Fmybadge\"]}");
        Robolectric.setupService(SbsFcmService.class).onMessageReceived(new RemoteMessage(push));
        List<Notification> posted = shadowOf((NotificationManager) intro.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        Intent tapped = shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent();
        ReflectionHelpers.callInstanceMethod(intro, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, tapped));
        Intent main = screen(started(intro), MainActivity.class);
        assertEquals(Uri.parse("siapp://mybadge"), main.getData());
    }
}
