package kr.co.raltalin.videoplayer.ui;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.auth.AuthManager;
import app.clip.list.HomePagerAdapter;
import app.ticket.ui.TicketFragment;
import app.ticket.ui.TicketPagerAdapter;
import app.util.Prefs;
import databinding.AbstractIndicatorPagerBinding;
import databinding.SettingsBinding;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.model.home.HomeFeedResponse;
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ticket.model.Date;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import kr.co.raltalin.videoplayer.ticket.model.MyTicketId;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmActivity;
import kr.co.raltalin.videoplayer.ui.end.fragment.HomeTabSubFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment;
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem;
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment;
import kr.co.raltalin.videoplayer.ui.my.ProgramsAdapter;
import kr.co.raltalin.videoplayer.ui.setting.FeedbackIntentLauncher;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;
import kr.co.raltalin.videoplayer.ui.setting.TipFragment;
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import promotion.NetworkErrorDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' jobs as the app joins them: a web page opened from an app link, the program home
 * and its tabs, the shortform viewer, the live schedule alarm, the settings feedback page and
 * toggles, the home feed from the stand-in server, the shortform tab, the My screens' login step and
 * the notification centre offline and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void webLinkLoadsItsTargetPage() {
        String target = "https://www.broadcaster.example/m/app/search?q=news";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("siapp://webview?title=t&targeturl=" + Uri.encode(target)));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        BaseWebFragment fragment = (BaseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_root);
        assertNotNull(fragment);
        assertEquals(target, shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void webPagesCloseCallClosesItsScreen() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("siapp://webview?title=t&targeturl=" + Uri.encode("https://www.broadcaster.example/m/app/event")));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        BaseWebFragment page = (BaseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_root);
        Thread script = new Thread(page::closeWebPage); // the page's script calls inapp.closeWebPage() on the bridge's thread
        script.start();
        script.join();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void programHomeTabsAreHomeVodAndClip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomePagerAdapter adapter = new HomePagerAdapter(activity, "https://vod.list", "https://clip.list", null, new Fragment());
        assertEquals(3, adapter.getItemCount());
        assertTrue(adapter.createFragment(0) instanceof HomeTabSubFragment);
        Fragment vod = adapter.createFragment(1);
        assertTrue(vod instanceof VodTabSubFragment);
        assertEquals("https://vod.list", vod.getArguments().getString("url"));
    }

    @Test
    public void programHomeLoadsTheServersProgramIntoItsTabs() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProgramHomeFragment.Companion.newInstance(activity, "P001", "vod")).commitNow();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        await(() -> tabs.getTabCount() == 3);
        assertEquals(3, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void shortformLinkShowsTheClip() throws InterruptedException {
        // on Wi-Fi: the mobile-data notice does not stand in the way
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShortformActivity activity = Robolectric.buildActivity(ShortformActivity.class,
                new Intent().setData(Uri.parse("siapp://shortform?mediaid=K001")).putExtra("mediaid", "K001")).setup().get();
        await(() -> activity.findViewById(R.id.content) != null);
        assertEquals("Morning Story: first scene", ((TextView) activity.findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void shortformTabStartsFromTheShortformClipList() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewShortformFragment fragment = new NewShortformFragment(); // as the nav bar makes it: no clip id
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> !fragment.getItems().isEmpty());
        assertEquals("K005", fragment.getItems().get(0).getVod().getInfo().getMediaid());
    }

    @Test
    public void liveScheduleArmsTheBroadcastStartAlarm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "live").commitNow();
        ScheduleInfo info = new ScheduleInfo("S01", "20991231235900", null, "News", false, null);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        fragment.setLiveAlarm(info); // no exact-alarm permission yet: nothing is armed
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        fragment.setLiveAlarm(info);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("kr.co.raltalin.videoplayer.action_fire_live_schedule", fired.getAction());
        assertEquals("S01", fired.getStringExtra("channelId"));
    }

    @Test
    public void feedbackOpensTheCustomerCentrePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedbackIntentLauncher.INSTANCE.launchIntent(() -> null, activity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getData().getQueryParameter("url").contains("/cs/customerMain.do"));
    }

    @Test
    public void homeFeedShowsTheServersModules() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        await(() -> fragment.feedViewModelAccessor().getHomeFeed().getValue() != null);
        HomeFeedResponse feed = fragment.feedViewModelAccessor().getHomeFeed().getValue();
        assertNotNull(feed);
        assertEquals("PROMOTION-ROLLING-BANNER", feed.getList().get(0).getLayoutType());
    }

    @Test
    public void myProgramsAsksForLoginFirst() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MyProgramFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("my_program", started.getData().getQueryParameter("type"));
    }

    @Test
    public void myProgramsGenreTabsListTheSubscriptionsOfThatGenre() throws Exception {
        login();
        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            MyProgramFragment fragment = new MyProgramFragment();
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            RecyclerView list = fragment.requireView().findViewById(R.id.content);
            // the tester subscribes to P002 (ET): the drama tab lists nothing, the entertainment tab lists it
            for (String[] tab : new String[][]{{"1", "DR"}, {"2", "ET", "P002"}}) {
                await(() -> list.getChildCount() > 0 && bubble(list, tab[0]).hasOnClickListeners());
                bubble(list, tab[0]).performClick();
                ProgramsAdapter adapter = (ProgramsAdapter) list.getAdapter();
                await(() -> adapter.getHeaderInfo() != null && tab[1].equals(adapter.getHeaderInfo().getCurrentGenre())
                        && adapter.getItemCount() == tab.length);
                List<String> shown = new ArrayList<>();
                for (ProgramsItem item : adapter.getCurrentList().subList(2, adapter.getItemCount())) shown.add(item.getProgramid());
                assertEquals(Arrays.asList(tab).subList(2, tab.length), shown);
            }
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The genre bubble at that index in the my-programs list's first row. */
    private static View bubble(RecyclerView list, String index) {
        return ((ViewGroup) list.getChildAt(0).findViewById(R.id.content)).getChildAt(Integer.parseInt(index));
    }

    @Test
    public void settingsTogglesStoreMobileDataAndAutoplayAndTapsOpenTheDebugMenu() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        boolean mobileData = Prefs.isUseMobileNetwork(activity);
        boolean autoPlay = Prefs.isFeedAutoPlay(activity);
        fragment.getBinding().toggle5g.performClick();
        fragment.getBinding().toggleAutoPlay.performClick();
        assertEquals(!mobileData, Prefs.isUseMobileNetwork(activity));
        assertEquals(!autoPlay, Prefs.isFeedAutoPlay(activity));
        // the debug menu opens on the fifth tap of the version row, not before
        ShadowLooper.idleMainLooper();
        View version = ((SettingsBinding) fragment.getBinding()).versionNowText;
        for (int i = 0; i < 4; i++) version.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        version.performClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsTipsRowShowsTheTipsWhoseLastPageCloses() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")).setClass(app, MainActivity.class)).setup().get();
        await(() -> shown(main, SettingFragment.class) != null);
        ((SettingsBinding) shown(main, SettingFragment.class).getBinding()).toggleContainer.performClick(); // the tips row
        await(() -> shown(main, TipFragment.class) != null);
        ViewPager2 pager = ((AbstractIndicatorPagerBinding) shown(main, TipFragment.class).requireView().getTag(R.id.dataBinding)).viewPager;
        pager.setCurrentItem(2, false); // swiped to the last tip
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        ((TipFragment.TipViewHolder) pages.findViewHolderForAdapterPosition(2)).getBinding().ewFirstImage.performClick();
        await(() -> shown(main, TipFragment.class) == null);
        assertNull(shown(main, TipFragment.class));
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void settingsEventPushRowSendsTheChoiceToThePushServer() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")).setClass(app, MainActivity.class)).setup().get();
        await(() -> shown(main, SettingFragment.class) != null);
        boolean before = Prefs.isPushEvent(main);
        shown(main, SettingFragment.class).getBinding().togglePushEvent.performClick();
        await(() -> Prefs.isPushEvent(main) != before); // kept once the push server took the token with it
        assertEquals(!before, Prefs.isPushEvent(main));
    }

    @Test
    public void notificationCentreOfflineHidesTheListAndOffersRetry() throws InterruptedException {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class,
                new Intent().setData(Uri.parse("siapp://alarm"))).setup().get();
        await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NetworkErrorDialogFragment));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof NetworkErrorDialogFragment));
        assertEquals(View.GONE, activity._binding.recyclerList.getVisibility());
    }

    /** Logs in on the stand-in server as the login page does; its cookies go to the web cookie store. */
    private static void login() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        try (OutputStream out = connection.getOutputStream()) {
            out.write("id=tester&password=test1234".getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) { // the JDK's server writes "Set-cookie"
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
        assertTrue(AuthManager.INSTANCE.isLoggedIn()); // as the app's start reads the login cookies
    }

    @Test
    public void notificationCentreShowsTheLoggedInUsersNotifications() throws Exception {
        login();
        try {
            AlarmActivity activity = Robolectric.buildActivity(AlarmActivity.class,
                    new Intent().setData(Uri.parse("siapp://alarm"))).setup().get();
            await(() -> activity.findViewById(R.id.title) instanceof TextView);
            assertEquals("Morning Story 3 is out", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            // a tap on it opens its link: the player with the notification's VOD
            View row = activity.findViewById(R.id.title);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
            ShadowLooper.idleMainLooper();
            Intent player = shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals("V003", player.getData().getQueryParameter("mediaid"));
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    @Test
    public void myTicketPagesShowEachCardAndWatchOnlyUnenteredOnes() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        // As MyTicketActivity hands them over: position -> ticket, the server date, the owner.
        HashMap<Integer, MyTicket> tickets = new HashMap<>();
        tickets.put(0, ticket("T1", "no"));
        tickets.put(1, ticket("T2", "yes"));
        TicketPagerAdapter adapter = new TicketPagerAdapter(activity.getSupportFragmentManager(), tickets, "2024-03-05");
        adapter.ownerName = "Kim";
        pager.setAdapter(adapter);
        ShadowLooper.idleMainLooper();

        TicketFragment open = adapter.getFragment(0);
        TicketFragment entered = adapter.getFragment(1);
        assertEquals("T1", open.ticket.ids.ticket);
        assertEquals("Kim", ((TextView) open.rootView.findViewById(R.id.ticket_name)).getText().toString());
        assertEquals("Mar 05", ((TextView) open.rootView.findViewById(R.id.ticket_date)).getText().toString());
        assertEquals(View.GONE, open.safHolder.entranceImage.getVisibility());
        assertNotNull(open.entranceCheckThread);
        assertEquals(View.VISIBLE, entered.safHolder.entranceImage.getVisibility());
        assertNull(entered.entranceCheckThread);
        open.release();
        assertNull(open.entranceCheckThread);
    }

    private static MyTicket ticket(String id, String enterance) {
        MyTicket ticket = new MyTicket();
        ticket.ids = new MyTicketId();
        ticket.ids.ticket = id;
        ticket.ids.barcode = "88" + id;
        ticket.date = new Date();
        ticket.date.attandance = "2024-03-05";
        ticket.enterance = enterance;
        return ticket;
    }

    /** Lets the IO work finish and the main looper run what it posts, for up to five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
