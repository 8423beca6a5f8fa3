/*
 * Checks on Robolectric that the theme rows on the settings screen store the chosen dark mode, and
 * that a player page opened afterwards in the light theme shows its title readably on the header.
 * The main activity starts from a settings link. Controls are found by their visible words and
 * tapped on the nearest ancestor that has a click listener. Each wait idles the main looper and
 * sleeps 50 ms, up to 300 rounds (about 15 seconds), and then goes on whether or not its condition
 * held. The stub server starts once for the class, and the screens are left after each test.
 */
package kr.co.raltalin.videoplayer.ui;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.startup.InitializationProvider;

import com.google.android.material.shape.MaterialShapeDrawable;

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
import static org.junit.Assert.assertTrue;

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
        // Giving the application the package name as its process name makes it read as the app's
        // main process.
        app.getApplicationInfo().processName = app.getPackageName();
        // Registering androidx.startup's provider under its usual authority runs the app's startup
        // initializers before the activity is built.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://setting")).setClass(app, MainActivity.class)).setup()).get();
        // If the fragment never shows, settings returns null and the tap below fails with a
        // NullPointerException.
        for (int i = 0; i < 300 && settings(main) == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        tap(settings(main).requireView(), main.getString(R.string.setting_dark_mode_light));
        assertEquals(ThemeMode.LIGHT.ordinal(), Prefs.getDarkMode(main));
        tap(settings(main).requireView(), main.getString(R.string.setting_dark_mode_system));
        // The system choice is stored as 0, while light is stored as the ordinal of
        // ThemeMode.LIGHT.
        assertEquals(0, Prefs.getDarkMode(main));
        // the light theme again, then the player's page under a VOD: its title reads on the header
        tap(settings(main).requireView(), main.getString(R.string.setting_dark_mode_light));
        View page = PlayerTestSupport.mainController("sbsplayer://vod?mediaid=V001&type=vod").get().findViewById(R.id.fragment_container_player);
        // Waits until the episode title exists and has text, so the VOD's details have loaded.
        for (int i = 0; i < 300 && (page.findViewById(R.id.episode_name) == null || ((TextView) page.findViewById(R.id.episode_name)).length() == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        android.graphics.drawable.Drawable header = page.findViewById(R.id.appbar).getBackground();
        // Any header background other than these two drawable types fails this cast.
        int back = header instanceof ColorDrawable ? ((ColorDrawable) header).getColor() : ((MaterialShapeDrawable) header).getFillColor().getDefaultColor();
        double text = Color.luminance(((TextView) page.findViewById(R.id.episode_name)).getCurrentTextColor()), ground = Color.luminance(back);
        // This is the WCAG contrast ratio: for example, white text (luminance 1) on black (0)
        // gives 1.05 / 0.05 = 21, and the test requires at least 4.5.
        double contrast = (Math.max(text, ground) + 0.05) / (Math.min(text, ground) + 0.05);
        assertTrue(String.format("title #%08X on the header #%08X: %.2f:1", ((TextView) page.findViewById(R.id.episode_name)).getCurrentTextColor(), back, contrast), contrast >= 4.5);
    }

    private static SettingFragment settings(MainActivity main) {
        // Only a settings fragment whose view already exists counts; otherwise the method returns
        // null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof SettingFragment && f.getView() != null) return (SettingFragment) f;
        return null;
    }

    /** A finger on the words: the view showing them, or the row around them that takes the tap. */
    private static void tap(View screen, String words) {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        // If no view shows the words, the list is empty and get(0) throws.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }
}
