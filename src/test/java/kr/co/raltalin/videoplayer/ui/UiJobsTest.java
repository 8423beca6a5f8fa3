package kr.co.raltalin.videoplayer.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import app.clip.list.HomePagerAdapter;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.player.alarm.ScheduleInfo;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.end.fragment.HomeTabSubFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.setting.FeedbackIntentLauncher;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' jobs as the app joins them: a web page opened from an app link, the program home
 * tabs, the live schedule alarm and the settings feedback page.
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
    public void liveScheduleArmsTheBroadcastStartAlarm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LiveFragment fragment = new LiveFragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "live").commitNow();
        fragment.setLiveAlarm(new ScheduleInfo("S01", "20991231235900", null, "News", false, null));
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.getOperation()).getSavedIntent();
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
}
