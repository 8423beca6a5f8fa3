package kr.co.raltalin.videoplayer.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.ui.ThemeMode;
import app.util.Prefs;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;

import static org.junit.Assert.assertEquals;

/** Controls that a user finds on the screens by what they show: their words. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** The settings that the main screen opens for their link (process start as AppStart does it). */
    @Test
    public void settingsThemeRowsTakeATapOnTheirWords() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")).setClass(app, MainActivity.class)).setup()).get();
        for (int i = 0; i < 300 && settings(main) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        tap(settings(main).requireView(), main.getString(R.string.setting_dark_mode_light));
        assertEquals(ThemeMode.LIGHT.ordinal(), Prefs.getDarkMode(main));
        tap(settings(main).requireView(), main.getString(R.string.setting_dark_mode_system));
        assertEquals(0, Prefs.getDarkMode(main));
    }

    private static SettingFragment settings(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SettingFragment && f.getView() != null) return (SettingFragment) f;
        return null;
    }

    /** A finger on the words: the view showing them, or the row around them that takes the tap. */
    private static void tap(View screen, String words) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
