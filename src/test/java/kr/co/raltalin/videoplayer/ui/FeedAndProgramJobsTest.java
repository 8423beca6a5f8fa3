package kr.co.raltalin.videoplayer.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.util.Prefs;
import databinding.FragmentProgramHomeBinding;
import databinding.PlayerBaseBinding;
import databinding.ProgramItemBindingBase;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.ui.alarm.AlarmRootFragment;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.model.home.ListItem;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.end.fragment.ClipTabSubFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.HomeTabSubFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeZenviTixFragment;
import kr.co.raltalin.videoplayer.ui.end.fragment.VodTabSubFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.HomeFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.home.adapter.HomeFeedAdapter;
import kr.co.raltalin.videoplayer.ui.main.fragment.AllVodFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.NewsFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.hotplay.NewShortformFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.setting.SettingFragment;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.web.SearchWebFragment;
import kr.co.raltalin.videoplayer.ui.web.WebFragment;
import dialog.Dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed, the program home, the program talk, the news page and the shortform tab as the user reaches them: the main screen as
 * the splash opens it or as a link opens it, acting through the screens' own views.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAndProgramJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    @After
    public void logOut() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    @Test
    public void homeFeedRefreshesOnPullAndEndsWithItsFooter() throws Exception {
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        RecyclerView.Adapter<?> first = list.getAdapter();

        SwipeRefreshLayout swipe = home.requireView().findViewById(R.id.swipeRefreshLayout);
        pullDown(swipe);
        assertTrue("the spinner runs", swipe.isRefreshing());
        spinnerSettled(swipe);
        runUntil(() -> list.getAdapter() != first);
        assertNotSame("the feed is loaded again", first, list.getAdapter());
        assertFalse("the spinner stops", swipe.isRefreshing());

        for (String type : new String[] {"VOD-LIST", "PROGRAM-LIST", "SHORTFORM-LIST", "PROGRAM-RANKING-LIST"}) { // each list's first picture and title (the ranking's number, above its picture) fit on one screen (the picture was 470 high)
            int at = feedPosition(home, type);
            runUntil(() -> toward(list, at) && row(list, at) != null && row(list, at).findViewById(R.id.img_program) instanceof ImageView
                    && ((ImageView) row(list, at).findViewById(R.id.img_program)).getDrawable() != null);
            int lowest = type.equals("PROGRAM-RANKING-LIST") ? R.id.img_program : R.id.bottom_title;
            assertTrue(type + ": " + row(list, at).findViewById(lowest).getBottom() + " of " + list.getHeight(), row(list, at).findViewById(lowest).getBottom() <= list.getHeight());
        }

        int last = list.getAdapter().getItemCount() - 1;
        for (int i = 0; i < 100 && list.canScrollVertically(1); i++) { // the finger scrolls down to the end
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        runUntil(() -> row(list, last) != null);
        assertTrue("the footer row shows at the end", row(list, last) instanceof ViewGroup);
    }

    /** The home tab opened offline: its network error says so and offers the retry, which loads the feed once the network is back. */
    @Test
    public void homeFeedOfflineShowsTheNetworkErrorWhoseRetryLoadsTheFeed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = start(null).get();
        Supplier<Fragment> error = () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("network_error") : null;
        runUntil(() -> error.get() != null && error.get().getView() != null);
        assertNotNull("the home tab's network error", error.get());
        View screen = error.get().requireView();
        assertEquals(main.getString(R.string.label_error_network), text(screen.findViewById(R.id.VIDEO_PLAYER_TV_MESSAGE)));
        TextView retry = screen.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL);
        assertEquals(main.getString(R.string.popup_btn_retry), text(retry));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        runUntil(() -> error.get() == null && ((RecyclerView) main.findViewById(R.id.homeList)).getAdapter() instanceof HomeFeedAdapter);
        assertTrue("the feed loads", ((RecyclerView) main.findViewById(R.id.homeList)).getAdapter() instanceof HomeFeedAdapter);
        assertTrue("the error screen is gone", error.get() == null);
    }

    /** The home feed's clip list shows each clip's broadcast day under its title (the newest clip's first). */
    @Test
    public void homeFeedsClipListShowsTheClipsBroadcastDay() throws Exception {
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int at = feedPosition(home, "CLIP-LIST");
        Supplier<View> clip = () -> { // the card's first clip (the card holds its own list)
            RecyclerView clips = row(list, at) == null ? null : ((databinding.AbstractClipListBinding) row(list, at).getTag(R.id.dataBinding)).recyclerView;
            return clips == null || clips.getChildCount() == 0 ? null : clips.getChildAt(0);
        };
        runUntil(() -> toward(list, at) && clip.get() != null);
        assertEquals("2024.01.09", text(((databinding.AbstractSubtitleBinding) clip.get().getTag(R.id.dataBinding)).textView1));
    }

    @Test
    public void homeFeedScrolledDownShowsTheScrollTopButtonWhoseTapTakesItBackToTheTop() throws Exception {
        ActivityController<MainActivity> main = start(null);
        HomeFragment home = homeTab(main);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        View scrollTop = main.get().getBinding().imageClose;
        assertEquals(View.GONE, scrollTop.getVisibility());

        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) { // the finger scrolls the feed down
            list.scrollBy(0, 300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(View.VISIBLE, scrollTop.getVisibility());

        scrollTop.performClick();
        runUntil(() -> !list.canScrollVertically(-1));
        assertFalse("the feed is back at its top", list.canScrollVertically(-1));
        settle();
        assertEquals(View.GONE, scrollTop.getVisibility());
    }

    @Test
    public void homeFeedsLiveAndContinueWatchingBarsShowTheirProgress() throws Exception {
        logIn();
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        for (String[] row : new String[][] {{"LIVE", "40"}, {"MY-VOD-LIST", "600"}}) { // the on-air programme's share gone by; the tester's 600 s of V001
            int position = feedPosition(home, row[0]);
            Supplier<ProgressBar> bar = () -> list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.seekbar_seekposition);
            runUntil(() -> toward(list, position) && bar.get() != null && bar.get().getProgress() > 0);
            assertEquals(row[0], Integer.parseInt(row[1]), bar.get().getProgress());
            if (row[0].equals("LIVE")) { // the live card's share (binding_2) shows a picture to tap (was empty, of no size)
                android.widget.ImageView share = ((databinding.LiveItemBinding) row(list, position).getTag(R.id.dataBinding)).subscribeButtonView;
                assertTrue(share.isShown() && share.getDrawable() != null && share.getWidth() > 0);
                databinding.LiveItemBinding card = (databinding.LiveItemBinding) row(list, position).getTag(R.id.dataBinding);
                runUntil(() -> card.liveView.getDrawable() != null); // the programme's picture leaves the live picture in sight (it covered the card)
                assertTrue(card.liveView.getHeight() < card.thumbView.getHeight());
            }
            if (row[0].equals("MY-VOD-LIST")) { // its picture, a list's thumbnail, leaves the screen to the rest (it took 264 of 405)
                runUntil(() -> ((ImageView) row(list, position).findViewById(R.id.img_program)).getDrawable() != null);
                View picture = row(list, position).findViewById(R.id.img_program);
                assertTrue("the picture's height " + picture.getHeight() + " of " + list.getHeight(), picture.getHeight() < list.getHeight() / 2);
            }
        }
    }

    @Test
    public void likeOnARecommendedVodIsSentAndCounted() throws Exception {
        String token = logIn();
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        List<ListItem> feed = home.feedViewModelAccessor().getHomeFeed().getValue().getList();
        int found = 0;
        while (!"RECOMM-VOD".equals(feed.get(found).getLayoutType())) found++;
        int position = found;
        list.scrollToPosition(position);
        runUntil(() -> recommendedVod(list, position) != null && !text(recommendedVod(list, position).labelThird).isEmpty());
        PlayerBaseBinding row = recommendedVod(list, position);
        assertEquals("9", text(row.labelThird)); // V002's likes before

        assertTrue("the like icon shows", row.iconFirst.isShown() && row.iconFirst.getDrawable() != null);
        row.iconFirst.performClick(); // the like icon
        runUntil(() -> text(row.labelThird).equals("10"));
        assertEquals("10", text(row.labelThird));
        assertTrue(get("https://api.player.example/play-api/2.0/vodall/likecount/V002", token).contains("\"is_like\":true"));
    }

    @Test
    public void recommendedVodsSubscribeLabelSubscribesAndItsPreviewOpensThePlayer() throws Exception {
        String token = logIn("viewer2", "view5678"); // a user with no subscription (tester's P001 loads after the row shows)
        ActivityController<MainActivity> main = start(null);
        HomeFragment home = homeTab(main);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int position = feedPosition(home, "RECOMM-VOD");
        list.scrollToPosition(position);
        runUntil(() -> recommendedVod(list, position) != null && text(recommendedVod(list, position).labelFourth).equals("구독"));
        PlayerBaseBinding row = recommendedVod(list, position);
        runUntil(() -> row.iconSecond.getDrawable() != null && row.iconThird.getDrawable() != null); // its pictures leave the card's title near (each was 264 high)
        assertTrue(row.iconSecond.getHeight() + row.iconThird.getHeight() < list.getHeight());

        row.labelFourth.performClick(); // the subscribe label of V002's program
        runUntil(() -> text(row.labelFourth).equals("구독중"));
        assertTrue(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P001\""));
        row.labelFourth.performClick(); // and off again
        runUntil(() -> text(row.labelFourth).equals("구독"));
        assertFalse(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P001\""));

        (row.playerView.isShown() ? row.playerView : row.iconSecond).performClick(); // the preview
        BooleanSupplier plays = () -> main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment
                && ((PlayerFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_player))
                        .getPlayerViewModel().getPlayer().currentUrl.contains("V002");
        runUntil(plays);
        assertTrue("V002's player opens", plays.getAsBoolean());
    }

    /** The live card (P001) shows the subscribed icon while the recommended VOD's label subscribes its program, and the plus again once that label takes it back. */
    @Test
    public void liveCardsSubscribeLabelFollowsTheSubscriptionTakenBackElsewhere() throws Exception {
        logIn("viewer2", "view5678"); // a user with no subscription
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int live = feedPosition(home, "LIVE"), vod = feedPosition(home, "RECOMM-VOD");
        Supplier<databinding.LiveItemBinding> card = () -> row(list, live) == null ? null : (databinding.LiveItemBinding) row(list, live).getTag(R.id.dataBinding);
        Supplier<Integer> icon = () -> shadowOf(card.get().subscribeImageView.getDrawable()).getCreatedFromResId();
        for (String label : new String[] {"구독중", "구독"}) { // on, then off again
            runUntil(() -> toward(list, vod) && recommendedVod(list, vod) != null);
            recommendedVod(list, vod).labelFourth.performClick();
            runUntil(() -> recommendedVod(list, vod) != null && text(recommendedVod(list, vod).labelFourth).equals(label));
            int wanted = label.equals("구독중") ? R.drawable.ico_check_box : R.drawable.ico_plus_box;
            runUntil(() -> toward(list, live) && card.get() != null && icon.get() == wanted);
            assertEquals(label, wanted, (int) icon.get());
        }
    }

    /** A tap on a program's card in the home feed's program list (the newest, P004) and in its ranking (the most liked, P001) opens that program's home. */
    @Test
    public void homeFeedsProgramListAndRankingOpenTheTappedProgramsHome() throws Exception {
        for (String[] tap : new String[][] {{"PROGRAM-LIST", "P004"}, {"PROGRAM-RANKING-LIST", "P001"}}) {
            ActivityController<MainActivity> main = start(null);
            touch(main.get().getWindow().getDecorView(), shownCard(homeTab(main), tap[0]));
            assertNotNull(tap[0], programHome(main.get(), tap[1]));
        }
    }

    /** A tap on the home feed's first short (the most viewed, K003) opens the shortform viewer at that short. */
    @Test
    public void homeFeedsShortformListOpensTheViewerAtTheTappedShort() throws Exception {
        ActivityController<MainActivity> main = start(null);
        View card = shownCard(homeTab(main), "SHORTFORM-LIST");
        while (shadowOf(main.get()).getNextStartedActivity() != null) ; // what the start opened
        touch(main.get().getWindow().getDecorView(), card);
        runUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(kr.co.raltalin.videoplayer.ui.shortform.ShortformActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("K003", viewer.getStringExtra("mediaid"));
    }

    /** A tap on the home feed's live card opens the live tab, playing the card's channel (S01). */
    @Test
    public void homeFeedsLiveCardOpensTheLiveTabOnItsChannel() throws Exception {
        ActivityController<MainActivity> main = start(null);
        HomeFragment home = homeTab(main);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int at = feedPosition(home, "LIVE");
        runUntil(() -> toward(list, at) && row(list, at) != null && ((databinding.LiveItemBinding) row(list, at).getTag(R.id.dataBinding)).thumbView.getDrawable() != null);
        touch(main.get().getWindow().getDecorView(), ((databinding.LiveItemBinding) row(list, at).getTag(R.id.dataBinding)).thumbView);
        BooleanSupplier plays = () -> main.get().binding.navigationBar.getSelectedIndex() == 1 && main.get().getOnairViewModel().getPlayer() != null
                && main.get().getOnairViewModel().getPlayer().currentUrl.contains("S01");
        runUntil(plays);
        assertTrue("the live tab plays S01", plays.getAsBoolean());
    }

    /** A tap on the home feed's top banner (BN01) follows its link, the program home of P001. */
    @Test
    public void homeFeedsBannerOpensItsLink() throws Exception {
        ActivityController<MainActivity> main = start(null);
        HomeFragment home = homeTab(main);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int at = feedPosition(home, "PROMOTION-ROLLING-BANNER");
        Supplier<ImageView> banner = () -> row(list, at) == null ? null : row(list, at).findViewById(R.id.img_banner);
        runUntil(() -> toward(list, at) && banner.get() != null && banner.get().getDrawable() != null);
        touch(main.get().getWindow().getDecorView(), banner.get());
        assertNotNull(programHome(main.get(), "P001"));
    }

    /** Logged in, the home feed's two buttons follow their links: Live opens the live tab on S01, My the user's VOD list. */
    @Test
    public void homeFeedsTwoButtonsOpenTheLiveTabAndTheVodList() throws Exception {
        logIn();
        for (boolean left : new boolean[] {true, false}) {
            ActivityController<MainActivity> main = start(null);
            databinding.DialogButtonsBinding row = twoButtons(main);
            touch(main.get().getWindow().getDecorView(), left ? row.leftButtonView : row.rightButtonView);
            runUntil(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
            Intent link = shadowOf(main.get()).peekNextStartedActivity();
            if (link != null && MainActivity.class.getName().equals(link.getComponent().getClassName())) main.newIntent(shadowOf(main.get()).getNextStartedActivity()); // the main screen again, with the button's link
            BooleanSupplier opened = left ? () -> main.get().binding.navigationBar.getSelectedIndex() == 1 && main.get().getOnairViewModel().getPlayer() != null
                    && main.get().getOnairViewModel().getPlayer().currentUrl.contains("S01")
                    : () -> main.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof kr.co.raltalin.videoplayer.ui.my.MyVodFragment)
                    || (shadowOf(main.get()).peekNextStartedActivity() != null && shadowOf(main.get()).peekNextStartedActivity().getComponent() != null
                    && shadowOf(main.get()).peekNextStartedActivity().getComponent().getClassName().endsWith("MyVodActivity"));
            runUntil(opened);
            assertTrue(left ? "the live tab plays S01" : "the VOD list opens", opened.getAsBoolean());
        }
    }

    /** Logged out, the home feed's two buttons ask for the login: Live opens the login page (type my), My shows the login notice whose Log in opens it (type like_homefeed). */
    @Test
    public void homeFeedsTwoButtonsLoggedOutAskForTheLogin() throws Exception {
        for (boolean left : new boolean[] {true, false}) {
            ActivityController<MainActivity> main = start(null);
            databinding.DialogButtonsBinding row = twoButtons(main);
            assertEquals(main.get().getString(R.string.main_two_buttom_regist_login), text(row.leftButtonView));
            touch(main.get().getWindow().getDecorView(), left ? row.leftButtonView : row.rightButtonView);
            if (!left) { // the login notice, and its Log in
                Supplier<Dialog2> notice = () -> main.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof Dialog2 && ((Dialog2) f).getDialog() != null
                        && main.get().getString(R.string.text_login_guide_two_button).equals(((Dialog2) f).message)).map(f -> (Dialog2) f).findFirst().orElse(null);
                runUntil(() -> notice.get() != null);
                assertNotNull("the login notice", notice.get());
                ((android.app.AlertDialog) notice.get().getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
            }
            Supplier<Intent> page = () -> { // the login page: over the main screen, or its own screen
                Fragment shown = main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub_top);
                if (shown instanceof kr.co.raltalin.videoplayer.ui.web.ViewModelWebFragment) return shown.requireArguments().getParcelable("intent");
                Intent next = shadowOf(main.get()).peekNextStartedActivity();
                return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            };
            runUntil(() -> page.get() != null);
            assertNotNull("the login page", page.get());
            assertEquals(left ? "my" : "like_homefeed", page.get().getData().getQueryParameter("type"));
        }
    }

    /** The home feed's two-button row, shown (its My button worded) and scrolled to the feed's top; what the start opened dropped. */
    private static databinding.DialogButtonsBinding twoButtons(ActivityController<MainActivity> main) throws InterruptedException {
        HomeFragment home = homeTab(main);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int at = feedPosition(home, "PROMOTION-TWO-BUTTONS");
        Supplier<databinding.DialogButtonsBinding> row = () -> row(list, at) == null ? null : (databinding.DialogButtonsBinding) row(list, at).getTag(R.id.dataBinding);
        runUntil(() -> toward(list, at) && row.get() != null && text(row.get().rightButtonView).equals("My"));
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        settle();
        while (shadowOf(main.get()).getNextStartedActivity() != null) ; // what the start opened
        return row.get();
    }

    /** The picture of the first card in the feed's row of this type, the row scrolled to the feed's top once the picture came. */
    private static View shownCard(HomeFragment home, String layoutType) throws InterruptedException {
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int at = feedPosition(home, layoutType);
        runUntil(() -> toward(list, at) && row(list, at) != null && row(list, at).findViewById(R.id.img_program) instanceof ImageView
                && ((ImageView) row(list, at).findViewById(R.id.img_program)).getDrawable() != null);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        settle();
        return row(list, at).findViewById(R.id.img_program);
    }

    /** Logged out, the home tab's login prompt (an age-rated VOD's icon) opens the login page; logged in there, the main screen shows the ticket button. */
    @Test
    public void loginFromTheHomeTabsPromptShowsTheTicketButton() throws Exception {
        ActivityController<MainActivity> started = start(null);
        MainActivity main = started.get();
        HomeFragment home = homeTab(started);
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int position = home.feedViewModelAccessor().getHomeFeed().getValue().getList().size() - 1; // V006, rated 19
        runUntil(() -> toward(list, position) && recommendedVod(list, position) != null && recommendedVod(list, position).titleText.isShown());
        assertEquals("the 19 mark", "19", text(recommendedVod(list, position).titleText));
        assertNotEquals("logged out: no ticket button", View.VISIBLE, main.binding.imageButton.getVisibility());
        while (shadowOf(main).getNextStartedActivityForResult() != null) ; // what the start opened
        recommendedVod(list, position).iconFourth.performClick();
        settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult page = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), page.intent.getComponent().getClassName());
        started.pause(); // the login page covers the main screen
        logIn(); // the user logs in on the page, which closes
        shadowOf(main).receiveResult(page.intent, android.app.Activity.RESULT_OK, new Intent());
        started.resume();
        runUntil(() -> main.binding.imageButton.getVisibility() == View.VISIBLE);
        assertEquals("the ticket button", View.VISIBLE, main.binding.imageButton.getVisibility());
    }

    @Test
    public void recommendedProgramShowsItsLikesAndItsHeartAndSubscribeLabelsActAsTheySay() throws Exception {
        String token = logIn("viewer2", "view5678"); // a user with no subscription
        HomeFragment home = homeTab(start(null));
        RecyclerView list = home.requireView().findViewById(R.id.homeList);
        int position = feedPosition(home, "RECOMM-PROGRAM");
        Supplier<ProgramItemBindingBase> row = () -> recommendedProgram(list, position); // the row as it shows
        runUntil(() -> toward(list, position) && row.get() != null && text(row.get().likeCountText).equals("80"));
        assertEquals("P002's likes", "80", text(row.get().likeCountText));
        runUntil(() -> row.get().bannerImage.getDrawable() != null && row.get().thumbnailImage.getDrawable() != null); // its pictures leave the title near (each was 264 high)
        assertTrue(row.get().bannerImage.getHeight() + row.get().thumbnailImage.getHeight() < list.getHeight());
        assertEquals("the subscribe label reads as it is off", "구독", text(row.get().subscribeText));

        row.get().subscribeLayout.performClick(); // the subscribe label
        runUntil(() -> text(row.get().subscribeText).equals("구독중"));
        assertEquals("구독중", text(row.get().subscribeText));
        assertTrue(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P002\""));
        assertFalse("no like", get("https://api.player.example/play-api/2.0/program/likecount/P002", token).contains("\"is_like\":true"));

        row.get().likeImage.performClick(); // the heart
        runUntil(() -> text(row.get().likeCountText).equals("81"));
        assertEquals("81", text(row.get().likeCountText));
        assertTrue(get("https://api.player.example/play-api/2.0/program/likecount/P002", token).contains("\"is_like\":true"));
        assertEquals("the subscription stays", "구독중", text(row.get().subscribeText));

        row.get().likeImage.performClick(); // both off again
        runUntil(() -> text(row.get().likeCountText).equals("80"));
        row.get().subscribeLayout.performClick();
        runUntil(() -> text(row.get().subscribeText).equals("구독"));
        assertFalse(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P002\""));
    }

    @Test
    public void programHomeLinkShowsClipsAndSubscribes() throws Exception {
        String token = logIn();
        MainActivity main = start("siapp://programhome?programid=P001&title=Morning%20Story&tab=clip").get();
        ProgramHomeFragment program = programHome(main, "P001");
        runUntil(() -> viewWithText(program.requireView(), "Morning Story: the letter") != null);
        assertNotNull("the clip tab lists the program's newest clip", viewWithText(program.requireView(), "Morning Story: the letter"));
        assertFalse(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P001\""));

        runUntil(() -> viewWithText(program.requireView(), "구독") != null);
        touch(program.requireView(), viewWithText(program.requireView(), "구독"));
        runUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.programhome_subscribe_toast_text_on),
                text(ShadowToast.getLatestToast().getView().findViewById(R.id.toastText)));
        assertTrue(get("https://api.videoservice.example/play-api/1.0/subscriptions", token).contains("\"P001\""));
        runUntil(() -> viewWithText(program.requireView(), "구독중") != null);
        assertNotNull("the subscription shows as on", viewWithText(program.requireView(), "구독중"));
        assertNotNull("the episode to continue keeps its words", viewWithText(program.requireView(), main.getString(R.string.programhome_continue_play, "1")));
        assertTrue("the count shows on its own label", text(binding(program).dateText).startsWith("구독자 "));
        assertEquals("not on the talk label", "Talk", text(binding(program).countText));
    }

    @Test
    public void programHomeClipTabSortedByViewsOpensTheTappedClip() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P001&tab=clip").get();
        View clips = programHomeTab(main, ClipTabSubFragment.class);
        runUntil(() -> viewWithText(clips, "Morning Story: the letter") != null);
        int listTop = clips.findViewById(R.id.newList).getTop();
        viewWithText(clips, main.getString(R.string.label_sort_popular)).performClick(); // the sort the user sees: the most viewed first
        runUntil(() -> clips.findViewById(R.id.popularList).isShown() && viewWithText(clips, "Morning Story: first scene") != null);
        assertTrue("the most viewed clips show", clips.findViewById(R.id.popularList).isShown());
        assertEquals("in the newest's place, not half way down the page", listTop, clips.findViewById(R.id.popularList).getTop());
        View row = viewWithText(clips, "Morning Story: first scene");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        BooleanSupplier clipPlays = () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment
                && ((PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player))
                        .getPlayerViewModel().getPlayer().currentUrl.contains("K001");
        runUntil(clipPlays);
        assertTrue("the clip's player opens", clipPlays.getAsBoolean());
    }

    /** The clip tab's Newest order asked while the clip server fails: the tab says it has nothing to show; with the server back, its Newest label loads the clips again. */
    @Test
    public void programHomeClipTabWhoseServerFailsSaysSoAndItsNewestLabelLoadsTheClipsAgain() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P001&tab=clip").get();
        String newest = main.getString(R.string.label_sort_new), popular = main.getString(R.string.label_sort_popular);
        View clips = programHomeTab(main, ClipTabSubFragment.class);
        runUntil(() -> viewWithText(clips, "Morning Story: the letter") != null);
        touch(clips, viewWithText(clips, popular));
        runUntil(() -> clips.findViewById(R.id.popularList).isShown() && viewWithText(clips, newest) != null);
        settle();
        StubServer.start().setDown("/play-api/1.0/clips");
        try {
            touch(clips, viewWithText(clips, newest));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the tap, and the screen laid out for it
            Thread.sleep(1500); // the server's answer comes while the screen is still
            runUntil(() -> viewWithText(clips, "표시할 내용이 없습니다") != null);
            assertNotNull("the tab's empty notice", viewWithText(clips, "표시할 내용이 없습니다"));
        } finally {
            StubServer.start().setDown(null);
        }
        touch(clips, viewWithText(clips, newest));
        runUntil(() -> viewWithText(clips, "Morning Story: the letter") != null);
        assertNotNull("the newest clips again", viewWithText(clips, "Morning Story: the letter"));
    }

    /** The title of the first episode row (under the sort row), or "". */
    private static String firstTitle(RecyclerView list) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        return row == null ? "" : text(row.itemView.findViewById(R.id.title));
    }

    /** The program home's tab page of this kind (the main screen's pager pages), once its view is made. */
    private static View programHomeTab(MainActivity main, Class<? extends Fragment> kind) throws InterruptedException {
        runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> kind.isInstance(f) && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> kind.isInstance(f) && f.getView() != null).findFirst().get().requireView();
    }

    @Test
    public void programHomeFollowsTheSoundThatTheAllVodPageReports() throws Exception {
        ActivityController<MainActivity> controller = start(null);
        MainActivity main = controller.get();
        main.binding.navigationBar.getItemView(2).performClick(); // the AllVOD tab
        runUntil(() -> allVodPage(main) != null && allVodPage(main).getWebView() != null);
        WebFragment page = allVodPage(main);

        // a program home over the tab, its preview muted as the app starts
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://programhome?programid=P001")));
        ProgramHomeFragment program = programHome(main, "P001");
        runUntil(() -> !text(binding(program).nameText).isEmpty());
        assertEquals(R.drawable.mute, shadowOf(binding(program).thumbnailImage.getDrawable()).getCreatedFromResId());

        // the AllVOD page's player is unmuted: the page reports it to the app
        ((WebFragment) shadowOf(page.getWebView()).getJavascriptInterface("inapp")).onMute("allvod", false);
        runUntil(() -> shadowOf(binding(program).thumbnailImage.getDrawable()).getCreatedFromResId() == R.drawable.ico_sound_on);
        assertEquals(R.drawable.ico_sound_on, shadowOf(binding(program).thumbnailImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void programHomePlayerOpensTheEpisodeToContinue() throws Exception {
        logIn();
        MainActivity main = start("siapp://programhome?programid=P001&tab=vod").get();
        ProgramHomeFragment program = programHome(main, "P001");
        runUntil(() -> binding(program).progressBar.getProgress() == 600 && binding(program).playerView.isShown()); // the tester's V001, 600 of 3000 s seen
        assertEquals("the bar shows how much was seen", 600, binding(program).progressBar.getProgress());
        assertEquals(3000, binding(program).progressBar.getMax());

        touch(program.requireView(), binding(program).playerView); // a finger on the preview that the VOD tab shows
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player) instanceof PlayerFragment
                && ((PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player))
                        .getPlayerViewModel().getPlayer().currentUrl.endsWith("V001.m3u8"));
        PlayerFragment player = (PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player);
        assertTrue(player.getPlayerViewModel().getPlayer().currentUrl.endsWith("V001.m3u8"));
        runUntil(() -> player.requireView().findViewById(R.id.player).getHeight() > 0);
        assertEquals("the player shows over the program home", R.id.fragment_container_player, drawnOnTop(main, player.requireView().findViewById(R.id.player)));
    }

    /** Of the main screen's layers that hold a screen, the one drawn last (on top) at the middle of this view. */
    private static int drawnOnTop(MainActivity main, View view) {
        Rect at = new Rect(), layer = new Rect();
        view.getGlobalVisibleRect(at);
        ViewGroup layers = (ViewGroup) main.findViewById(R.id.fragment_container_player).getParent();
        for (int i = layers.getChildCount() - 1; i >= 0; i--) {
            View child = layers.getChildAt(i);
            if (child instanceof FrameLayout && ((ViewGroup) child).getChildCount() > 0 && child.isShown()
                    && child.getGlobalVisibleRect(layer) && layer.contains(at.centerX(), at.centerY())) return child.getId();
        }
        return View.NO_ID;
    }

    @Test
    public void programTalkShowsForProgramsWithRoomsAndOpensTheRoom() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = start("siapp://programhome?programid=P001");
        ProgramHomeFragment program = programHome(controller.get(), "P001");
        runUntil(() -> binding(program).controlLayout.getVisibility() == View.VISIBLE);
        assertEquals("the server has a talk room for P001", View.VISIBLE, binding(program).controlLayout.getVisibility());
        assertEquals("the talk button's word", "Talk", text(binding(program).countText));
        runUntil(() -> binding(program).commentCountText.getVisibility() == View.VISIBLE);
        assertEquals("P001 is on air on S01: its live badge's word", "On air", text(binding(program).commentCountText));
        touch(program.requireView(), program.requireView().findViewById(R.id.ico_zenvitix)); // a finger on the talk button
        runUntil(() -> program.getChildFragmentManager().findFragmentById(R.id.webview) != null);
        Intent room = program.getChildFragmentManager().findFragmentById(R.id.webview).requireArguments().getParcelable("intent");
        assertTrue(program.getChildFragmentManager().findFragmentById(R.id.webview) instanceof ProgramHomeZenviTixFragment);
        assertEquals("talk-morning-story", room.getData().getQueryParameter("code"));

        // a second program home on the same screen
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://programhome?programid=P003")));
        ProgramHomeFragment other = programHome(controller.get(), "P003");
        runUntil(() -> binding(other).controlLayout.getVisibility() == View.INVISIBLE);
        assertEquals("no talk room for P003", View.INVISIBLE, binding(other).controlLayout.getVisibility());
        assertEquals("P003 is not on S01: no live badge", View.GONE, binding(other).commentCountText.getVisibility());
    }

    /**
     * The program talk's page closes itself: its script calls inapp.closeWebPage on the bridge's thread, as the WebView lets
     * a page call only the methods that the bridge's own class marks; the talk page and the program home with it close.
     */
    @Test
    public void programTalksPageCloseCallClosesTheProgramHome() throws Exception {
        logIn();
        MainActivity main = start("siapp://programhome?programid=P001").get();
        ProgramHomeFragment program = programHome(main, "P001");
        runUntil(() -> binding(program).controlLayout.getVisibility() == View.VISIBLE);
        binding(program).relatedLayout.performClick(); // the talk button
        Supplier<BaseWebFragment> talk = () -> (BaseWebFragment) program.getChildFragmentManager().findFragmentById(R.id.webview);
        runUntil(() -> talk.get() != null && talk.get().getWebView() != null);
        Object bridge = shadowOf(talk.get().getWebView()).getJavascriptInterface("inapp");
        Method close = bridge.getClass().getMethod("closeWebPage");
        assertTrue("the page can call it", close.isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Throwable[] failed = {null};
        Thread script = new Thread(() -> { try { close.invoke(bridge); } catch (Throwable e) { failed[0] = e; } });
        script.start();
        script.join();
        assertEquals(null, failed[0]);
        runUntil(() -> !program.isAdded());
        assertFalse("the program home is closed", program.isAdded());
    }

    /**
     * The program home opened on its VOD tab plays one of the program's episodes as its preview, half a second after the
     * tab shows (the feed's auto-play, on by default), from the beginning and in the view that the tab shows.
     */
    @Test
    public void programHomesVodTabPlaysTheProgramsPreview() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P001&tab=vod").get();
        ProgramHomeFragment program = programHome(main, "P001");
        BooleanSupplier plays = () -> program.getView() != null && binding(program).playerView.getPlayer() != null
                && binding(program).playerView.getPlayer().isPlaying();
        runUntil(plays);
        assertTrue("the preview plays", plays.getAsBoolean());
        assertEquals(View.VISIBLE, binding(program).playerView.getVisibility());
        assertTrue(binding(program).playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString().contains(".m3u8"));
    }

    @Test
    public void newsPageReloadsOnPullUntilItEnds() throws Exception {
        MainActivity main = start("siapp://home?tab=news").get();
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        runUntil(() -> tab.getChildFragmentManager().findFragmentByTag("news") != null);
        BaseWebFragment news = (BaseWebFragment) tab.getChildFragmentManager().findFragmentByTag("news");
        runUntil(() -> news.getWebView() != null && news.getWebView().isShown());
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) news.getWebView().getParent();

        pullDown(swipe);
        spinnerSettled(swipe);
        assertEquals("the page is loaded again", 1, shadowOf(news.getWebView()).getReloadInvocations());
        assertTrue("the spinner runs while it loads", swipe.isRefreshing());
        shadowOf(news.getWebView()).getWebViewClient().onPageFinished(news.getWebView(), news.getWebView().getUrl()); // as the page ends
        assertFalse("the spinner stops", swipe.isRefreshing());
    }

    @Test
    public void allVodPageIsLoadedAgainWhenTheUserLogsOutInTheSettings() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = start(null);
        MainActivity main = controller.get();
        main.binding.navigationBar.getItemView(2).performClick(); // the AllVOD tab
        runUntil(() -> allVodPage(main) != null && allVodPage(main).getWebView() != null);
        WebView page = allVodPage(main).getWebView();
        int loads = shadowOf(page).getReloadInvocations();

        PlayerTestSupport.logOutInTheSettings(controller);
        runUntil(() -> shadowOf(page).getReloadInvocations() > loads);
        assertEquals("the page shows the logged-out state", loads + 1, shadowOf(page).getReloadInvocations());
    }

    @Test
    public void allVodPageAskingForTheRadioAppWithoutItHasTheHomeTabOfferIt() throws Exception {
        MainActivity main = start(null).get();
        main.binding.navigationBar.getItemView(2).performClick(); // the AllVOD tab
        runUntil(() -> allVodPage(main) != null && allVodPage(main).getWebView() != null);
        WebFragment page = allVodPage(main);
        WebFragment bridge = (WebFragment) shadowOf(page.getWebView()).getJavascriptInterface("inapp");
        Thread script = new Thread(bridge::isDownloadedAllApp); // the page's script, through the bridge the app gave it, on the bridge's thread
        script.start();
        script.join();
        settle();
        assertTrue(shadowOf(page.getWebView()).getLastEvaluatedJavascript().contains("downloadCompleteAllApp(0)"));
        main.binding.navigationBar.getItemView(0).performClick(); // back on the home tab: the radio app's popup
        runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment
                && !main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().getFragments().isEmpty());
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof Dialog2);
    }

    @Test
    public void programHomeShowsTheProgramsTags() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P003&tab=vod").get();
        ProgramHomeFragment program = programHome(main, "P003");
        ViewGroup tags = binding(program).tagLayout;
        runUntil(() -> tags.getChildCount() == 4);
        // each of the program's other tags (the stand-in's "Daily" and "Live"), each followed by its divider
        assertEquals(4, tags.getChildCount());
        assertEquals("Daily", text(tags.getChildAt(0).findViewById(R.id.etc)));
        assertEquals("Live", text(tags.getChildAt(2).findViewById(R.id.etc)));
        // and its genres above them (the stand-in's "News")
        TextView genre = binding(program).durationText;
        runUntil(() -> text(genre).contains("News"));
        assertTrue("the program's genre: '" + text(genre) + "'", genre.getVisibility() == View.VISIBLE && text(genre).trim().equals("News"));
        // its VOD tab marks the episode's subtitles and audio description
        RecyclerView vods = programHomeTab(main, VodTabSubFragment.class).findViewById(R.id.list);
        runUntil(() -> firstTitle(vods).endsWith("0109"));
        databinding.ThumbnailBinding3 row = ((app.clip.list.VodTabAdapter.ItemViewHolder) vods.findViewHolderForAdapterPosition(1)).getBinding();
        assertTrue("the subtitle and audio description marks", row.totalTimeText.getVisibility() == View.VISIBLE && text(row.totalTimeText).equals("Subtitles") && row.durationText.getVisibility() == View.VISIBLE && text(row.durationText).equals("Audio description"));
        // and its thumbnail marks the free episode (V005, age 0) Free, not 19
        TextView free = row.tagView.findViewById(R.id.tag_free);
        assertEquals(View.VISIBLE, free.getVisibility());
        assertEquals("Free", text(free));
        assertEquals(View.GONE, row.tagView.findViewById(R.id.tag_adult).getVisibility());
    }

    @Test
    public void talkWindowLinkOpensItsPage() throws InterruptedException {
        String page = "https://www.broadcaster.example/talk/popup.html?code=talk-morning-story";
        MainActivity main = start("siapp://zenvitix/webview?url=" + Uri.encode(page)).get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
        WebActivity web = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, started).setup()).get();
        runUntil(() -> web.getSupportFragmentManager().findFragmentById(R.id.web_root) != null);
        BaseWebFragment fragment = (BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root);
        assertEquals(page, shadowOf(fragment.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void myTicketsLoggedOutOpenTheLoginPage() throws InterruptedException {
        MainActivity main = start("siapp://ticket").get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(MyTicketActivity.class.getName(), opened.getComponent().getClassName());
        MyTicketActivity tickets = PlayerTestSupport.kept(Robolectric.buildActivity(MyTicketActivity.class, opened).setup()).get();
        touch(tickets.getWindow().getDecorView(), tickets.binding.imageView); // the first visit's tip (was 0 x 0, out of a finger's reach)
        settle();
        Intent login = shadowOf(tickets).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void shortformTabOnMobileDataTheUserTurnedOffShowsTheNoticeWhoseLinkOpensTheSettings() throws Exception {
        // only mobile data, which the settings' toggle turned off
        Application app = RuntimeEnvironment.getApplication();
        PlayerTestSupport.onMobileDataTurnedOff();
        try {
            MainActivity main = start("siapp://home?tab=shortple").get();
            runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewShortformFragment);
            NewShortformFragment tab = (NewShortformFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            settle();
            assertEquals(View.VISIBLE, tab.getBinding().datause.container.getVisibility());
            assertTrue(tab.getItems().isEmpty()); // no clip is fetched or played

            tab.getBinding().datause.settingsButton.performClick();
            settle();
            assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SettingFragment));
        } finally {
            Prefs.putBoolean(app, "use_mobile_network", true); // the settings kept across this class's tests
        }
    }

    /** The shortform tab opened offline and retried once only mobile data that the user turned off is back: the data-use notice shows and no clip plays. */
    @Test
    public void shortformTabRetriedOnMobileDataTheUserTurnedOffShowsTheNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        try {
            MainActivity main = start("siapp://home?tab=shortple").get();
            Supplier<Fragment> error = () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof NewShortformFragment
                    ? main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getChildFragmentManager().findFragmentByTag("network_error") : null;
            runUntil(() -> error.get() != null && error.get().getView() != null);
            NewShortformFragment tab = (NewShortformFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            PlayerTestSupport.onMobileDataTurnedOff();
            error.get().requireView().findViewById(R.id.VIDEO_PLAYER_BT_CANCEL).performClick(); // the retry
            settle();
            assertEquals(View.VISIBLE, tab.getBinding().datause.container.getVisibility());
            assertTrue(tab.getItems().isEmpty()); // no clip is fetched or played
        } finally {
            Prefs.putBoolean(app, "use_mobile_network", true);
        }
    }

    /** The program home's home tab shows the program's title under its banner and lists its episodes and, scrolled to, its clips, each card's title under its picture (before: the picture at its full size put the title below the screen or the list). */
    @Test
    public void programHomesHomeTabListsTheEpisodesInItsRows() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P001").get();
        FragmentProgramHomeBinding header = binding(programHome(main, "P001"));
        runUntil(() -> header.replayButton.getDrawable() != null); // the program's banner came
        settle();
        assertEquals("the program's days and start time under its name", "월, 화 06:00", text(header.titleText));
        int[] at = new int[2];
        header.headerText.getLocationInWindow(at);
        assertTrue("the program's title on the screen under its banner: " + at[1], at[1] + header.headerText.getHeight() <= header.getRoot().getRootView().getHeight());
        RecyclerView[] list = {null};
        runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HomeTabSubFragment
                && f.getView() != null && row(list[0] = f.requireView().findViewById(R.id.homeList), 0) != null));
        assertTrue(list[0].getAdapter() instanceof HomeFeedAdapter); // the feed's rows: its episodes, then its clips
        assertNotNull("the episodes' row shows the first episode", row(list[0], 0));
        runUntil(() -> ((ImageView) row(list[0], 0).findViewById(R.id.img_program)).getDrawable() != null); // its picture came
        View titleView = row(list[0], 0).findViewById(R.id.bottom_title);
        Rect title = new Rect();
        titleView.getDrawingRect(title);
        list[0].offsetDescendantRectToMyCoords(titleView, title);
        assertTrue("the episode's title shows in the list (its picture at full size put it below): " + title, title.bottom <= list[0].getHeight());
        HomeTabSubFragment home = (HomeTabSubFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeTabSubFragment).findFirst().get();
        assertEquals("VOD-LIST", home.getFeedViewModel().getHomeFeed().getValue().getList().get(0).getLayoutType());
        assertEquals("CLIP-LIST", home.getFeedViewModel().getHomeFeed().getValue().getList().get(1).getLayoutType());
        list[0].scrollToPosition(1); // the clips' row
        settle(); // the list lays out at its new place
        runUntil(() -> row(list[0], 1) != null && ((ImageView) row(list[0], 1).findViewById(R.id.img_program)).getDrawable() != null);
        View clipTitle = row(list[0], 1).findViewById(R.id.bottom_title);
        Rect clip = new Rect();
        clipTitle.getDrawingRect(clip);
        list[0].offsetDescendantRectToMyCoords(clipTitle, clip);
        assertTrue("the clip's title shows in the list (its picture at full size put it below): " + clip, clip.top >= 0 && clip.bottom <= list[0].getHeight());
    }

    /** The program home's close button, at the top bar's end, closes it to a finger's tap. */
    @Test
    public void programHomeCloseButtonClosesIt() throws Exception {
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme
        MainActivity main = start("siapp://programhome?programid=P001").get();
        ProgramHomeFragment program = programHome(main, "P001");
        // the program's title under the picture reads on the header's background
        View header = program.requireView().findViewById(R.id.app_bar_layout);
        int back = header.getBackground() instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) header.getBackground()).getColor()
                : ((com.google.android.material.shape.MaterialShapeDrawable) header.getBackground()).getFillColor().getDefaultColor();
        int title = ((TextView) header.findViewById(R.id.title)).getCurrentTextColor();
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(title, back), back);
        assertTrue(String.format("title #%08X on #%08X: %.2f:1", title, back, contrast), contrast >= 4.5);
        View close = program.requireView().findViewById(R.id.share); // the binding's closeButton
        assertTrue("in sight (it lay below the top bar)", close.getGlobalVisibleRect(new Rect()));
        touch(main.getWindow().getDecorView(), close);
        runUntil(() -> !program.isAdded());
        assertFalse(program.isAdded());
    }

    // As the splash opens the main screen (null), or as a link does; the process start as AppStart does it.
    private static ActivityController<MainActivity> start(String link) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        Intent intent = link == null ? new Intent(app, MainActivity.class)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class);
        ActivityController<MainActivity> controller = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, intent).setup());
        settle();
        return controller;
    }

    private static HomeFragment homeTab(ActivityController<MainActivity> main) throws InterruptedException {
        runUntil(() -> main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment
                && ((RecyclerView) main.get().findViewById(R.id.homeList)).getAdapter() instanceof HomeFeedAdapter);
        return (HomeFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static ProgramHomeFragment programHome(MainActivity main, String programId) throws InterruptedException {
        BooleanSupplier shown = () -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ProgramHomeFragment && programId.equals(f.requireArguments().getString("programID")));
        runUntil(shown);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProgramHomeFragment && programId.equals(f.requireArguments().getString("programID"))) return (ProgramHomeFragment) f;
        }
        throw new AssertionError("no program home for " + programId);
    }

    /** The AllVOD tab's page, or null while the tab is not shown. */
    private static WebFragment allVodPage(MainActivity main) {
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return tab instanceof AllVodFragment ? (WebFragment) tab.getChildFragmentManager().findFragmentByTag("allvod") : null;
    }

    /** A downward drag from the list's top, as a finger pulls to refresh. */
    private static void pullDown(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 610; y += 30) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 640, MotionEvent.ACTION_UP, x, 610, 0));
    }

    /**
     * The host draws no frames, so the end of the spinner's move, which the drawing pass reports to
     * the spinner view (View.onAnimationEnd), is reported here once the move has run.
     */
    private static void spinnerSettled(SwipeRefreshLayout swipe) throws Exception {
        settle();
        Method ended = View.class.getDeclaredMethod("onAnimationEnd");
        ended.setAccessible(true);
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) ended.invoke(swipe.getChildAt(i));
        }
    }

    private static FragmentProgramHomeBinding binding(ProgramHomeFragment program) {
        return (FragmentProgramHomeBinding) program.requireView().getTag(R.id.dataBinding);
    }

    /** The first view that the feed row at this position shows in its own list, or null. */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        RecyclerView inner = holder == null ? null : ((HomeFeedAdapter.HomeViewHolder) holder).getBinding().recyclerView;
        return inner == null || inner.getChildCount() == 0 ? null : inner.getChildAt(0);
    }

    /** The position of the home feed's first row of this layout type. */
    private static int feedPosition(HomeFragment home, String layoutType) {
        List<ListItem> feed = home.feedViewModelAccessor().getHomeFeed().getValue().getList();
        int found = 0;
        while (!layoutType.equals(feed.get(found).getLayoutType())) found++;
        return found;
    }

    /** Scrolls the feed a step toward the row at this position, as a finger does; true once the row is laid out. */
    private static boolean toward(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) != null) return true;
        list.scrollBy(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > position ? -100 : 100);
        return false;
    }

    private static ProgramItemBindingBase recommendedProgram(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? null : (ProgramItemBindingBase) row.getTag(R.id.dataBinding);
    }

    private static PlayerBaseBinding recommendedVod(RecyclerView list, int position) {
        View row = row(list, position);
        return row == null ? null : (PlayerBaseBinding) row.getTag(R.id.dataBinding);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** The shown view that reads this text, as the user finds it. */
    private static View viewWithText(View view, String wanted) {
        if (view instanceof TextView && text((TextView) view).equals(wanted) && view.isShown() && view.getWidth() > 0) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown image view that shows this drawable, as the user finds it. */
    private static View viewWithImage(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.isShown()
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithImage(((ViewGroup) view).getChildAt(i), drawable);
            if (found != null) return found;
        }
        return null;
    }

    /** Logs the stand-in's tester in as the login page does: its cookies, which the app reads. Returns the token. */
    private static String logIn() throws Exception {
        return logIn("tester", "test1234");
    }

    private static String logIn(String id, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("id=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        String token = null;
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                String cookie = connection.getHeaderField(i);
                CookieManager.getInstance().setCookie("https://videoportal.example", cookie);
                if (cookie.startsWith("LOGIN_JWT=")) token = cookie.substring(10, cookie.indexOf(';'));
            }
        }
        return token;
    }

    private static String get(String url, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + token);
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper and its clock for about half a second. */
    private static void settle() throws InterruptedException {
        int[] steps = {0};
        runUntil(() -> ++steps[0] > 25);
    }

    /** Runs the main looper and its clock until the condition holds, for up to about twenty seconds. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000; // a loaded machine needs a minute of real time
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Logged out, the home tab's bell opens the notification centre, which needs a login and closes; the main screen stays. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the top bar read as drawn
    public void homeBellLoggedOutKeepsTheMainScreen() throws Exception {
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme before
        MainActivity main = start(null).get();
        Supplier<View> bar = () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment
                ? main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.toolbar) : null;
        Supplier<View> bell = () -> bar.get() == null ? null : java.util.Optional.ofNullable(viewWithImage(bar.get(), R.drawable.ico_bell_default_light))
                .orElseGet(() -> viewWithImage(bar.get(), R.drawable.ico_bell_new_light)); // as it shows
        runUntil(() -> bell.get() != null);
        android.graphics.Bitmap seen = PlayerTestSupport.drawn(main.getWindow().getDecorView()); // the bar's icons (the bell, the logo) read on the bar as drawn
        int[] at = new int[2];
        bar.get().getLocationInWindow(at);
        int ground = seen.getPixel(at[0] + bar.get().getWidth() - 2, at[1] + bar.get().getHeight() / 2);
        for (int i = 0; i < ((ViewGroup) bar.get()).getChildCount(); i++) {
            View icon = ((ViewGroup) bar.get()).getChildAt(i);
            if (!(icon instanceof android.widget.ImageView) || !icon.isShown() || icon.getWidth() == 0) continue;
            icon.getLocationInWindow(at);
            int fill = seen.getPixel(at[0] + icon.getWidth() / 2, at[1] + icon.getHeight() / 2);
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(fill, ground);
            assertTrue(String.format("icon %d #%08X on #%08X: %.2f:1", i, fill, ground, contrast), contrast >= 3);
        }
        // the bottom bar's selected tab (Home) tells itself from the others by its title, each title reading on the bar as drawn
        TextView home = main.findViewById(R.id.title_home), live = main.findViewById(R.id.title_live);
        main.findViewById(R.id.nav_content).getLocationInWindow(at);
        int tabs = seen.getPixel(at[0] + 2, at[1] + 2);
        for (TextView title : new TextView[] {home, live}) assertTrue(title.getText() + " reads on the bar", androidx.core.graphics.ColorUtils.calculateContrast(title.getCurrentTextColor(), tabs) >= 3);
        assertNotEquals("the selected tab's title", String.format("#%08X", live.getCurrentTextColor()), String.format("#%08X", home.getCurrentTextColor()));
        bell.get().performClick();
        settle();
        assertFalse("the main screen stays", main.isFinishing());
        assertFalse(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AlarmRootFragment));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof HomeFragment);
        Prefs.setDarkModeInt(1, main); // the stored theme outlives the test: dark again, as at install
    }

    /**
     * The tabs' toolbars: the bell (the My tab's new-notification icon) opens the notification
     * centre and the search button search, over the main screen; the news and My logos lead to
     * the home tab. The My tab's search and logo show logged in.
     */
    @Test
    public void tabToolbarsOpenTheNotificationCentreSearchAndTheHomeTab() throws Exception {
        int bell = R.drawable.ico_bell_default_light, search = R.drawable.av_btn_title_search, logo = R.drawable.av_gnb_logo;
        int[][] taps = {{0, bell}, {2, bell}, {2, search}, {3, bell}, {3, search}, {3, logo}, {5, R.drawable.icon_alarm_new}, {5, search}, {5, logo}};
        logIn();
        for (int[] tap : taps) {
            ActivityController<MainActivity> controller = start(null);
            MainActivity main = controller.get();
            main.binding.navigationBar.getItemView(tap[0]).performClick();
            Class<?> shown = tap[0] == 0 ? HomeFragment.class : tap[0] == 2 ? AllVodFragment.class : tap[0] == 3 ? NewsFragment.class : MyFragment.class;
            runUntil(() -> shown.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                    && main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView() != null
                    && viewWithImage(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.toolbar), tap[1]) != null);
            viewWithImage(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.toolbar), tap[1]).performClick();
            String what = "tab " + tap[0] + ", " + main.getResources().getResourceEntryName(tap[1]);
            if (tap[1] == search) {
                runUntil(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof SearchWebFragment);
                assertTrue(what, main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof SearchWebFragment);
            } else if (tap[1] == logo) {
                runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
                Intent home = shadowOf(main).getNextStartedActivity(); // the main screen again, for the home tab
                controller.newIntent(home);
                runUntil(() -> main.binding.navigationBar.getSelectedIndex() == 0);
                assertEquals(what, 0, main.binding.navigationBar.getSelectedIndex());
            } else {
                runUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AlarmRootFragment));
                assertTrue(what, main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AlarmRootFragment));
            }
        }
    }

    /**
     * The program home's sort rows offer their own orders, each label's tap sorts as it says, and
     * the chosen one stands out (the bold label): the VOD tab Newest and Oldest (the first episode
     * first), and back; the clip tab Newest and Popular, and back. A to Z is no order of theirs.
     */
    @Test
    public void programHomeSortRowsOfferTheirOwnOrdersAndShowTheChosenOne() throws Exception {
        MainActivity main = start("siapp://programhome?programid=P001&tab=vod").get();
        String newest = main.getString(R.string.label_sort_new), oldest = main.getString(R.string.label_sort_old);
        String popular = main.getString(R.string.label_sort_popular), az = main.getString(R.string.label_sort_alphabetical);
        View vods = programHomeTab(main, VodTabSubFragment.class);
        RecyclerView list = vods.findViewById(R.id.list);
        runUntil(() -> firstTitle(list).endsWith("Episode 3"));
        assertTrue("newest chosen", viewWithText(vods, newest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        assertNull(viewWithText(vods, popular));
        touch(vods, viewWithText(vods, oldest));
        runUntil(() -> firstTitle(list).endsWith("Episode 1") && viewWithText(vods, oldest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        assertTrue("oldest chosen", viewWithText(vods, oldest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        assertNull(viewWithText(vods, az));
        touch(vods, viewWithText(vods, newest));
        runUntil(() -> firstTitle(list).endsWith("Episode 3") && viewWithText(vods, newest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        assertTrue("newest chosen again", firstTitle(list).endsWith("Episode 3") && viewWithText(vods, newest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        MainActivity clipMain = start("siapp://programhome?programid=P001&tab=clip").get();
        View clips = programHomeTab(clipMain, ClipTabSubFragment.class);
        runUntil(() -> viewWithText(clips, "Morning Story: the letter") != null);
        assertTrue("newest chosen", viewWithText(clips, newest) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        assertNull(viewWithText(clips, oldest));
        assertNull(viewWithText(clips, az));
        touch(clips, viewWithText(clips, popular));
        runUntil(() -> clips.findViewById(R.id.popularList).isShown() && viewWithText(clips, popular) instanceof kr.co.raltalin.videoplayer.ui.font.Suit700View);
        touch(clips, viewWithText(clips, newest));
        runUntil(() -> clips.findViewById(R.id.newList).isShown());
        assertTrue("the newest clips again", clips.findViewById(R.id.newList).isShown() && !clips.findViewById(R.id.popularList).isShown());
    }

    private static void assertNull(View view) {
        org.junit.Assert.assertNull(view == null ? null : ((TextView) view).getText().toString(), view);
    }

    /** A finger's tap on the middle of the view, given to the page where it lands. */
    private static void touch(View page, View view) {
        int[] at = new int[2], from = new int[2];
        view.getLocationInWindow(at);
        page.getLocationInWindow(from);
        float x = at[0] - from[0] + view.getWidth() / 2f, y = at[1] - from[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
