package kr.co.raltalin.videoplayer.data;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The new-notification check, as the main screen enqueues it at each start and WorkManager runs it:
 * the home tab's bell marks a new notification.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicTaskJobTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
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
        assertTrue(connection.getResponseCode() < 400);
        // the JDK's server sends the header as "Set-cookie"
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
    }

    /** The main screen, started as the splash starts it; it enqueues the check with WorkManager, which runs it. */
    private static MainActivity startMain(Application app) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /** Whether a view of the screen shows that image (the home tab's bell). */
    private static boolean shows(View view, int image) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == image) return view.getVisibility() == View.VISIBLE;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), image)) return true;
        }
        return false;
    }

    /** Waits until WorkManager has a run of the check in that state. */
    private static boolean ran(Application app, WorkInfo.State state) throws Exception {
        for (int i = 0; i < 200; i++) {
            if (!WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(state)).get().isEmpty()) return true;
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return false;
    }

    private static List<Boolean> listen(Application app) {
        List<Boolean> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getBooleanExtra("is_new", false));
            }
        }, new IntentFilter("kr.co.videoplayer.PERIODIC_TASK_COMPLETED"));
        return received;
    }

    @Test
    public void checkReportsNewNotificationsOnlyWhenLoggedIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device names the app's process after the package, which WorkManager checks before it
        // runs work in this process; Robolectric leaves it unset
        app.getApplicationInfo().processName = app.getPackageName();
        // the system creates the manifest's providers at start; Robolectric leaves it to the test
        Robolectric.setupContentProvider(InitializationProvider.class, "kr.co.raltalin.videoplayer.androidx-startup");
        List<Boolean> received = listen(app);

        CookieManager.getInstance().removeAllCookies(null);
        MainActivity loggedOut = startMain(app);
        assertTrue("the check's run fails without a login", ran(app, WorkInfo.State.FAILED));
        ShadowLooper.idleMainLooper();
        assertEquals(0, received.size());
        assertFalse(shows(loggedOut.getWindow().getDecorView(), R.drawable.ico_bell_new_light));

        login();
        MainActivity main = startMain(app);
        assertTrue(ran(app, WorkInfo.State.SUCCEEDED));
        ShadowLooper.idleMainLooper();
        assertTrue(received.size() > 0);
        assertTrue(received.get(0));
        assertTrue("the home tab's bell marks the new notification", shows(main.getWindow().getDecorView(), R.drawable.ico_bell_new_light));
    }
}
