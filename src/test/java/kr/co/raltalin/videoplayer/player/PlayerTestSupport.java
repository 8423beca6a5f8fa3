package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import com.bumptech.glide.Glide;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.PlayerActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.ui.end.activity.ProgramHomeActivity;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.setting.LogoutActivity;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** The player tests' shared steps: how the app is started, how a player is opened, how to wait. */
public final class PlayerTestSupport {

    private PlayerTestSupport() {
    }

    /** Runs the main looper (without moving the clock) until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Lets the clock run (the players' own threads follow it) until the condition holds. */
    static void waitWithClock(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static String get(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body().string();
        }
    }

    /** The screens with work of their own running (players, timers) that the test opened, left at its end ({@link #leaveScreens}). */
    private static final List<ActivityController<? extends FragmentActivity>> screens = new ArrayList<>();

    /**
     * Leaves the test's screens as the user leaves them (pause, stop, destroy): their players are
     * released and their timers stopped. Left open, a player still playing (or a screen's timer)
     * posts its work to the main thread while the next test's application is set up, and
     * Robolectric runs it there before that application exists.
     */
    public static void leaveScreens() {
        ShadowLooper.idleMainLooper(); // what the screens posted runs on them first (a recreate that a theme change asked for)
        for (ActivityController<? extends FragmentActivity> screen : screens) {
            Lifecycle.State state = screen.get().getLifecycle().getCurrentState();
            if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.pause();
            if (state.isAtLeast(Lifecycle.State.STARTED)) screen.stop();
            if (state.isAtLeast(Lifecycle.State.CREATED)) screen.destroy();
        }
        screens.clear();
        for (ServiceController<? extends Service> service : services) service.destroy();
        services.clear();
        // Images still loading (the floating player's artwork) finish now and hand their results to
        // the main thread, which runs them below, not in the next test's set-up.
        Glide.tearDown();
        try {
            ShadowLooper.idleMainLooper();
        } catch (java.util.concurrent.RejectedExecutionException gone) {
            // a load that a closed screen's background work (the ticket entries' pictures) asked for as it
            // closed finds Glide gone: nothing is left to show it
            ShadowLooper.idleMainLooper();
        }
    }

    /** The services that the test started (the floating player's), left at its end as the system stops them ({@link #leaveScreens}). */
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** The service, kept to be stopped at the test's end ({@link #leaveScreens}). */
    public static <T extends Service> ServiceController<T> kept(ServiceController<T> service) {
        services.add(service);
        return service;
    }

    /** The main screen opened by a link, as the splash hands it on (process start as AppStart does it). */
    public static ActivityController<MainActivity> mainController(String link) {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        return kept(Robolectric.buildActivity(MainActivity.class, intent).setup());
    }

    /** The screen, kept to be left at the test's end ({@link #leaveScreens}). */
    public static <T extends FragmentActivity> ActivityController<T> kept(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The user picks the light theme (siapp://setting, its Light row), sees the screens turn light and leaves the settings. */
    public static void pickLightTheme() throws InterruptedException {
        ShadowChoreographer.setPaused(false); // the main screen's frames, as it turns light
        FragmentActivity settings = mainController("siapp://setting").get();
        ArrayList<View> light = new ArrayList<>();
        long end = System.currentTimeMillis() + 15000;
        do {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            settings.getWindow().getDecorView().findViewsWithText(light, settings.getString(R.string.setting_dark_mode_light), View.FIND_VIEWS_WITH_TEXT);
            light.removeIf(v -> !((View) v.getParent()).hasOnClickListeners());
        } while (light.isEmpty() && System.currentTimeMillis() < end);
        ((View) light.get(0).getParent()).performClick(); // its row
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); // the light screens drawn before they go
        leaveScreens();
    }

    /** The user logs out on the settings' Log out row (siapp://setting, over the main screen); the logout page's answer deletes the login cookies and its script ends. */
    public static void logOutInTheSettings(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity main = controller.get();
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")));
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment && f.getView() != null));
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).map(f -> ((SettingFragment) f).getBinding().secondClickText).findFirst().get().performClick(); // Log out
        org.robolectric.shadows.ShadowActivity.IntentForResult[] asked = {null};
        waitFor(() -> (asked[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        FragmentActivity logout = kept(Robolectric.buildActivity(LogoutActivity.class, asked[0].intent).setup()).get();
        WebView page = (WebView) ((ViewGroup) logout.findViewById(android.R.id.content)).getChildAt(0);
        CookieManager.getInstance().removeAllCookies(null); // the logout page's answer deletes the login cookies
        shadowOf(page).getLastEvaluatedJavascriptCallback().onReceiveValue(null); // its script ends
    }

    /** The window as drawn (native graphics), to read its colours off. */
    public static android.graphics.Bitmap drawn(View window) {
        android.graphics.Bitmap seen = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(seen));
        return seen;
    }

    static MainActivity startMain(String link) {
        return mainController(link).get();
    }

    /** The address of the web page that the main screen shows over its tabs, once a page of that kind has loaded it. */
    public static String pageOverTabs(MainActivity main, Class<? extends BaseWebFragment> kind) throws InterruptedException {
        waitFor(() -> kind.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)));
        BaseWebFragment page = (BaseWebFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        waitFor(() -> page.getWebView() != null && page.getWebView().getUrl() != null);
        return page.getWebView().getUrl();
    }

    /**
     * Once the pre-roll that the player asked for after the server's log call {@code since} has
     * started, the ad service goes out of reach: the player's call of the ad's end fails, and its
     * network notice shows on the screen.
     */
    static void adServiceLostDuringThePreroll(StubServer server, int since, FragmentActivity screen) throws InterruptedException {
        waitWithClock(() -> server.logs().stream().skip(since).anyMatch(call -> call.contains("event=impression")));
        server.setAdDown(true);
        waitWithClock(() -> shownDialog(screen) != null);
    }

    /** The player screen of the link, once its stream is being played. */
    static PlayerFragment playerScreen(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        waitFor(() -> !fragment.getPlayerViewModel().getPlayer().currentUrl.isEmpty());
        return fragment;
    }

    /** Logs in at the stand-in's login page and keeps its cookies, as the login page leaves them. */
    public static void login(String id, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("id=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
    }

    /** Only mobile data connects, and the settings' toggle has turned its use off (tests set it back on). */
    public static void onMobileDataTurnedOff() {
        Application application = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) application.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.DISCONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.DISCONNECTED));
        shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE, org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        app.util.Prefs.putBoolean(application, "use_mobile_network", false);
    }

    /** The dialog (a Dialog2) the screen shows, or null. */
    static Dialog2 shownDialog(FragmentActivity activity) {
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof Dialog2 && ((Dialog2) shown).getDialog() != null) return (Dialog2) shown;
        }
        return null;
    }

    /**
     * The player screen of its own, as the app opens it. AppLinkLauncher.launch shows a player link
     * as PlayerFragment only where the launcher has a fragment host (the main screen); a screen of
     * its own (BaseActivity, whose appLinkLauncher has none) starts PlayerActivity for it. Here that
     * screen is the program home of its own that a web page's link opens (on the web screen that
     * the main screen opens for a talk-window link): the media's row in its home tab (episodes,
     * clips; title from the stand-in's catalog.json) is tapped, and the player screen is built from
     * the intent that the app started.
     */
    static PlayerActivity playerActivity(String mediaId) throws Exception {
        JsonObject media = null;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs/server/data/catalog.json"))) {
            for (JsonElement each : com.google.gson.JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("media")) {
                if (mediaId.equals(each.getAsJsonObject().get("mediaid").getAsString())) media = each.getAsJsonObject();
            }
        }
        String title = media.get("title").getAsString();
        startMain("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/event"));
        WebActivity web = kept(Robolectric.buildActivity(WebActivity.class, started(WebActivity.class)).setup()).get();
        waitFor(() -> web.getSupportFragmentManager().findFragmentById(R.id.web_root) instanceof BaseWebFragment
                && ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView() != null);
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://programhome?programid=" + media.get("programid").getAsString());
        ProgramHomeActivity program = kept(Robolectric.buildActivity(ProgramHomeActivity.class, started(ProgramHomeActivity.class)).setup()).get();
        View[] row = new View[1];
        waitFor(() -> (row[0] = row(program.getWindow().getDecorView(), title)) != null || scroll(program.getWindow().getDecorView()));
        row[0].performClick();
        return kept(Robolectric.buildActivity(PlayerActivity.class, started(PlayerActivity.class)).setup()).get();
    }

    /** The intent of the screen that the app started, once it has (the other screens started before it are passed). */
    private static Intent started(Class<?> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent next; found[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        if (found[0] == null) throw new AssertionError(screen.getName() + " not started");
        return found[0];
    }

    /** Scrolls the shown lists a step on, as a user looks along a row of them (the tabs' pager aside), then down (false: the row may come next). */
    private static boolean scroll(View view) {
        if (!along(view)) down(view);
        return false;
    }

    private static boolean along(View view) {
        boolean moved = false;
        if (view instanceof RecyclerView && view.isShown() && view.canScrollHorizontally(1) && !(view.getParent() instanceof ViewPager2)) {
            view.scrollBy(60, 0);
            moved = true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) moved |= along(((ViewGroup) view).getChildAt(i));
        return moved;
    }

    private static void down(View view) {
        if (view instanceof RecyclerView && view.isShown() && view.canScrollVertically(1)) view.scrollBy(0, 60);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) down(((ViewGroup) view).getChildAt(i));
    }

    /** The shown row whose text ends with the title, as a user taps it. */
    private static View row(View view, String title) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().endsWith(title)) {
            while (view != null && !view.hasOnClickListeners()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
