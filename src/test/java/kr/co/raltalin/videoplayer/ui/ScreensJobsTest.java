package kr.co.raltalin.videoplayer.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.ui.ThemeMode;
import app.util.Prefs;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.TutorialActivity;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;

import static org.junit.Assert.assertEquals;

/** Controls that a user finds on the screens by what they show: their words. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Test
    public void settingsThemeRowsTakeATapOnTheirWords() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SettingFragment fragment = new SettingFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        tap(fragment.requireView(), activity.getString(R.string.setting_dark_mode_light));
        assertEquals(ThemeMode.LIGHT.ordinal(), Prefs.getDarkMode(activity));
        tap(fragment.requireView(), activity.getString(R.string.setting_dark_mode_system));
        assertEquals(0, Prefs.getDarkMode(activity));
    }

    @Test
    public void tutorialNextShowsTheNextPage() {
        TutorialActivity activity = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager2 pages = activity.findViewById(R.id.content);
        assertEquals(0, pages.getCurrentItem());
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.tutorial_next));
        ShadowLooper.idleMainLooper();
        assertEquals(1, pages.getCurrentItem());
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
