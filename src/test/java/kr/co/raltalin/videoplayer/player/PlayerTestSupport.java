package kr.co.raltalin.videoplayer.player;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import dialog.Dialog2;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The player tests' shared steps: how the app is started, how a player is opened, how to wait. */
final class PlayerTestSupport {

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

    /** The main screen opened by a link, as the splash hands it on (process start as AppStart does it). */
    static ActivityController<MainActivity> mainController(String link) {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity startMain(String link) {
        return mainController(link).get();
    }

    /** The player screen of the link, once its stream is being played. */
    static PlayerFragment playerScreen(MainActivity main) throws InterruptedException {
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment);
        PlayerFragment fragment = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        waitFor(() -> !fragment.getPlayerViewModel().getPlayer().currentUrl.isEmpty());
        return fragment;
    }

    /** Logs in at the stand-in's login page and keeps its cookies, as the login page leaves them. */
    static void login(String id, String password) throws Exception {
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

    /** The dialog (a Dialog2) the screen shows, or null. */
    static Dialog2 shownDialog(FragmentActivity activity) {
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            if (shown instanceof Dialog2 && ((Dialog2) shown).getDialog() != null) return (Dialog2) shown;
        }
        return null;
    }
}
