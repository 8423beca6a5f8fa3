package kr.co.raltalin.videoplayer.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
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
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ticket.model.Date;
import kr.co.raltalin.videoplayer.ticket.model.MyTicket;
import kr.co.raltalin.videoplayer.ticket.model.MyTicketId;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmActivity;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmRootFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.HomeTabSubFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.HotPlayAdapter;
import kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem;
import kr.co.raltalin.videoplayer.ui.my.MyProgramFragment;
import kr.co.raltalin.videoplayer.ui.my.ProgramsAdapter;
import kr.co.raltalin.videoplayer.ui.setting.FeedbackIntentLauncher;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;
import kr.co.raltalin.videoplayer.ui.setting.SubFragmentActivity;
import kr.co.raltalin.videoplayer.ui.setting.TipFragment;
import kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity;
import kr.co.raltalin.videoplayer.ui.shortform.ShortformAdapter;
import kr.co.raltalin.videoplayer.model.shortform.ShortformResponse;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import dialog.Dialog2;
import android.content.DialogInterface;
import android.app.AlertDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import promotion.NetworkErrorDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens' jobs from the link that opens them over the main screen: a web page, the shortform
 * viewer, the settings feedback page and toggles, the shortform tab, the my-programs genre tabs and
 * the notification centre offline and logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    @Test
    public void webLinkLoadsItsTargetPage() throws InterruptedException {
        String target = "https://www.broadcaster.example/m/app/search?q=news";
        MainActivity main = main("siapp://webview?title=t&targeturl=" + Uri.encode(target));
        BaseWebFragment fragment = (BaseWebFragment) over(main, BaseWebFragment.class);
        await(() -> fragment.getWebView() != null && shadowOf(fragment.getWebView()).getLastLoadedUrl() != null);
        assertEquals(target, shadowOf(fragment.getWebView()).getLastLoadedUrl());
        // the title bar's back, close and share show their art (had none)
        assertTrue(java.util.stream.Stream.of(fragment.getBinding().backImage, fragment.getBinding().closeImage, fragment.getBinding().shareImage).allMatch(v -> v.getDrawable() != null));
    }

    /** A Play Store app page that a web page links to goes to the store, as a market: link does; it is not loaded as another web page. */
    @Test
    public void webPagesPlayStoreLinkOpensTheStore() throws InterruptedException {
        MainActivity main = main("siapp://webview?title=t&targeturl=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        BaseWebFragment fragment = (BaseWebFragment) over(main, BaseWebFragment.class);
        await(() -> fragment.getWebView() != null);
        String store = "https://play.google.com/store/apps/details?id=com.example.other";
        assertTrue(shadowOf(fragment.getWebView()).getWebViewClient().shouldOverrideUrlLoading(fragment.getWebView(), store));
        ShadowLooper.idleMainLooper();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals(Uri.parse(store), sent.getData());
        assertNull("no screen of the app", sent.getComponent());
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub));
    }

    /** A web page's intent: link that names no app is launched as it is (the app had stopped; then it went to the store page of an app named "null"). */
    @Test
    public void webPagesIntentLinkNamingNoAppIsLaunched() throws InterruptedException {
        MainActivity main = main("siapp://webview?title=t&targeturl=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        BaseWebFragment fragment = (BaseWebFragment) over(main, BaseWebFragment.class);
        await(() -> fragment.getWebView() != null);
        assertTrue(shadowOf(fragment.getWebView()).getWebViewClient().shouldOverrideUrlLoading(fragment.getWebView(), "intent://scan/#Intent;scheme=zxing;end"));
        assertEquals("zxing", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    /** A link tapped on a web page (another page, an app screen) opens over it; back from there, the page is still there. */
    @Test
    public void webPagesLinksOpenOverItAndBackThePageStays() throws InterruptedException {
        MainActivity main = main("siapp://webview?title=t&targeturl=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        BaseWebFragment first = (BaseWebFragment) over(main, BaseWebFragment.class);
        await(() -> first.getWebView() != null && first.getWebView().isAttachedToWindow());
        for (String link : new String[]{"https://www.broadcaster.example/m/app/event/2", "siapp://tip"}) {
            assertTrue(shadowOf(first.getWebView()).getWebViewClient().shouldOverrideUrlLoading(first.getWebView(), link));
            await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) != first);
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
            assertTrue(link, link.startsWith("siapp") ? shown instanceof TipFragment : link.equals(shadowOf(((BaseWebFragment) shown).getWebView()).getLastLoadedUrl()));
            main.onBackPressed(); // as the system's back does
            await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) == first);
            assertTrue("the page keeps its web view", first.getWebView().isAttachedToWindow() && !shadowOf(first.getWebView()).wasDestroyCalled());
        }
    }

    /**
     * The ticket application page's share (inapp.sharePage, as the AllVOD page's navigator.share
     * calls it): the share sheet opens with the page's address. The page reaches only the methods
     * its bridge marks for scripts, as the WebView exposes them.
     */
    @Test
    public void ticketApplicationPagesShareOpensTheShareSheet() throws Exception {
        MainActivity main = main("siapp://application?url=" + Uri.encode("https://www.broadcaster.example/ticket/apply"));
        BaseWebFragment page = (BaseWebFragment) over(main, BaseWebFragment.class);
        await(() -> page.getWebView() != null);
        script(page, "sharePage", "Apply", "https://www.broadcaster.example/ticket/apply");
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent sheet = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        assertEquals("https://www.broadcaster.example/ticket/apply", sheet.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The AllVOD tab's page that could not be loaded shows the network error screen; its retry loads the page again and takes the screen away. */
    @Test
    public void allVodPageThatFailedToLoadShowsTheNetworkErrorWhoseRetryReloads() throws InterruptedException {
        MainActivity main = main("siapp://home?tab=home");
        Fragment page = tabPageWithItsError(main, 2, AllVodFragment.class, "allvod"); // the AllVOD tab
        NetworkErrorDialogFragment error = (NetworkErrorDialogFragment) page.getChildFragmentManager().findFragmentByTag("network_error");
        assertNotNull("the page could not be had here: the network error shows", error);
        assertTrue("its words stand on a surface of their own, not on the tab's black window: " + error.requireView().getBackground(),
                error.requireView().getBackground() instanceof android.graphics.drawable.ColorDrawable);
        int reloads = shadowOf(((BaseWebFragment) page).getWebView()).getReloadInvocations();
        error.requireView().findViewById(R.id.VIDEO_PLAYER_BT_CANCEL).performClick(); // retry
        ShadowLooper.idleMainLooper();
        assertEquals(reloads + 1, shadowOf(((BaseWebFragment) page).getWebView()).getReloadInvocations());
        assertTrue("the error screen goes", !error.isAdded());
        assertNull("and no other stays over the page", page.getChildFragmentManager().findFragmentByTag("network_error"));
    }

    /**
     * The My tab's page stands under the tab's own toolbar with no title bar of its own (the tab opens
     * it with "showtitle" false): no second, empty bar of back, close and share buttons that do nothing.
     */
    @Test
    public void myTabsPageHasNoTitleBarOfItsOwn() throws InterruptedException {
        MainActivity main = main("siapp://home?tab=home");
        Fragment page = tabPageWithItsError(main, 5, MyFragment.class, "my"); // the My tab
        assertEquals(View.GONE, ((BaseWebFragment) page).getBinding().appBarLayout.getVisibility());
        // the page that the host cannot load shows its network error once, not one over another
        assertEquals(1, page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NetworkErrorDialogFragment).count());
    }

    @Test
    public void webPagesCloseCallClosesItsScreen() throws Exception {
        // the web page screen that the main screen opens for a talk-window link
        MainActivity main = main("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        WebActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, started(main, WebActivity.class)).setup()).get();
        BaseWebFragment page = (BaseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_root);
        script(page, "closeWebPage"); // the page's script calls inapp.closeWebPage()
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** The title bar of a web page screen of its own (the talk window's): its back arrow, with no page to go back to, closes the screen. */
    @Test
    public void webPagesBackArrowClosesItsScreen() throws InterruptedException {
        MainActivity main = main("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, started(main, WebActivity.class)).setup().get();
        BaseWebFragment page = (BaseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_root);
        await(() -> page.getWebView() != null && page.getWebView().getUrl() != null);
        assertEquals(View.VISIBLE, page.getBinding().backImage.getVisibility());
        page.getBinding().backImage.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    /** A page's video gone full screen on a web page screen of its own: the system's back closes the full screen, and the screen stays (before: it closed under the video). */
    @Test
    public void webPagesFullScreenVideoClosesOnBackAndTheScreenStays() throws InterruptedException {
        MainActivity main = main("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/m/app/event"));
        WebActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, started(main, WebActivity.class)).setup()).get();
        BaseWebFragment page = (BaseWebFragment) activity.getSupportFragmentManager().findFragmentById(R.id.web_root);
        await(() -> page.getWebView() != null && page.getWebView().getUrl() != null);
        View video = new View(activity);
        shadowOf(page.getWebView()).getWebChromeClient().onShowCustomView(video, () -> { }); // the page's video goes full screen
        assertNotNull(video.getParent());
        activity.onBackPressed(); // as the system's back does
        ShadowLooper.idleMainLooper();
        assertNull("the full screen closed", video.getParent());
        assertFalse(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the controls' bar measured as drawn (its time row's text)
    public void shortformLinkShowsTheClip() throws InterruptedException {
        wifi(); // on Wi-Fi: the mobile-data notice does not stand in the way
        MainActivity main = main("siapp://shortform?mediaid=K001");
        ShortformActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, started(main, ShortformActivity.class)).setup()).get();
        await(() -> activity.findViewById(R.id.content) != null);
        assertEquals("Morning Story: first scene", ((TextView) activity.findViewById(R.id.content)).getText().toString());
        touch(activity, (View) activity.findViewById(R.id.pause).getParent()); // a tap on the clip shows its pause button (the player's own view took it)
        assertTrue("the pause button shows a picture", activity.findViewById(R.id.pause).isShown() && ((ImageView) activity.findViewById(R.id.pause)).getDrawable() != null);
        assertNotNull("the share button shows a picture", activity.findViewById(R.id.share).getBackground()); // an empty box before
        Rect bar = new Rect(), share = new Rect(), title = new Rect(); // the controls' bar, its time row at the bottom
        ((ViewGroup) activity.findViewById(R.id.custom_controller_view)).getChildAt(0).getGlobalVisibleRect(bar);
        activity.findViewById(R.id.share).getGlobalVisibleRect(share);
        activity.findViewById(R.id.content).getGlobalVisibleRect(title);
        assertTrue("share " + share + ", title " + title + " over the controls' bar " + bar, !Rect.intersects(bar, share) && !Rect.intersects(bar, title));
        Bitmap seen = PlayerTestSupport.drawn(activity.getWindow().getDecorView()); // the title's colour on what is drawn under it, past its text's end
        int ink = ((TextView) activity.findViewById(R.id.content)).getCurrentTextColor(), ground = seen.getPixel(title.right - 2, title.centerY());
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(ink, ground);
        assertTrue(String.format("the title #%08X on #%08X: %.2f:1", ink, ground, contrast), contrast >= 4.5);
        touch(activity, activity.findViewById(R.id.share)); // the title's line lay over it
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** A drag all the way to the next clip: the clip left stops, the one shown plays (the one left played on). */
    @Test
    public void shortformDragToTheNextClipStopsTheOneLeft() throws InterruptedException {
        wifi();
        MainActivity main = main("siapp://shortform?mediaid=K001");
        ShortformActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, started(main, ShortformActivity.class)).setup()).get();
        ViewPager2 pager = activity._binding.viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2 && pages.findViewHolderForAdapterPosition(0) != null);
        ShortformAdapter.VideoViewHolder left = (ShortformAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertTrue(left.getPlayer().getPlayWhenReady());
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) pager.fakeDragBy(-pager.getHeight() / 10f);
        pager.endFakeDrag();
        await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        ShortformAdapter.VideoViewHolder shown = (ShortformAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(1);
        assertEquals("Morning Story: the letter", ((TextView) shown.itemView.findViewById(R.id.content)).getText().toString());
        assertTrue(shown.getPlayer().getPlayWhenReady() && !left.getPlayer().getPlayWhenReady());
    }

    /** Nine clips in the viewer, an ad after the first four and after the next four: its last page is the ninth clip (it was the second ad, and the ninth clip never showed). */
    @Test
    public void shortformViewerOfNineClipsEndsOnTheNinth() throws Exception {
        ShortformActivity activity = shortformViewerWith(9);
        ViewPager2 pager = activity._binding.viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        int last = pager.getAdapter().getItemCount() - 1;
        pager.setCurrentItem(last, false);
        await(() -> pages.findViewHolderForAdapterPosition(last) != null);
        RecyclerView.ViewHolder shown = pages.findViewHolderForAdapterPosition(last);
        assertTrue("the last page is a clip's: " + shown, shown instanceof ShortformAdapter.VideoViewHolder);
        assertEquals(clips(activity).get(8).getVod().getInfo().getTitle(), ((TextView) shown.itemView.findViewById(R.id.content)).getText().toString());
    }

    /** The viewer's fifth page, its first ad's, when the app's config names no shortform ad unit: the page shows with no ad (the screen stopped). */
    @Test
    public void shortformViewersAdPageWithoutAnAdUnitShowsNoAd() throws Exception {
        ShortformActivity activity = shortformViewerWith(5);
        ViewPager2 pager = activity._binding.viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pager.setCurrentItem(4, false);
        await(() -> pages.findViewHolderForAdapterPosition(4) != null);
        ShortformAdapter.AdViewHolder ad = (ShortformAdapter.AdViewHolder) pages.findViewHolderForAdapterPosition(4);
        assertEquals(0, ((ViewGroup) ad.itemView.findViewById(R.id.ad)).getChildCount());
    }

    /** The shortform viewer opened by its link on Wi-Fi, its two clips (K001, K002) taken in turn until it holds n. */
    private static ShortformActivity shortformViewerWith(int n) throws Exception {
        wifi();
        MainActivity main = main("siapp://shortform?mediaid=K001");
        ShortformActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, started(main, ShortformActivity.class)).setup()).get();
        ViewPager2 pager = activity._binding.viewPager;
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        List<ShortformResponse> clips = clips(activity);
        while (clips.size() < n) clips.add(clips.get(clips.size() % 2));
        pager.getAdapter().notifyDataSetChanged();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The clips that the shortform viewer holds (its pager's list). */
    @SuppressWarnings("unchecked")
    private static List<ShortformResponse> clips(ShortformActivity activity) throws ReflectiveOperationException {
        java.lang.reflect.Field items = ShortformActivity.class.getDeclaredField("items");
        items.setAccessible(true);
        return (List<ShortformResponse>) items.get(activity);
    }

    /** The shortform link followed offline: the viewer's network error names its retry. */
    @Test
    public void shortformLinkOfflineShowsTheNetworkErrorWithItsRetry() throws InterruptedException {
        MainActivity main = main("siapp://shortform?mediaid=K001");
        Intent link = started(main, ShortformActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShortformActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, link).setup()).get();
        View error = activity.getSupportFragmentManager().findFragmentByTag("network_error").requireView();
        assertEquals(activity.getString(R.string.label_error_retry_network_error), ((TextView) error.findViewById(R.id.VIDEO_PLAYER_TV_MESSAGE_SUB)).getText().toString());
        assertEquals(activity.getString(R.string.popup_btn_retry), ((TextView) error.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL)).getText().toString()); // was "Close"
    }

    @Test
    public void shortformTabStartsFromTheShortformClipList() throws InterruptedException {
        wifi();
        MainActivity main = main("siapp://home?tab=shortple"); // the nav bar's tab: no clip id
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewShortformFragment);
        NewShortformFragment fragment = (NewShortformFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> !fragment.getItems().isEmpty());
        assertEquals("K005", fragment.getItems().get(0).getVod().getInfo().getMediaid());
    }

    /** The main screen on the shortform tab (siapp://home?tab=shortple), on Wi-Fi. */
    private NewShortformFragment shortformTab() throws InterruptedException {
        wifi();
        MainActivity main = main("siapp://home?tab=shortple");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewShortformFragment);
        return (NewShortformFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The shortform tab: a drag all the way to the next clip stops the clip left, the one shown plays (the one left played on). */
    @Test
    public void shortformTabDragToTheNextClipStopsTheOneLeft() throws InterruptedException {
        NewShortformFragment tab = shortformTab();
        ViewPager2 pager = tab.getBinding().viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        await(() -> tab.getItems().size() == 2 && pages.findViewHolderForAdapterPosition(0) != null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // the tab plays the page selected once laid out
        HotPlayAdapter.VideoViewHolder left = (HotPlayAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(0);
        assertTrue(left.getPlayer().getPlayWhenReady());
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) pager.fakeDragBy(-pager.getHeight() / 10f);
        pager.endFakeDrag();
        await(() -> pages.findViewHolderForAdapterPosition(1) != null);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        HotPlayAdapter.VideoViewHolder shown = (HotPlayAdapter.VideoViewHolder) pages.findViewHolderForAdapterPosition(1);
        assertEquals("Shorts: the second short", ((TextView) shown.itemView.findViewById(R.id.content)).getText().toString());
        assertTrue(shown.getPlayer().getPlayWhenReady() && !left.getPlayer().getPlayWhenReady());
    }

    /** The shortform tab with nine clips: an ad page after each four, and every clip has its page (the ninth had none). */
    @Test
    public void shortformTabWithNineClipsShowsEveryClipAndAnAdAfterEachFour() throws InterruptedException {
        NewShortformFragment tab = shortformTab();
        await(() -> tab.getItems().size() == 2);
        while (tab.getItems().size() < 9) tab.getItems().add(tab.getItems().get(0)); // as the related clips come in
        HotPlayAdapter adapter = tab.getVideoAdapter();
        adapter.notifyDataSetChanged();
        List<Integer> ads = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) if (adapter.getItemViewType(p) == 1) ads.add(p);
        assertEquals(Arrays.asList(4, 9), ads);
        assertEquals(9 + 2, adapter.getItemCount());
    }

    /** The shortform tab's ad page when the intro names no shortform ad units: the page shows with no ad (the tab stopped). */
    @Test
    public void shortformTabsAdPageWithNoAdUnitsShowsNoAd() throws InterruptedException {
        NewShortformFragment tab = shortformTab();
        await(() -> tab.getItems().size() == 2);
        while (tab.getItems().size() < 6) tab.getItems().add(tab.getItems().get(0));
        tab.getVideoAdapter().notifyDataSetChanged();
        ViewPager2 pager = tab.getBinding().viewPager;
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pager.setCurrentItem(4, false); // the page after the fourth clip
        await(() -> pages.findViewHolderForAdapterPosition(4) != null);
        assertTrue(pages.findViewHolderForAdapterPosition(4) instanceof HotPlayAdapter.AdViewHolder);
        assertEquals(0, ((ViewGroup) pages.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ad)).getChildCount());
    }

    /** A tap on the shortform tab's clip (a touch, as the finger gives it) shows its pause button (the clip's player view took the tap). */
    @Test
    public void shortformTabsTapOnTheClipShowsItsPauseButton() throws InterruptedException {
        NewShortformFragment tab = shortformTab();
        RecyclerView pages = (RecyclerView) tab.getBinding().viewPager.getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        View clip = pages.findViewHolderForAdapterPosition(0).itemView;
        long now = SystemClock.uptimeMillis();
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, clip.getWidth() / 2f, clip.getHeight() / 3f, 0));
        clip.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, clip.getWidth() / 2f, clip.getHeight() / 3f, 0));
        ShadowLooper.idleMainLooper(); // the click that the view posts on the finger's lift
        assertTrue(clip.findViewById(R.id.pause).isShown());
        assertNotNull("the share button shows a picture", clip.findViewById(R.id.share).getBackground()); // an empty box before
    }

    /** The shortform tab's like: logged out it asks for login; logged in it counts the user's like, and a second tap takes it back. */
    @Test
    public void shortformTabsLikeAsksForLoginThenCountsTheLike() throws Exception {
        NewShortformFragment tab = shortformTab();
        MainActivity main = (MainActivity) tab.requireActivity();
        RecyclerView pages = (RecyclerView) tab.getBinding().viewPager.getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        View clip = pages.findViewHolderForAdapterPosition(0).itemView; // K005, 3 likes
        TextView count = clip.findViewById(R.id.like_count);
        clip.findViewById(R.id.like).performClick();
        await(() -> shown(main, Dialog2.class) != null);
        assertEquals(main.getString(R.string.text_login_guide), shown(main, Dialog2.class).message);
        login();
        try {
            clip.findViewById(R.id.like).performClick();
            await(() -> count.getText().toString().equals("4"));
            assertEquals("4", count.getText().toString());
            clip.findViewById(R.id.like).performClick();
            await(() -> count.getText().toString().equals("3"));
            assertEquals("3", count.getText().toString());
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The shortform viewer's like, logged in: a tap likes the clip (count and heart, and the stand-in counts it); a second tap takes it back. */
    @Test
    public void shortformViewersLikeCountsTheLikeAndASecondTapTakesItBack() throws Exception {
        wifi();
        login();
        try {
            MainActivity main = main("siapp://shortform?mediaid=K001");
            ShortformActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, started(main, ShortformActivity.class)).setup()).get();
            RecyclerView pages = (RecyclerView) activity._binding.viewPager.getChildAt(0);
            await(() -> pages.findViewHolderForAdapterPosition(0) != null);
            View clip = pages.findViewHolderForAdapterPosition(0).itemView; // K001, 30 likes
            TextView count = clip.findViewById(R.id.like_count);
            ImageView heart = clip.findViewById(R.id.ivlike);
            String likes = "https://api.example/play-api/2.0/vodall/likecount/K001"; // as the stand-in counts it for all
            assertEquals("30", count.getText().toString());
            clip.findViewById(R.id.like).performClick();
            await(() -> count.getText().toString().equals("31"));
            assertEquals("31", count.getText().toString());
            assertEquals(R.drawable.icon_like_click, shadowOf(heart.getDrawable()).getCreatedFromResId());
            assertTrue(new String(new URL(likes).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"likecount\":31"));
            clip.findViewById(R.id.like).performClick();
            await(() -> count.getText().toString().equals("30"));
            assertEquals("30", count.getText().toString());
            assertEquals(R.drawable.icon_like, shadowOf(heart.getDrawable()).getCreatedFromResId());
            assertTrue(new String(new URL(likes).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"likecount\":30"));
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /**
     * On mobile data that the user turned off, the shortform viewer shows the data-use notice and
     * loads nothing; its settings link opens the settings, and back from there (mobile data turned
     * on) the viewer starts again on its clip (ShortformActivity.handleAppLinkResult) and shows it.
     */
    @Test
    public void shortformViewersDataUseNoticeLeadsToTheSettingsAndBackTheClipShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayerTestSupport.onMobileDataTurnedOff();
        try {
            MainActivity main = main("siapp://shortform?mediaid=K001");
            ShortformActivity viewer = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, started(main, ShortformActivity.class)).setup()).get();
            assertEquals(View.VISIBLE, viewer._binding.datause.container.getVisibility());
            // the notice's settings link reads its word and its close shows its art (had neither)
            assertTrue(viewer._binding.datause.settingsButton.getText().length() > 0 && viewer._binding.datause.closeButton.getDrawable() != null);
            viewer._binding.datause.settingsButton.performClick();
            Intent settingsScreen = started(viewer, kr.co.raltalin.videoplayer.SettingActivity.class);
            FragmentActivity settings = PlayerTestSupport.kept(Robolectric.buildActivity(kr.co.raltalin.videoplayer.SettingActivity.class, settingsScreen).setup()).get();
            SettingFragment fragment = (SettingFragment) settings.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
            await(() -> fragment.getBinding() != null);
            fragment.getBinding().toggle5g.performClick(); // mobile data on
            assertTrue(Prefs.isUseMobileNetwork(app));
            shadowOf(viewer).receiveResult(settingsScreen, Activity.RESULT_CANCELED, null); // back
            assertTrue("the viewer starts again", viewer.isFinishing());
            Intent again = shadowOf(viewer).getNextStartedActivity();
            while (again != null && !again.getBooleanExtra("isRecreated", false)) again = shadowOf(viewer).getNextStartedActivity();
            ShortformActivity relaunched = PlayerTestSupport.kept(Robolectric.buildActivity(ShortformActivity.class, again).setup()).get();
            await(() -> relaunched.findViewById(R.id.content) != null);
            assertEquals("Morning Story: first scene", ((TextView) relaunched.findViewById(R.id.content)).getText().toString());
        } finally {
            Prefs.putBoolean(app, "use_mobile_network", true);
        }
    }

    /** The system's back on the search page over the main screen closes the page; the main screen stays. */
    @Test
    public void searchPageClosesOnTheSystemsBack() throws InterruptedException {
        MainActivity main = main("siapp://search?q=news");
        BaseWebFragment page = (BaseWebFragment) over(main, kr.co.raltalin.videoplayer.ui.web.SearchWebFragment.class);
        await(() -> page.getWebView() != null && page.isResumed());
        main.onBackPressed(); // as the system's back does
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) == null);
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub));
        assertTrue("the main screen stays", !main.isFinishing());
    }

    @Test
    public void feedbackOpensTheCustomerCentrePage() throws InterruptedException {
        MainActivity main = main("siapp://setting");
        SettingFragment fragment = settings(main);
        drain(main);
        ((SettingsBinding) fragment.getBinding()).fourthDateText.performClick();
        Intent started = started(main, WebActivity.class);
        assertTrue(started.getData().getQueryParameter("url").contains("/cs/customerMain.do"));
    }

    @Test
    public void settingsLoginRowTurnsToLogoutAfterTheLogin() throws Exception {
        MainActivity main = main("siapp://setting");
        SettingsBinding binding = (SettingsBinding) settings(main).getBinding();
        drain(main);
        assertEquals(main.getString(R.string.title_login), binding.secondClickText.getText().toString());
        binding.secondClickText.performClick(); // the login row opens the login page
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        try {
            login(); // the user logs in on the page, which closes
            shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
            ShadowLooper.idleMainLooper();
            assertEquals(main.getString(R.string.gnb_logout), binding.secondClickText.getText().toString());
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    @Test
    public void myProgramsGenreTabsListTheSubscriptionsOfThatGenre() throws Exception {
        login();
        try {
            MainActivity main = main("siapp://myprogram");
            await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof MyProgramFragment);
            MyProgramFragment fragment = (MyProgramFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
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
                if (shown.isEmpty()) { // the empty card's words below the sort row, not across it
                    ShadowLooper.idleMainLooper();
                    View words = fragment.requireView().findViewById(R.id.user), sort = list.findViewById(R.id.header_sort_new);
                    int[] w = new int[2], s = new int[2];
                    words.getLocationInWindow(w);
                    sort.getLocationInWindow(s);
                    assertTrue("the empty card's words at " + w[1] + ", the sort row down to " + (s[1] + sort.getHeight()), words.isShown() && w[1] >= s[1] + sort.getHeight());
                }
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
    public void settingsTogglesStoreMobileDataAndAutoplayAndTapsOpenTheDebugMenu() throws InterruptedException {
        MainActivity activity = main("siapp://setting");
        SettingFragment fragment = settings(activity);
        boolean mobileData = Prefs.isUseMobileNetwork(activity);
        boolean autoPlay = Prefs.isFeedAutoPlay(activity);
        fragment.getBinding().toggle5g.performClick();
        fragment.getBinding().toggleAutoPlay.performClick();
        assertEquals(!mobileData, Prefs.isUseMobileNetwork(activity));
        assertEquals(!autoPlay, Prefs.isFeedAutoPlay(activity));
        // the debug menu opens on the fifth tap of the version row, not before
        ShadowLooper.idleMainLooper();
        drain(activity);
        View version = ((SettingsBinding) fragment.getBinding()).versionNowText;
        for (int i = 0; i < 4; i++) version.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        version.performClick();
        assertEquals(DebugActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the app's notifications off on the phone, the event-push row, scrolled to and tapped, says so in words. */
    @Test
    public void pushRowWithTheAppsNotificationsOffSaysSo() throws InterruptedException {
        MainActivity main = main("siapp://setting");
        SettingsBinding binding = (SettingsBinding) settings(main).getBinding();
        shadowOf(main.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        View row = binding.togglePushEvent;
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight() * 4), true); // the user scrolls the row up (it lay below the screen, 0 high)
        touch(main, row);
        String toast = binding.toastView.getToastTextView().getText().toString();
        assertTrue(toast, toast.length() > 0 && !toast.contains("%1$s"));
    }

    /** The service-push row, logged out: its login guide's login button opens the login page, and after the login the service pushes are on at the push server. */
    @Test
    public void pushServiceRowLoggedOutTurnsOnAfterTheLogin() throws Exception {
        MainActivity main = main("siapp://setting");
        SettingsBinding binding = (SettingsBinding) settings(main).getBinding();
        drain(main);
        View row = binding.togglePushService;
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight() * 4), true); // scrolled up, as in the row above
        touch(main, row);
        FragmentManager over = settings(main).getChildFragmentManager();
        await(() -> over.getFragments().stream().anyMatch(f -> f instanceof Dialog2 && ((Dialog2) f).getDialog() != null));
        Dialog2 guide = (Dialog2) over.getFragments().stream().filter(f -> f instanceof Dialog2).findFirst().get();
        assertEquals(main.getString(R.string.text_login_guide), guide.message);
        ((AlertDialog) guide.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the guide's login
        ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the login page", page);
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertTrue("logged out: no service pushes", StubServer.start().pushToken(token) == null || !StubServer.start().pushToken(token).get("service_promotion").getAsBoolean());
        try {
            login(); // the user logs in on the page, which closes
            shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
            await(() -> Prefs.getBoolean(main, "KEY_PUSH_SERVICE", false)); // kept once the push server took it
            assertTrue("the choice is kept", Prefs.getBoolean(main, "KEY_PUSH_SERVICE", false));
            assertTrue("service pushes on at the push server", StubServer.start().pushToken(token).get("service_promotion").getAsBoolean());
            assertTrue(binding.togglePushService.isChecked());
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    @Test
    public void settingsTipsRowShowsTheTipsWhoseLastPageCloses() throws InterruptedException {
        MainActivity main = main("siapp://setting");
        await(() -> shown(main, SettingFragment.class) != null);
        ((SettingsBinding) shown(main, SettingFragment.class).getBinding()).toggleContainer.performClick(); // the tips row
        await(() -> shown(main, TipFragment.class) != null);
        ViewPager2 pager = ((AbstractIndicatorPagerBinding) shown(main, TipFragment.class).requireView().getTag(R.id.dataBinding)).viewPager;
        pager.setCurrentItem(2, false); // swiped to the last tip
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertNotNull("the close shows a picture", ((TipFragment.TipViewHolder) pages.findViewHolderForAdapterPosition(2)).getBinding().ewFirstImage.getDrawable());
        ((TipFragment.TipViewHolder) pages.findViewHolderForAdapterPosition(2)).getBinding().ewFirstImage.performClick();
        await(() -> shown(main, TipFragment.class) == null);
        assertNull(shown(main, TipFragment.class));
    }

    /** The settings' account and notice rows: each opens its web page on a screen of its own (the notice a moment after the tap). */
    @Test
    public void settingsAccountAndNoticeRowsOpenTheirPages() throws InterruptedException {
        MainActivity main = main("siapp://setting");
        SettingsBinding binding = (SettingsBinding) settings(main).getBinding();
        drain(main);
        binding.accountRow.performClick();
        assertEquals("https://auth.videoplayer.example/u/self", page(started(main, SubFragmentActivity.class)));
        binding.noticeRow.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("https://www.videoplayer.example/play/notice", page(started(main, SubFragmentActivity.class)));
    }

    /** The page that the screen started for that intent loads. */
    private static String page(Intent intent) throws InterruptedException {
        SubFragmentActivity screen = PlayerTestSupport.kept(Robolectric.buildActivity(SubFragmentActivity.class, intent).setup()).get();
        BaseWebFragment page = (BaseWebFragment) screen.getSupportFragmentManager().findFragmentById(R.id.web_root);
        await(() -> page.getWebView() != null && shadowOf(page.getWebView()).getLastLoadedUrl() != null);
        return shadowOf(page.getWebView()).getLastLoadedUrl();
    }

    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    @Test
    public void notificationCentreOfflineHidesTheListAndOffersRetry() throws Exception {
        login(); // the notification centre is the logged-in user's
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            MainActivity main = main("siapp://alarm");
            AlarmRootFragment alarms = (AlarmRootFragment) over(main, AlarmRootFragment.class);
            await(() -> networkError(main.getSupportFragmentManager()));
            assertTrue(networkError(main.getSupportFragmentManager()));
            assertEquals(View.GONE, alarms.binding.recyclerList.getVisibility());
            View error = main.getSupportFragmentManager().findFragmentByTag("network_error").requireView();
            assertEquals(main.getString(R.string.popup_btn_retry), ((TextView) error.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL)).getText().toString()); // was "Close"
            assertEquals(main.getString(R.string.str_cancel), ((TextView) error.findViewById(R.id.VIDEO_PLAYER_BT_GO_LTE_SET)).getText().toString()); // was "Retry"
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    private static boolean networkError(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof NetworkErrorDialogFragment || networkError(f.getChildFragmentManager())) return true;
        }
        return false;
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
            MainActivity activity = main("siapp://alarm");
            View alarms = over(activity, AlarmRootFragment.class).requireView();
            await(() -> alarms.findViewById(R.id.title) instanceof TextView);
            assertEquals("Morning Story 3 is out", ((TextView) alarms.findViewById(R.id.title)).getText().toString());
            drain(activity);
            // a tap on it opens its link: the player with the notification's VOD
            View row = alarms.findViewById(R.id.title);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
            await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment
                    && !((PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player))
                    .getPlayerViewModel().getPlayer().currentUrl.isEmpty());
            PlayerFragment player = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
            assertTrue(player.getPlayerViewModel().getPlayer().currentUrl, player.getPlayerViewModel().getPlayer().currentUrl.contains("V003"));
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The notification centre on a phone in Seoul: the event notified at 18:00 UTC shows the Seoul day it came, the next one (before: the UTC day). */
    @Test
    public void notificationCentreShowsTheLocalDayOfANotification() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        login();
        try {
            MainActivity activity = main("siapp://alarm");
            View alarms = over(activity, AlarmRootFragment.class).requireView();
            ArrayList<View> event = new ArrayList<>();
            await(() -> { event.clear(); alarms.findViewsWithText(event, "Badge week", View.FIND_VIEWS_WITH_TEXT); return !event.isEmpty(); });
            View row = event.get(0);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            ArrayList<View> day = new ArrayList<>();
            row.findViewsWithText(day, "2024.01.09", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, day.size());
        } finally {
            TimeZone.setDefault(zone);
            CookieManager.getInstance().removeAllCookies(null);
            // the centre, left, keeps its newest date as seen; the next test's centre starts unseen
            PlayerTestSupport.leaveScreens();
            app.util.Prefs.clearRecentAlarmDate(RuntimeEnvironment.getApplication());
        }
    }

    /** The notification centre's coupon row: a tap opens the coupon page on the pass screen, under its title; the event row's tap opens its link. */
    @Test
    public void notificationCentresCouponAndEventRowsOpenTheirPages() throws Exception {
        login();
        try {
            MainActivity activity = main("siapp://alarm");
            View alarms = over(activity, AlarmRootFragment.class).requireView();
            await(() -> alarms.findViewById(R.id.title) instanceof TextView);
            RecyclerView list = (RecyclerView) ((View) alarms.findViewById(R.id.title).getParent()).getParent();
            list.scrollToPosition(list.getAdapter().getItemCount() - 1); // a swipe to the list's end
            ArrayList<View> coupon = new ArrayList<>();
            await(() -> { coupon.clear(); alarms.findViewsWithText(coupon, "A coupon for you", View.FIND_VIEWS_WITH_TEXT); return !coupon.isEmpty(); });
            View row = coupon.get(0);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            android.widget.ImageView mark = row.findViewById(R.id.new_alarm); // not seen before: marked new
            assertTrue("the coupon's new mark shows", mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null);
            row.performClick();
            Intent pass = started(activity, kr.co.raltalin.videoplayer.iap.BillingWebActivity.class);
            assertEquals("https://web.videoservice.example/m/pass/coupon", pass.getData().getQueryParameter("targeturl"));
            assertEquals("My coupons", pass.getData().getQueryParameter("title"));
            ArrayList<View> event = new ArrayList<>(); // the event row above it opens its link, the badges, over the main screen
            alarms.findViewsWithText(event, "Badge week", View.FIND_VIEWS_WITH_TEXT);
            for (row = event.get(0); !row.hasOnClickListeners(); ) row = (View) row.getParent();
            row.performClick();
            over(activity, kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment.class);
            BaseWebFragment page = (BaseWebFragment) PlayerTestSupport.kept(Robolectric.buildActivity(kr.co.raltalin.videoplayer.iap.BillingWebActivity.class, pass).setup()).get()
                    .getSupportFragmentManager().getFragments().get(0); // the pass screen, opened as asked
            await(() -> "https://web.videoservice.example/m/pass/coupon".equals(shadowOf(page.getWebView()).getLastLoadedUrl()));
            assertEquals("https://web.videoservice.example/m/pass/coupon", shadowOf(page.getWebView()).getLastLoadedUrl());
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The notification centre's Service tab, tapped: it lists the coupon and the line under it marks it as the chosen tab. */
    @Test
    public void notificationCentresServiceTabListsItsRowsUnderItsLine() throws Exception {
        login();
        try {
            MainActivity activity = main("siapp://alarm");
            AlarmRootFragment alarms = (AlarmRootFragment) over(activity, AlarmRootFragment.class);
            await(() -> alarms.requireView().findViewById(R.id.title) instanceof TextView);
            TabLayout.Tab service = alarms.binding.tabs.getTabAt(1);
            touch(activity, service.view);
            await(() -> !rows(alarms, "A coupon for you").isEmpty());
            assertTrue("the Service tab's list", !rows(alarms, "A coupon for you").isEmpty());
            View line = service.getCustomView().findViewById(R.id.indicator);
            assertTrue("the line under the Service tab shows", line.isShown() && line.getWidth() > 0 && line.getBackground() != null);
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    /** The notification centre's Subscriptions and Events tabs, tapped: each lists its own rows; the event row's tap opens the badges. */
    @Test
    public void notificationCentresSubscriptionsAndEventsTabsListTheirRows() throws Exception {
        login();
        try {
            MainActivity activity = main("siapp://alarm");
            AlarmRootFragment alarms = (AlarmRootFragment) over(activity, AlarmRootFragment.class);
            await(() -> alarms.requireView().findViewById(R.id.title) instanceof TextView);
            touch(activity, alarms.binding.tabs.getTabAt(2).view);
            await(() -> rows(alarms, "Badge week").isEmpty());
            assertEquals(1, rows(alarms, "Morning Story 3 is out").size());
            assertTrue(rows(alarms, "Badge week").isEmpty() && rows(alarms, "A coupon for you").isEmpty());
            touch(activity, alarms.binding.tabs.getTabAt(3).view);
            await(() -> rows(alarms, "Morning Story 3 is out").isEmpty());
            assertEquals(1, rows(alarms, "Badge week").size());
            assertTrue(rows(alarms, "Morning Story 3 is out").isEmpty() && rows(alarms, "A coupon for you").isEmpty());
            View row = rows(alarms, "Badge week").get(0);
            while (!row.hasOnClickListeners()) row = (View) row.getParent();
            row.performClick();
            over(activity, kr.co.raltalin.videoplayer.ui.my.MyBadgeFragment.class);
        } finally {
            CookieManager.getInstance().removeAllCookies(null);
        }
    }

    private static ArrayList<View> rows(Fragment screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        screen.requireView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** The main screen opened by a link, as the splash hands it on (process start as AppStart does it). */
    private static MainActivity main(String link) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The intent of the screen that the activity started (for a result or not), once it has. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        List<Intent> found = new ArrayList<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            Intent intent = next != null ? next.intent : null;
            if (intent != null && intent.getComponent() != null && screen.getName().equals(intent.getComponent().getClassName())) found.add(intent);
            return !found.isEmpty();
        });
        assertEquals(screen.getName() + " started", 1, found.size());
        return found.get(0);
    }

    /**
     * The page's script calling its bridge (window.inapp) on the bridge's thread, as the WebView
     * lets it: only the methods that the bridge's own class marks for scripts.
     */
    private static void script(BaseWebFragment page, String name, String... args) throws Exception {
        Object bridge = shadowOf(page.getWebView()).getJavascriptInterface("inapp");
        Method call = Arrays.stream(bridge.getClass().getMethods()).filter(m -> m.getName().equals(name) && m.getParameterCount() == args.length)
                .findFirst().get();
        assertTrue(name + " is there for the page", call.isAnnotationPresent(JavascriptInterface.class));
        Thread script = new Thread(() -> { try { call.invoke(bridge, (Object[]) args); } catch (ReflectiveOperationException e) { throw new AssertionError(e); } });
        script.start();
        script.join();
    }

    /** The screen that the main screen shows over itself for the link. */
    /** The web page of the tab tapped in the navigation bar, once it shows the network error (the host loads no page). */
    private static Fragment tabPageWithItsError(MainActivity main, int tab, Class<? extends Fragment> host, String tag) throws InterruptedException {
        main.binding.navigationBar.getItemView(tab).performClick();
        Fragment[] page = {null};
        await(() -> host.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                && (page[0] = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag(tag)) != null
                && page[0].getChildFragmentManager().findFragmentByTag("network_error") != null);
        return page[0];
    }

    private static Fragment over(MainActivity main, Class<? extends Fragment> screen) throws InterruptedException {
        await(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        assertTrue(String.valueOf(shown), screen.isInstance(shown));
        return shown;
    }

    /** Forgets the screens the activity started so far. */
    private static void drain(Activity activity) {
        while (shadowOf(activity).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    private static SettingFragment settings(MainActivity main) throws InterruptedException {
        await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment && f.getView() != null));
        return (SettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SettingFragment).findFirst().get();
    }

    private static void wifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Lets the IO work finish and the main looper run what it posts, for up to fifteen seconds. */
    /** A finger's tap on the middle of the view, through the screen's window. */
    private static void touch(Activity activity, View view) {
        Rect shown = new Rect();
        assertTrue(view.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}
