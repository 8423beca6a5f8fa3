package kr.co.raltalin.videoplayer.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.startup.InitializationProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.auth.AuthManager;
import app.ticket.ui.TicketEntryAdapter;
import app.ticket.ui.TicketFragment;
import app.ticket.ui.TicketPagerAdapter;
import databinding.AbstractPanelBinding;
import databinding.SortMenuLayoutBinding;
import databinding.TextPairBinding;
import databinding.UserCardBaseBinding;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.LoginActivity;
import kr.co.raltalin.videoplayer.data.BillingJobTest;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.MyBadgeActivity;
import kr.co.raltalin.videoplayer.MyProgramActivity;
import kr.co.raltalin.videoplayer.SearchWebActivity;
import kr.co.raltalin.videoplayer.TipActivity;
import kr.co.raltalin.videoplayer.ui.end.activity.ProgramHomeActivity;
import kr.co.raltalin.videoplayer.ui.end.fragment.ProgramHomeFragment;
import kr.co.raltalin.videoplayer.ui.my.ProgramsAdapter;
import kr.co.raltalin.videoplayer.ui.setting.TipFragment;
import kr.co.raltalin.videoplayer.MyTicketActivity;
import kr.co.raltalin.videoplayer.MyTicketEntryActivity;
import kr.co.raltalin.videoplayer.TicketApplicationActivity;
import kr.co.raltalin.videoplayer.TicketBarcodeActivity;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.MyVodActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.player.alarm.ScheduleReceiver;
import kr.co.raltalin.videoplayer.player.view.PlayerToastView;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.model.myvod.MyVodItem;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.main.fragment.LiveFragment;
import kr.co.raltalin.videoplayer.ui.main.fragment.MyFragment;
import kr.co.raltalin.videoplayer.ui.my.BadgeAdapter;
import kr.co.raltalin.videoplayer.ticket.InfiniteProgressView;
import kr.co.raltalin.videoplayer.ticket.model.TicketEntryInfo;
import kr.co.raltalin.videoplayer.ui.my.MyTicketEntryFragment;
import kr.co.raltalin.videoplayer.ui.my.MyVodFragment;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment;
import kr.co.raltalin.videoplayer.viewmodel.PlaybackViewModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The logged-in user's screens, each from its link: claiming a badge's points, sorting and deleting
 * my VODs, today's ticket and its barcode, the ticket entries' sort headers and taps (over the main screen and on their own), and the live schedule link arming its alarm once the exact-alarm
 * permission is granted, the alarm fired posting the programme's notification; logged out, the schedule link, my VODs and badges ask for the login and go
 * on once the login screen comes back (my VODs over the main screen staying open).
 */
@RunWith(RobolectricTestRunner.class)
public class MyScreensJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /** The stand-in's tester logs in; the app reads the login cookies, as at its start. */
    @Before
    public void login() throws Exception {
        BillingJobTest.login();
        assertTrue(AuthManager.INSTANCE.isLoggedIn());
    }

    @After
    public void logout() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // pictures read as drawn (the claim button's)
    public void claimingABadgeShowsItsPoints() throws Exception {
        startMain("siapp://home?tab=home"); // the main screen reports the day's visit as it starts
        BooleanSupplier attended = () -> {
            try {
                for (com.google.gson.JsonElement badge : com.google.gson.JsonParser.parseString(get("https://apis.badge.example/event-api/badge/list"))
                        .getAsJsonObject().getAsJsonObject("list").getAsJsonArray("items")) {
                    if ("attend".equals(badge.getAsJsonObject().get("kind").getAsString())) return "Y".equals(badge.getAsJsonObject().get("usr_badge_falg").getAsString());
                }
                return false;
            } catch (Exception e) {
                return false;
            }
        };
        await(attended);
        assertTrue("the server has the visit", attended.getAsBoolean());
        Activity activity = open("siapp://mybadge", MyBadgeActivity.class);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        await(() -> list.findViewHolderForAdapterPosition(2) != null);
        assertEquals("0P", points(list));
        View badge = list.findViewHolderForAdapterPosition(2).itemView; // the first badge's row
        await(() -> ((android.widget.ImageView) badge.findViewById(R.id.icon)).getDrawable() != null); // its picture came
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row lays out around it
        assertOnScreen("the badge's name", badge.findViewById(R.id.name));

        list.findViewHolderForAdapterPosition(2).itemView.performClick(); // the attendance badge
        TextView claim = ShadowDialog.getLatestDialog().findViewById(R.id.button); // its "100P", read on its background's picture
        int text = claim.getCurrentTextColor(), back = ((android.graphics.drawable.BitmapDrawable) claim.getBackground()).getBitmap().getPixel(0, 0);
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(text, back);
        assertTrue(String.format("100P #%08X on #%08X: %.2f:1", text, back, contrast), contrast >= 4.5);
        claim.performClick();
        await(() -> "100P".equals(points(list)));
        assertEquals("100P", points(list));
        // the toast colours the points it leads with
        Spanned toast = (Spanned) find(activity.getWindow().getDecorView(), PlayerToastView.class).getToastTextView().getText();
        ForegroundColorSpan coloured = toast.getSpans(0, toast.length(), ForegroundColorSpan.class)[0];
        assertEquals("100P", toast.subSequence(toast.getSpanStart(coloured), toast.getSpanEnd(coloured)).toString());
        // on a ground of its own, which hides the screen's words under it
        Bitmap words = PlayerTestSupport.drawn(find(activity.getWindow().getDecorView(), PlayerToastView.class).getToastTextView());
        assertEquals("the toast's ground above its words", 0xFF, android.graphics.Color.alpha(words.getPixel(words.getWidth() / 2, 1)));
    }

    /** The point row's button claims the points of every badge earned and not claimed yet, at once (viewer2: its day's visit). */
    @Test
    public void claimingAllPointsAtOnceShowsThem() throws Exception {
        logout();
        BillingJobTest.login("viewer2", "view5678");
        startMain("siapp://home?tab=home"); // the day's visit earns the attendance badge
        await(() -> {
            try {
                return get("https://apis.badge.example/event-api/badge/list").contains("\"usr_badge_falg\":\"Y\"");
            } catch (Exception e) {
                return false;
            }
        });
        Activity activity = open("siapp://mybadge", MyBadgeActivity.class);
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        await(() -> "0P".equals(points(list)));
        ((BadgeAdapter.TopBadgeViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().popularButton.performClick();
        await(() -> "100P".equals(points(list)));
        assertEquals("100P", points(list));
        // nothing left to claim: the button greys out, its words still read on it
        TextView spent = ((BadgeAdapter.TopBadgeViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().popularButton;
        double text = android.graphics.Color.luminance(spent.getCurrentTextColor());
        double back = android.graphics.Color.luminance(((android.graphics.drawable.BitmapDrawable) spent.getBackground()).getBitmap().getPixel(0, 0));
        assertTrue(text + " on " + back, (Math.max(text, back) + 0.05) / (Math.min(text, back) + 0.05) > 2);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the Free tag read as drawn
    public void myVodsSortAsChosenAndTheConfirmedSelectionIsDeleted() throws Exception {
        MyVodActivity activity = (MyVodActivity) open("siapp://myvod", MyVodActivity.class);
        MyVodFragment fragment = (MyVodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        await(() -> shown(fragment).size() == 2);
        assertEquals(List.of("V001", "V004"), shown(fragment)); // newest first
        RecyclerView rows = fragment.getBinding().recyclerView;
        await(() -> rows.findViewHolderForAdapterPosition(0) != null);
        Bitmap tag = PlayerTestSupport.drawn(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_free)); // V001's Free over its picture
        assertEquals("the Free tag's ground of its own", 255, android.graphics.Color.alpha(tag.getPixel(1, 1)));
        assertTrue("its word reads on it", androidx.core.graphics.ColorUtils.calculateContrast(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tag_free)).getCurrentTextColor(), tag.getPixel(1, 1)) >= 3);
        assertEquals("V001's episode", "1회", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content_number)).getText().toString());
        SortMenuLayoutBinding header = fragment.getBinding().tagView;
        assertEquals(activity.getString(R.string.label_sort_old), header.ewSortOldView.getText().toString());

        assertTrue("Oldest shows", header.ewSortOldView.isShown());
        header.ewSortOldView.performClick();
        await(() -> shown(fragment).get(0).equals("V004"));
        assertEquals(List.of("V004", "V001"), shown(fragment));

        // edit, pick the first row, then the delete count in the title asks to confirm
        assertTrue("the edit control shows its word", header.ewSortFirstText.isShown() && header.ewSortFirstText.getText().length() > 0);
        header.ewSortFirstText.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = fragment.getBinding().recyclerView;
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        TextView title = fragment.getBinding().titleText;
        assertEquals(View.VISIBLE, title.getVisibility());
        title.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TextView ok = confirm.findViewById(R.id.popupRightButton);
        assertEquals(activity.getString(R.string.button_confirm), ok.getText().toString());
        ok.performClick();
        await(() -> shown(fragment).size() == 1);
        assertEquals(List.of("V001"), shown(fragment));
        assertFalse(get("https://apis.raltalin.co.kr/play-api/2.0/sbs_myvods/list?sort=new").contains("V004"));
    }

    @Test
    public void myVodsOfAUserWhoSavedNoneSayItInWords() throws Exception {
        CookieManager.getInstance().removeAllCookies(null);
        BillingJobTest.login("viewer2", "view5678"); // the stand-in's user with no saved VODs
        MainActivity main = startMain("siapp://myvod");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof MyVodFragment);
        UserCardBaseBinding empty = ((MyVodFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)).getBinding().expandableView;
        await(() -> empty.getRoot().isShown());
        assertTrue(empty.getRoot().isShown());
        assertEquals("viewer2, nothing here yet", empty.userNameView.getText().toString()); // was 'No list user viewer2'
        assertEquals("VODs you save show here.", empty.titleView.getText().toString()); // was 'No list my vod'
    }

    /** A user who deleted a saved VOD, logged out and in as another user deletes the new user's (before: the first user's token went with it). */
    @Test
    public void myVodsDeletedAfterLoggingInAsAnotherUserAreThatUsers() throws Exception {
        deleteSaved("V002"); // tester's
        logout();
        BillingJobTest.login("viewer2", "view5678");
        deleteSaved("V002");
        assertFalse(get("https://apis.raltalin.co.kr/play-api/2.0/sbs_myvods/list?sort=new").contains("V002"));
    }

    /** Saves the VOD for the logged-in user, then deletes it on the my VOD screen (edit, its row, the title's count, confirm). */
    private static void deleteSaved(String id) throws Exception {
        Request save = new Request.Builder().url("https://apis.raltalin.co.kr/play-api/1.0/sbs_myvod/time").header("jwt-token", AuthManager.INSTANCE.getAccessToken())
                .post(okhttp3.RequestBody.create("{\"mediaid\":\"" + id + "\",\"duration\":60}", okhttp3.MediaType.get("application/json"))).build();
        new OkHttpClient().newCall(save).execute().close();
        MyVodActivity activity = (MyVodActivity) open("siapp://myvod", MyVodActivity.class);
        MyVodFragment fragment = (MyVodFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        await(() -> shown(fragment).indexOf(id) == 0); // newest first
        fragment.getBinding().tagView.ewSortFirstText.performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView list = fragment.getBinding().recyclerView;
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        fragment.getBinding().titleText.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.popupRightButton).performClick();
        await(() -> !shown(fragment).contains(id));
    }

    @Test
    public void myTicketsShowTodaysTicket() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("MMM dd", Locale.US);
        String asked = day.format(new java.util.Date()); // the day of the request is this one, or the next if midnight passes before the card shows
        RuntimeEnvironment.setQualifiers("+land"); // the phone held sideways
        MyTicketActivity activity = (MyTicketActivity) open("siapp://ticket", MyTicketActivity.class);
        if (activity.binding.imageView.getVisibility() == View.VISIBLE) activity.binding.imageView.performClick(); // the tip
        await(() -> activity.binding.pager.getAdapter() != null);
        TicketPagerAdapter pages = (TicketPagerAdapter) activity.binding.pager.getAdapter();
        assertNotNull(pages);
        assertEquals("only today's of the two", 1, pages.getCount());
        await(() -> pages.getFragment(0).rootView != null);
        assertEquals("T0001", pages.getFragment(0).ticket.ids.ticket);
        String shown = ((TextView) pages.getFragment(0).rootView.findViewById(R.id.ticket_date)).getText().toString();
        assertTrue(shown, shown.equals(asked) || shown.equals(day.format(new java.util.Date())));
        // the entry guide button whole, above the enter bar, not under it
        View guide = pages.getFragment(0).rootView.findViewById(R.id.FL_TICKET_SAF_FRONT_BUTTON_GUIDE), bar = pages.getFragment(0).rootView.findViewById(R.id.RL_TICKET_SAF_FRONT_BOTTOM);
        int[] g = new int[2], b = new int[2];
        guide.getLocationInWindow(g);
        bar.getLocationInWindow(b);
        assertTrue("guide at " + g[1] + ", " + guide.getHeight() + " high in a row " + ((View) guide.getParent()).getHeight() + " high, the enter bar at " + b[1],
                ((View) guide.getParent()).getHeight() == guide.getHeight() && g[1] + guide.getHeight() <= b[1]);
        // the close button, a finger's tap through the window (it was 0 x 0)
        touch(activity, activity.binding.leftLayout);
        assertTrue(activity.isFinishing());
    }

    /** The view ends within the window's height (its bottom not below the screen). */
    private static void assertOnScreen(String what, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(what + " on the screen: " + at[1], at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /** A finger's tap through the window at the centre of the view's part on the screen. */
    private static void touch(Activity screen, View view) {
        Rect shown = new Rect();
        assertTrue("on the screen: " + view, view.getGlobalVisibleRect(shown));
        long now = SystemClock.uptimeMillis();
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        ShadowLooper.idleMainLooper();
    }

    /** Today's ticket's entry guide and directions buttons, tapped through the window, open their pages (before: the barcode area laid over them took the taps). */
    @Test
    public void myTicketsGuideAndDirectionsButtonsOpenTheirPages() throws Exception {
        MyTicketActivity activity = (MyTicketActivity) open("siapp://ticket", MyTicketActivity.class);
        if (activity.binding.imageView.getVisibility() == View.VISIBLE) activity.binding.imageView.performClick(); // the tip
        await(() -> activity.binding.pager.getAdapter() != null && ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView != null);
        View card = ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView;
        while (shadowOf(activity).getNextStartedActivity() != null) ; // the screens opened so far
        for (String page : new String[] {"guide", "map"}) {
            ShadowLooper.idleMainLooper();
            touch(activity, card.findViewById(page.equals("guide") ? R.id.FL_TICKET_SAF_FRONT_BUTTON_GUIDE : R.id.FL_TICKET_SAF_FRONT_BUTTON_MAP));
            Intent[] next = {null};
            await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
            assertTrue(next[0].toUri(0), next[0].toUri(0).contains("broadcaster.example%2F" + page) || next[0].toUri(0).contains("broadcaster.example/" + page));
        }
    }

    /** Today's ticket's title turns the card to its back, whose bottom button reads its word and turns it back, each a finger's tap through the window (before: the button was blank). */
    @Test
    public void ticketsTitleTurnsTheCardToItsBackWhoseButtonTurnsItBack() throws Exception {
        MyTicketActivity activity = (MyTicketActivity) open("siapp://ticket", MyTicketActivity.class);
        if (activity.binding.imageView.getVisibility() == View.VISIBLE) activity.binding.imageView.performClick(); // the tip
        await(() -> activity.binding.pager.getAdapter() != null && ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView != null);
        View card = ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView;
        for (int side : new int[] {R.id.ticket_title, R.id.RL_TICKET_SAF_BACK_BOTTOM}) {
            touch(activity, card.findViewById(side));
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS); // the turn's two halves
            ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
            assertEquals(side == R.id.ticket_title, card.findViewById(R.id.ticket_back).isShown());
            if (side == R.id.ticket_title) assertEquals(activity.getString(R.string.title_my_ticket_info), ((TextView) card.findViewById(R.id.ticket_back_info)).getText().toString());
        }
    }

    /** A tap on today's ticket's barcode opens the barcode screen on that barcode, at the screen's full brightness while it is in front, its bar running. */
    @Test
    public void ticketsBarcodeTapShowsItAtFullBrightness() throws Exception {
        MyTicketActivity activity = (MyTicketActivity) open("siapp://ticket", MyTicketActivity.class);
        if (activity.binding.imageView.getVisibility() == View.VISIBLE) activity.binding.imageView.performClick(); // the tip
        await(() -> activity.binding.pager.getAdapter() != null && ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView != null);
        TicketFragment page = ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0);
        page.rootView.findViewById(R.id.RL_TICKET_SAF_FRONT_BOTTOM).performClick();
        Intent link = started(activity, TicketBarcodeActivity.class);
        assertEquals(page.ticket.ids.barcode, link.getData().getLastPathSegment());
        TicketBarcodeActivity barcode = Robolectric.buildActivity(TicketBarcodeActivity.class, link).setup().get();
        assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL, barcode.getWindow().getAttributes().screenBrightness, 0f);
        // the bars, turned upright, and the code beside them in groups of four
        assertTrue(barcode.binding.leftIcon.getDrawable().getIntrinsicHeight() > barcode.binding.leftIcon.getDrawable().getIntrinsicWidth());
        assertEquals("8800     0000     0001", barcode.binding.verticalText.getText().toString());
        // the bar that runs above the code, frame by frame
        InfiniteProgressView bar = barcode.findViewById(R.id.V_BAR);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        int offset = bar.firstOffset;
        bar.draw(canvas);
        assertTrue(bar.barWidth > 0 && bar.firstOffset > offset);
        // and under it the code, on the screen
        assertTrue(barcode.findViewById(R.id.LL_BARCODE_CONTENT).getTop() < barcode.getWindow().getDecorView().getHeight() && barcode.binding.leftIcon.getHeight() > 0);
        Rect digits = new Rect(); // and the digits beside it, whole
        assertTrue("the code's digits on the screen beside the bars: " + digits, barcode.binding.verticalText.getGlobalVisibleRect(digits) && digits.width() == barcode.binding.verticalText.getWidth() && digits.height() == barcode.binding.verticalText.getHeight());
    }

    /** A long press on today's ticket's enter button enters it: the card says so, and the server keeps it for the next opening. */
    @Test
    public void enteringTodaysTicketIsKept() throws Exception {
        for (int opening = 0; opening < 2; opening++) {
            MyTicketActivity activity = (MyTicketActivity) open("siapp://ticket", MyTicketActivity.class);
            if (activity.binding.imageView.getVisibility() == View.VISIBLE) activity.binding.imageView.performClick(); // the tip
            await(() -> activity.binding.pager.getAdapter() != null && ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0).rootView != null);
            TicketFragment page = ((TicketPagerAdapter) activity.binding.pager.getAdapter()).getFragment(0);
            TextView label = page.rootView.findViewById(R.id.TICKET_FRONT_TV_ENTER);
            String entered = activity.getString(R.string.title_my_ticket_enter_front_already_entered);
            if (opening == 1) {
                assertEquals("yes", page.ticket.enterance);
                assertEquals(entered, label.getText().toString());
                return;
            }
            assertNotEquals(entered, label.getText().toString());
            assertTrue(page.frontEnter.performLongClick());
            await(() -> entered.equals(label.getText().toString()));
            assertEquals(entered, label.getText().toString());
            assertEquals(activity.getString(R.string.toast_message_my_ticket_entrance_success), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void liveScheduleLinkArmsTheAlarmOnceThePermissionIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://schedule?channelid=S01&date=20991231200000"))
                .setClass(app, MainActivity.class);
        MainActivity main = PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, link).setup()).get();
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            if (next != null && Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(next.intent.getAction())) asked.add(next);
            return !asked.isEmpty();
        });
        assertEquals("the app asks for the exact-alarm permission", 1, asked.size());
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        ShadowAlarmManager.setCanScheduleExactAlarms(true); // the user grants it and comes back
        shadowOf(main).receiveResult(asked.get(0).intent, Activity.RESULT_OK, null);
        await(() -> shadowOf(alarms).peekNextScheduledAlarm() != null);
        assertAlarm(alarms, "S01", "20991231200000");
    }

    /**
     * The on-air page's own schedule link, which the live tab's page hands to the tab, arms the alarm as the link from outside does.
     * Fired as the system fires it at the programme's start, it posts the programme's notification, whose tap opens the live tab on that channel.
     */
    @Test
    public void liveSchedulePageLinkArmsTheAlarmThatPostsTheProgrammeNotification() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = startMain("siapp://home?tab=live");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveFragment);
        WebView page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.web);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://schedule?channelid=S01&date=20991231220000&title=Evening%20News"));
        ShadowLooper.idleMainLooper();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm armed = shadowOf(alarms).peekNextScheduledAlarm();
        assertAlarm(alarms, "S01", "20991231220000");

        armed.operation.send(); // the programme starts: the system sends the alarm's intent
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Evening News", notification.extras.getString("android.title"));
        // a tap opens the live tab on the alarm's channel
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        PlaybackViewModel live = startMain(tap.getDataString()).getOnairViewModel();
        await(() -> live.getPlayer() != null && !live.getPlayer().currentUrl.isEmpty());
        assertEquals("S01", live.getPlayer().channelId);
    }

    /** The programme's alarm fired with no screen of the app open keeps its broadcast pending until the notification is posted, so the picture's load is not cut off. */
    @Test
    public void liveScheduleAlarmWithNoScreenKeepsItsBroadcastUntilTheNotificationIsPosted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Intent alarm = new Intent(app, ScheduleReceiver.class).setAction("kr.co.raltalin.videoplayer.action_fire_live_schedule")
                .putExtra("channelId", "S01").putExtra("date", "20991231220000").putExtra("programTitle", "Evening News");
        BroadcastReceiver receiver = shadowOf(app).getRegisteredReceivers().stream().map(r -> r.broadcastReceiver).filter(r -> r instanceof ScheduleReceiver).findFirst().get();
        app.sendBroadcast(alarm);
        ShadowLooper.idleMainLooper();
        assertTrue("the broadcast is kept while the notification is made", shadowOf(receiver).wentAsync());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(shadowOf(receiver).getOriginalPendingResult()).getFuture().isDone());
        assertEquals("Evening News", shadowOf(manager).getAllNotifications().get(0).extras.getString("android.title"));
    }

    @Test
    public void liveScheduleLinkLoggedOutArmsTheAlarmAfterTheLogin() throws Exception {
        logout();
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        MainActivity main = startMain("siapp://schedule?channelid=S02&date=20991231210000&title=Night%20Show");
        Application app = RuntimeEnvironment.getApplication();
        // the live tab asks for the login; its Login opens the login screen
        String asks = main.getString(R.string.label_live_login_wall);
        await(() -> wall(main.getSupportFragmentManager(), asks) != null);
        AlertDialog dialog = (AlertDialog) wall(main.getSupportFragmentManager(), asks).getDialog();
        // its Cancel and Login read on the dialog's background
        android.graphics.drawable.Drawable window = dialog.getWindow().getDecorView().getBackground();
        while (window instanceof android.graphics.drawable.DrawableWrapper) window = ((android.graphics.drawable.DrawableWrapper) window).getDrawable();
        int back = ((android.graphics.drawable.GradientDrawable) window).getColor().getDefaultColor();
        for (TextView button : new TextView[] {dialog.getButton(DialogInterface.BUTTON_NEGATIVE), dialog.getButton(DialogInterface.BUTTON_POSITIVE)}) {
            double text = android.graphics.Color.luminance(button.getCurrentTextColor()), ground = android.graphics.Color.luminance(back);
            double contrast = (Math.max(text, ground) + 0.05) / (Math.min(text, ground) + 0.05);
            assertTrue(String.format("%s #%08X on #%08X: %.2f:1", button.getText(), button.getCurrentTextColor(), back, contrast), contrast >= 4.5);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult page = loginScreen(main, "liveschedule");
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());

        login(); // the user logs in on the page, which closes
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // its notification will bear the programme's title
        assertEquals("Night Show", shadowOf(shadowOf(alarms).peekNextScheduledAlarm().operation).getSavedIntent().getStringExtra("programTitle"));
        assertAlarm(alarms, "S02", "20991231210000");
    }

    /** The on-air page's time-machine link, logged out: the live tab asks for the login, whose Login opens the time machine's login page. */
    @Test
    public void liveTimeMachineLinkLoggedOutAsksForItsLogin() throws Exception {
        logout();
        MainActivity main = startMain("siapp://timemachine?channelid=S01&date=20991231200000");
        String asks = main.getString(R.string.label_live_login_wall);
        await(() -> wall(main.getSupportFragmentManager(), asks) != null);
        assertEquals("the live tab", 1, main.binding.navigationBar.getSelectedIndex());
        ((AlertDialog) wall(main.getSupportFragmentManager(), asks).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        loginScreen(main, "livetimemachine");
    }

    /** The programme alarm armed next is for that channel and time. */
    private static void assertAlarm(AlarmManager alarms, String channel, String date) {
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(channel, fired.getStringExtra("channelId"));
        assertEquals(date, fired.getStringExtra("date"));
    }

    @Test
    public void myVodsAndBadgesOpenedLoggedOutShowTheListAfterTheLogin() throws Exception {
        logout();
        MyVodActivity vods = (MyVodActivity) open("siapp://myvod", MyVodActivity.class);
        MyVodFragment fragment = (MyVodFragment) vods.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        ShadowActivity.IntentForResult page = loginScreen(vods, "my_vod");
        assertTrue(shown(fragment).isEmpty());
        login();
        shadowOf(vods).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        await(() -> !shown(fragment).isEmpty());
        assertTrue(shown(fragment).toString(), shown(fragment).contains("V001"));
        assertFalse(vods.isFinishing());

        logout();
        Activity badges = open("siapp://mybadge", MyBadgeActivity.class);
        RecyclerView list = find(badges.getWindow().getDecorView(), RecyclerView.class);
        page = loginScreen(badges, "my_badge");
        assertNull(list.findViewHolderForAdapterPosition(0));
        login();
        shadowOf(badges).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        await(() -> points(list) != null);
        assertTrue(points(list), points(list).endsWith("P"));
        assertFalse(badges.isFinishing());
    }

    @Test
    public void myVodsOverTheMainScreenLoggedOutStayWithTheListAfterTheLogin() throws Exception {
        logout();
        MainActivity main = startMain("siapp://myvod");
        FragmentManager screens = main.getSupportFragmentManager();
        await(() -> screens.findFragmentById(R.id.fragment_container_sub) instanceof MyVodFragment);
        MyVodFragment fragment = (MyVodFragment) screens.findFragmentById(R.id.fragment_container_sub);
        ShadowActivity.IntentForResult page = loginScreen(main, "my_vod");
        int stacked = screens.getBackStackEntryCount();

        login(); // the login screen, its own activity, comes back: the screen that asked stays
        shadowOf(main).receiveResult(page.intent, Activity.RESULT_OK, new Intent());
        await(() -> !shown(fragment).isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(fragment).toString(), shown(fragment).contains("V001"));
        assertEquals(stacked, screens.getBackStackEntryCount());
        assertSame(fragment, screens.findFragmentById(R.id.fragment_container_sub));
    }

    /** The entries over the main screen from their link: a tap on the other sort header orders them by attendance day that way. */
    @Test
    public void myTicketEntriesSortAsTheTappedHeaderSays() throws Exception {
        RecyclerView list = entries(startMain("siapp://myticket"));
        assertEquals(List.of("E0001", "E0002"), entryIds(list)); // newest attendance day first
        TextPairBinding header = ((TicketEntryAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals(View.VISIBLE, header.secondaryView.getVisibility());

        header.secondaryView.performClick(); // oldest first
        await(() -> entryIds(list).get(0).equals("E0002"));
        assertEquals(List.of("E0002", "E0001"), entryIds(list));
        await(() -> list.findViewHolderForAdapterPosition(1) != null);
        header = ((TicketEntryAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
        assertEquals(View.VISIBLE, header.primaryView.getVisibility());
        header.primaryView.performClick(); // newest first again
        await(() -> entryIds(list).get(0).equals("E0001"));
        assertEquals(List.of("E0001", "E0002"), entryIds(list));
        await(() -> list.findViewHolderForAdapterPosition(2) != null // the first entry's row, once its picture came
                && ((android.widget.ImageView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ticket_entry_thumbnail)).getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row lays out around it
        View entry = list.findViewHolderForAdapterPosition(2).itemView;
        list.scrollBy(0, entry.getTop()); // a swipe up to the entry
        assertOnScreen("the entry's title", entry.findViewById(R.id.ticket_entry_title));
    }

    /** After a re-sort, the entry without a result, in the row the won entry had, shows no result state of the won one. */
    @Test
    public void myTicketEntryWithoutResultShowsNoStateAfterResort() throws Exception {
        RecyclerView list = entries(startMain("siapp://myticket"));
        for (String first : new String[]{"E0002", "E0001", "E0002"}) { // the rows are bound again from the recycled ones
            TextPairBinding header = ((TicketEntryAdapter.HeaderViewHolder) list.findViewHolderForAdapterPosition(1)).getBinding();
            (first.equals("E0002") ? header.secondaryView : header.primaryView).performClick();
            await(() -> entryIds(list).get(0).equals(first) && list.findViewHolderForAdapterPosition(1) != null && list.findViewHolderForAdapterPosition(2) != null);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        AbstractPanelBinding open = ((TicketEntryAdapter.TicketViewHolder) list.findViewHolderForAdapterPosition(2)).getBinding();
        for (View state : new View[]{open.rootLayout, open.resultAlertView, open.errorResultView, open.remainTimeAlertView, open.expiredAlertView, open.textView3, open.doneText}) {
            assertEquals(View.GONE, state.getVisibility());
        }
    }

    /**
     * The entries' link after the entries' other link, on the same main screen: each entry once. Taps on the entries: today's
     * won entry shows its ticket, an entry without a result opens its link, the banner its application page.
     */
    @Test
    public void myTicketEntriesOpenTheirTicketLinkAndBanner() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = PlayerTestSupport.mainController("siapp://myticket");
        MainActivity main = controller.get();
        entries(main);
        Fragment first = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("siapp://ticket/application/list")));
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) != first);
        RecyclerView list = entries(main);
        assertEquals("each entry once", List.of("E0001", "E0002"), entryIds(list));
        AbstractPanelBinding won = ((TicketEntryAdapter.TicketViewHolder) list.findViewHolderForAdapterPosition(2)).getBinding();
        assertEquals(View.VISIBLE, won.rootLayout.getVisibility()); // the show-ticket button
        assertEquals(main.getString(R.string.title_my_ticket_info), ((TextView) won.rootLayout.findViewById(R.id.title)).getText().toString());
        assertTrue("the won label reads", won.resultAlertView.isShown() && won.resultAlertView.getText().length() > 0);
        won.rootLayout.performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult ticket = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("the ticket screen opens", ticket);
        assertEquals(MyTicketActivity.class.getName(), ticket.intent.getComponent().getClassName());

        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // E0002, no result yet
        assertEquals("https://www.broadcaster.example/ticket/E0002", applicationPage(main));

        RecyclerView banners = (RecyclerView) ((TicketEntryAdapter.ParticipationViewHolder) list.findViewHolderForAdapterPosition(0)).getBinding().viewPager.getChildAt(0);
        await(() -> banners.findViewHolderForAdapterPosition(0) != null);
        ((TicketEntryAdapter.ParticipationBannerAdapter.BannerViewHolder) banners.findViewHolderForAdapterPosition(0)).getBinding().button.performClick();
        assertEquals("https://www.broadcaster.example/ticket/apply", applicationPage(main));
    }

    /**
     * The entries from a web page's link, as their own screen (no main screen holds them): a tap on
     * an entry opens its application page, whose answer reloads the entries.
     */
    @Test
    public void myTicketEntriesOnTheirOwnScreenOpenTheTappedEntrysPage() throws Exception {
        WebActivity web = webPage();
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://myticket"));
        ShadowActivity.IntentForResult opened = shadowOf(web).getNextStartedActivityForResult();
        assertNotNull("the page's link opens the entries", opened);
        assertEquals(MyTicketEntryActivity.class.getName(), opened.intent.getComponent().getClassName());
        Activity screen = PlayerTestSupport.kept(Robolectric.buildActivity(MyTicketEntryActivity.class, opened.intent).setup()).get();
        RecyclerView list = find(screen.getWindow().getDecorView(), RecyclerView.class);
        await(() -> entryIds(list).size() == 2 && list.findViewHolderForAdapterPosition(3) != null);

        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // E0002, no result yet
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult application = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("the entry's page opens", application);
        assertEquals(TicketApplicationActivity.class.getName(), application.intent.getComponent().getClassName());
        assertEquals("https://www.broadcaster.example/ticket/E0002", application.intent.getData().getQueryParameter("url"));
        List<TicketEntryInfo> shown = ((TicketEntryAdapter) list.getAdapter()).getCurrentList();
        shadowOf(screen).receiveResult(application.intent, Activity.RESULT_OK, new Intent());
        await(() -> ((TicketEntryAdapter) list.getAdapter()).getCurrentList() != shown);
        assertNotSame("the entries reload", shown, ((TicketEntryAdapter) list.getAdapter()).getCurrentList());
        assertEquals(List.of("E0001", "E0002"), entryIds(list));
    }

    /** The entries list of the entries screen that the main screen shows, once its two entries are bound. */
    private static RecyclerView entries(MainActivity main) throws InterruptedException {
        FragmentManager screens = main.getSupportFragmentManager();
        await(() -> screens.findFragmentById(R.id.fragment_container_sub) instanceof MyTicketEntryFragment);
        RecyclerView list = find(screens.findFragmentById(R.id.fragment_container_sub).requireView(), RecyclerView.class);
        await(() -> entryIds(list).size() == 2 && list.findViewHolderForAdapterPosition(3) != null);
        return list;
    }

    private static List<String> entryIds(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        if (list.getAdapter() == null) return ids;
        for (TicketEntryInfo entry : ((TicketEntryAdapter) list.getAdapter()).getCurrentList()) {
            if (entry.getData() != null) ids.add(entry.getData().id);
        }
        return ids;
    }

    /** The page that the application page opened over the main screen loads. */
    private static String applicationPage(MainActivity main) {
        ShadowLooper.idleMainLooper();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub);
        assertTrue(String.valueOf(shown), shown instanceof TicketWebFragment);
        return ((TicketWebFragment) shown).getWebInfo().getUrl();
    }

    /** The dialog with this message that a screen (or a screen within it) shows, or null. */
    private static Dialog2 wall(FragmentManager manager, String message) {
        for (Fragment shown : manager.getFragments()) {
            if (shown instanceof Dialog2 && message.equals(((Dialog2) shown).message) && ((Dialog2) shown).getDialog() != null) return (Dialog2) shown;
            Dialog2 inner = wall(shown.getChildFragmentManager(), message);
            if (inner != null) return inner;
        }
        return null;
    }

    /** The login screen that the activity was asked to open for a result, from its type. */
    private static ShadowActivity.IntentForResult loginScreen(Activity activity, String type) throws InterruptedException {
        List<ShadowActivity.IntentForResult> asked = new ArrayList<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && LoginActivity.class.getName().equals(next.intent.getComponent().getClassName())) asked.add(next);
            return !asked.isEmpty();
        });
        assertEquals(1, asked.size());
        assertEquals(type, asked.get(0).intent.getData().getQueryParameter("type"));
        return asked.get(0);
    }

    @Test
    public void myTabShowsTheMyZonePageInTheTab() throws Exception {
        MainActivity main = startMain("siapp://home?tab=home");
        main.binding.navigationBar.getItemView(5).performClick(); // the My tab
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof MyFragment);
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        await(() -> tab.getChildFragmentManager().findFragmentByTag("my") != null);
        BaseWebFragment page = (BaseWebFragment) tab.getChildFragmentManager().findFragmentByTag("my");
        String loaded = shadowOf(page.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("https://www.myzone.example/m/app/myzone?suuid="));
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub)); // no page over it
    }

    /** The my screens that web pages' links open as screens of their own (no main screen holds them) close on their title's back arrow. */
    @Test
    public void myScreensOfTheirOwnCloseOnTheirBackArrow() throws Exception {
        String[] links = {"siapp://myvod", "siapp://mybadge", "siapp://myprogram", "siapp://myticket"};
        List<Class<? extends Activity>> screens = List.of(MyVodActivity.class, MyBadgeActivity.class, MyProgramActivity.class, MyTicketEntryActivity.class);
        for (int i = 0; i < links.length; i++) {
            Activity screen = open(links[i], screens.get(i));
            View[] arrow = new View[1];
            await(() -> (arrow[0] = backArrow(screen.getWindow().getDecorView())) != null);
            arrow[0].performClick();
            assertTrue(links[i], screen.isFinishing());
            PlayerTestSupport.leaveScreens();
        }
    }

    /** The first shown image that takes a tap: the title's back arrow. */
    private static View backArrow(View view) {
        if (!view.isShown()) return null;
        if (view instanceof android.widget.ImageView && view.hasOnClickListeners()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = backArrow(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The main screen opened by a link, as the splash hands it on (process start as AppStart does it). */
    private static MainActivity startMain(String link) {
        return PlayerTestSupport.mainController(link).get();
    }

    /** The screen that the link opens when a web page over the main screen (the talk window's) follows it. */
    private static Activity open(String link, Class<? extends Activity> screen) throws InterruptedException {
        WebActivity web = webPage();
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        return Robolectric.buildActivity(screen, started(web, screen)).setup().get();
    }

    /** The web page screen that the main screen opens for a talk-window link. */
    private static WebActivity webPage() throws InterruptedException {
        MainActivity main = startMain("siapp://zenvitix/webview?url=" + Uri.encode("https://www.broadcaster.example/event"));
        WebActivity web = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class, started(main, WebActivity.class)).setup()).get();
        await(() -> web.getSupportFragmentManager().findFragmentById(R.id.web_root) instanceof BaseWebFragment);
        return web;
    }

    /** The intent of the screen that the activity started (for a result or not), once it has. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        List<Intent> found = new ArrayList<>();
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && screen.getName().equals(next.intent.getComponent().getClassName())) found.add(next.intent);
            return !found.isEmpty();
        });
        assertEquals(screen.getName() + " started", 1, found.size());
        return found.get(0);
    }

    /** The point row's total, as the badge list shows it. */
    private static String points(RecyclerView list) {
        RecyclerView.ViewHolder top = list.findViewHolderForAdapterPosition(0);
        return top instanceof BadgeAdapter.TopBadgeViewHolder
                ? ((BadgeAdapter.TopBadgeViewHolder) top).getBinding().newButton.getText().toString() : null;
    }

    /** The media ids of the rows the my VOD list shows (the footer left out). */
    private static List<String> shown(MyVodFragment fragment) {
        List<String> ids = new ArrayList<>();
        if (fragment.getBinding() == null || fragment.getBinding().recyclerView.getAdapter() == null) return ids;
        for (MyVodItem item : ((androidx.recyclerview.widget.ListAdapter<MyVodItem, ?>) fragment.getBinding().recyclerView.getAdapter()).getCurrentList()) {
            if (item.getMediaid() != null) ids.add(item.getMediaid());
        }
        return ids;
    }

    /** A GET with the logged-in user's token, as the app's client sends it. */
    private static String get(String url) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + AuthManager.INSTANCE.getAccessToken()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the IO work finish and the main looper run what it posts, for up to ten seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** The my-programs link that a web page follows: the my-programs screen of its own lists the tester's subscriptions, each program's picture as high as it is drawn (before: an empty band above and below it). */
    @Test
    public void myProgramsLinkFromAWebPageOpensItsScreenWithTheSubscriptions() throws Exception {
        Activity activity = open("siapp://myprogram", MyProgramActivity.class);
        RecyclerView list = activity.findViewById(R.id.content);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("the genre rows, then P002", "P002", ((ProgramsAdapter) list.getAdapter()).getCurrentList().get(2).getProgramid());
        await(() -> list.findViewHolderForAdapterPosition(2) != null
                && ((android.widget.ImageView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail_image)).getDrawable() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the row lays out around its picture
        android.widget.ImageView picture = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.thumbnail_image);
        int drawn = Math.round(picture.getWidth() * (float) picture.getDrawable().getIntrinsicHeight() / picture.getDrawable().getIntrinsicWidth());
        assertTrue("picture " + picture.getWidth() + " x " + picture.getHeight() + ", drawn " + drawn + " high", picture.getHeight() <= drawn + 1);
    }

    /** The program home link that a web page follows: the program home screen of its own shows that program. */
    @Test
    public void programHomeLinkFromAWebPageOpensItsScreenForTheProgram() throws Exception {
        ProgramHomeActivity activity = (ProgramHomeActivity) open("siapp://programhome?programid=P001&title=Morning%20Story", ProgramHomeActivity.class);
        assertNotNull("the share button shows", ((android.widget.ImageView) activity.findViewById(R.id.share)).getDrawable());
        await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProgramHomeFragment);
        ProgramHomeFragment program = (ProgramHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("P001", program.requireArguments().getString("programID"));
        await(() -> find(program.requireView(), RecyclerView.class) != null && find(program.requireView(), RecyclerView.class).getAdapter() != null
                && find(program.requireView(), RecyclerView.class).getAdapter().getItemCount() > 0);
        assertTrue("the program's feed", find(program.requireView(), RecyclerView.class).getAdapter().getItemCount() > 0);
    }

    /** The program home link followed offline: its screen's network error says so and offers the retry, which shows the program once the network is back. */
    @Test
    public void programHomeLinkOfflineOffersTheRetryThatShowsTheProgram() throws Exception {
        WebActivity web = webPage();
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://programhome?programid=P001"));
        Intent link = started(web, ProgramHomeActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ProgramHomeActivity program = PlayerTestSupport.kept(Robolectric.buildActivity(ProgramHomeActivity.class, link).setup()).get();
        View error = program.getSupportFragmentManager().findFragmentByTag("network_error").requireView();
        assertEquals(program.getString(R.string.label_error_retry_network_error), ((TextView) error.findViewById(R.id.VIDEO_PLAYER_TV_MESSAGE_SUB)).getText().toString());
        TextView retry = error.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL);
        assertEquals(program.getString(R.string.popup_btn_retry), retry.getText().toString()); // was "Close"
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        retry.performClick();
        await(() -> program.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProgramHomeFragment);
        assertEquals("P001", program.getSupportFragmentManager().findFragmentById(R.id.container).requireArguments().getString("programID"));
    }

    /** The program home link followed offline, its screen turned once the network is back: it shows the program (before: an empty screen). */
    @Test
    public void programHomeOpenedOfflineAndTurnedOnlineShowsTheProgram() throws Exception {
        WebActivity web = webPage();
        WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://programhome?programid=P001"));
        Intent link = started(web, ProgramHomeActivity.class);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).clearAllNetworks();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        org.robolectric.android.controller.ActivityController<ProgramHomeActivity> screen = PlayerTestSupport.kept(Robolectric.buildActivity(ProgramHomeActivity.class, link).setup());
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        screen.recreate(); // the phone turned
        ProgramHomeActivity program = screen.get();
        await(() -> program.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProgramHomeFragment);
        assertEquals("P001", program.getSupportFragmentManager().findFragmentById(R.id.container).requireArguments().getString("programID"));
    }

    /** The system's back on the program home and settings screens of their own (a web page's links) closes them, as their back arrows do. */
    @Test
    public void backOnProgramHomeAndSettingsScreensOfTheirOwnClosesThem() throws Exception {
        ProgramHomeActivity program = (ProgramHomeActivity) open("siapp://programhome?programid=P001&title=Morning%20Story", ProgramHomeActivity.class);
        await(() -> program.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProgramHomeFragment);
        program.onBackPressed(); // as the system's back does
        assertTrue(program.isFinishing());
        Activity settings = open("siapp://setting", kr.co.raltalin.videoplayer.SettingActivity.class);
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    /** The tips link that a web page follows: the tips screen of its own, whose page dots show each tip (before: only the current one) and whose last tip's close ends it. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the dots read as drawn
    public void tipsLinkFromAWebPageOpensItsScreenWhoseLastTipCloses() throws Exception {
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme before
        Activity activity = open("siapp://tip", TipActivity.class);
        ViewPager2 pager = find(activity.getWindow().getDecorView(), ViewPager2.class);
        await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
        ShadowLooper.idleMainLooper();
        ViewGroup dots = find(activity.getWindow().getDecorView(), kr.co.raltalin.videoplayer.ticket.CircleIndicator.class);
        for (int i = 0; i < 3; i++) assertTrue("the dot of tip " + (i + 1) + " shows", dots.getChildAt(i).getAlpha() > 0);
        View dot = dots.getChildAt(0); // the first tip's dot, on what is drawn under it
        Bitmap seen = PlayerTestSupport.drawn(activity.getWindow().getDecorView());
        int[] at = new int[2];
        dot.getLocationInWindow(at);
        int fill = seen.getPixel(at[0] + dot.getWidth() / 2, at[1] + dot.getHeight() / 2), ground = seen.getPixel(at[0] + dot.getWidth() / 2, at[1] - 2);
        double contrast = androidx.core.graphics.ColorUtils.calculateContrast(fill, ground);
        assertTrue(String.format("the dot #%08X on #%08X: %.2f:1", fill, ground, contrast), contrast >= 3);
        pager.setCurrentItem(2, false); // swiped to the last tip
        ShadowLooper.idleMainLooper();
        ((TipFragment.TipViewHolder) ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(2)).getBinding().ewFirstImage.performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        app.util.Prefs.setDarkModeInt(1, activity); // the stored theme outlives the test: dark again, as at install
    }

    /** The search link that a web page follows: the search screen of its own loads the search page for the link's words. */
    @Test
    public void searchLinkFromAWebPageOpensItsScreenForTheWords() throws Exception {
        Activity activity = open("siapp://search?q=news", SearchWebActivity.class);
        await(() -> find(activity.getWindow().getDecorView(), WebView.class) != null
                && find(activity.getWindow().getDecorView(), WebView.class).getUrl() != null);
        assertEquals("https://www.broadcaster.example/m/app/search?q=news", find(activity.getWindow().getDecorView(), WebView.class).getUrl());
    }

    /** The on-air page's other links, which the live tab's page hands on: an app link opens its screen (the program home), a web address of the service its page, over the main screen. */
    @Test
    public void livePageLinksOpenTheProgramHomeAndThePageOverTheMainScreen() throws Exception {
        MainActivity main = startMain("siapp://home?tab=live");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveFragment);
        WebView page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.web);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://programhome?programid=P001"));
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub) instanceof ProgramHomeFragment);
        assertEquals("P001", main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_sub).requireArguments().getString("programID"));
        main.getSupportFragmentManager().popBackStackImmediate();

        WebView live = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.web);
        assertTrue(shadowOf(live).getWebViewClient().shouldOverrideUrlLoading(live, "https://www.broadcaster.example/onair/event"));
        assertEquals("https://www.broadcaster.example/onair/event", PlayerTestSupport.pageOverTabs(main, BaseWebFragment.class));
    }

    /** The on-air page's link to another app (intent:) opens that app, not a view of the intent: address; the tab's page stays usable (it was destroyed). */
    @Test
    public void livePageIntentLinkOpensTheNamedAppAndThePageStays() throws Exception {
        android.content.pm.PackageInfo other = new android.content.pm.PackageInfo();
        other.packageName = "com.example.reader";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
        MainActivity main = startMain("siapp://home?tab=live");
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LiveFragment);
        WebView page = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView().findViewById(R.id.web);
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the start opened
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "intent://scan/#Intent;scheme=zxing;package=com.example.reader;end"));
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.reader", sent.getPackage());
        assertEquals(Uri.parse("zxing://scan/"), sent.getData());
        assertTrue("the tab's page is not destroyed", !shadowOf(page).wasDestroyCalled());
    }

    /** The notification centre link that a web page follows: the notification centre of its own, under its title, lists the tester's notifications, the new ones marked and the event's title on the screen; a tap on its title plays the notification's VOD (before: the thumbnail at its full size put the title below the screen). */
    @Test
    public void notificationCentreLinkFromAWebPageOpensItsScreenWhoseTapPlaysTheVod() throws Exception {
        PlayerTestSupport.pickLightTheme(); // the user has picked the light theme before
        Activity activity = open("siapp://alarm", kr.co.raltalin.videoplayer.ui.alarm.AlarmActivity.class);
        View root = activity.getWindow().getDecorView();
        android.graphics.drawable.Drawable header = root.findViewById(R.id.app_bar_layout).getBackground(); // the title reads on the top bar
        int back = header instanceof android.graphics.drawable.ColorDrawable ? ((android.graphics.drawable.ColorDrawable) header).getColor() : ((com.google.android.material.shape.MaterialShapeDrawable) header).getFillColor().getDefaultColor();
        int words = ((TextView) ((android.view.ViewGroup) root.findViewById(R.id.toolbar)).getChildAt(1)).getCurrentTextColor();
        assertTrue(String.format("the title #%08X on the top bar #%08X", words, back), androidx.core.graphics.ColorUtils.calculateContrast(words, back) >= 4.5);
        assertNotNull("the close shows", ((android.widget.ImageView) ((android.view.ViewGroup) root.findViewById(R.id.toolbar)).getChildAt(2)).getDrawable());
        assertEquals("the screen's title", "Notifications", ((TextView) ((android.view.ViewGroup) root.findViewById(R.id.toolbar)).getChildAt(1)).getText().toString());
        await(() -> root.findViewById(R.id.title) instanceof TextView);
        assertEquals("Morning Story 3 is out", ((TextView) root.findViewById(R.id.title)).getText().toString());
        await(() -> ((android.widget.ImageView) root.findViewById(R.id.new_alarm)).getDrawable() != null); // the row's thumbnail came
        assertNotNull("the new mark shows", ((android.widget.ImageView) root.findViewById(R.id.thumbnail)).getDrawable());
        touch(activity, root.findViewById(R.id.title)); // a finger on the row's title
        Intent player = started(activity, kr.co.raltalin.videoplayer.PlayerActivity.class);
        assertTrue(String.valueOf(player.getData()), String.valueOf(player.getData()).contains("V003"));
        ArrayList<View> event = new ArrayList<>(); // the event row's title, then its thumbnail
        await(() -> { event.clear(); root.findViewsWithText(event, "Badge week", View.FIND_VIEWS_WITH_TEXT);
            return !event.isEmpty() && ((android.widget.ImageView) ((View) event.get(0).getParent()).findViewById(R.id.thumbnail)).getDrawable() != null; });
        View eventRow = (View) event.get(0).getParent();
        assertNotNull("the event's new mark shows", ((android.widget.ImageView) eventRow.findViewById(R.id.new_alarm)).getDrawable());
        ((RecyclerView) eventRow.getParent()).scrollBy(0, eventRow.getTop()); // a swipe up to the event row
        assertOnScreen("the event's title", event.get(0));
    }

    /** The settings link that a web page follows: the settings screen of its own, whose mobile-data toggle shows its new state when tapped (before: the same picture on and off) and whose tips row opens the tips screen. */
    @Test
    public void settingsLinkFromAWebPageOpensItsScreenWhoseToggleShowsItsStateAndTipsRowOpensTheTips() throws Exception {
        androidx.fragment.app.FragmentActivity activity = (androidx.fragment.app.FragmentActivity) open("siapp://setting", kr.co.raltalin.videoplayer.SettingActivity.class);
        kr.co.raltalin.videoplayer.ui.setting.SettingFragment settings = (kr.co.raltalin.videoplayer.ui.setting.SettingFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
        await(() -> settings.getBinding() != null);
        assertEquals("the version row's word", activity.getString(R.string.title_version), ((databinding.SettingsBinding) settings.getBinding()).versionNowText.getText().toString());
        assertFalse("no toast's ground over the rows before a toast", ((databinding.SettingsBinding) settings.getBinding()).toastView.isShown());
        android.widget.ToggleButton mobileData = ((databinding.SettingsBinding) settings.getBinding()).toggle5g;
        android.graphics.drawable.Drawable shown = mobileData.getBackground().getCurrent();
        mobileData.requestRectangleOnScreen(new Rect(0, 0, mobileData.getWidth(), mobileData.getHeight()), true); // scrolled to it
        touch(activity, mobileData); // a finger on the mobile-data toggle
        assertNotSame("the toggle's picture changes with its state", shown, mobileData.getBackground().getCurrent());
        ((databinding.SettingsBinding) settings.getBinding()).toggleContainer.performClick(); // the tips row
        started(activity, TipActivity.class);
    }

    /** The my-programs link that a web page follows: each label its sort header shows (newest, A to Z, oldest) orders the tester's programs as it says, and a genre tab keeps the order chosen. */
    @Test
    public void myProgramsSortAsTheTappedLabelSays() throws Exception {
        String[] more = {"S01_P470542086", "P003"}; // Shorts, then Evening News a second later, beside Night Talk (P002); dropped at the end
        sub("POST", more[0]);
        Thread.sleep(1100);
        sub("POST", more[1]);
        try {
            WebActivity web = webPage();
            WebView page = ((BaseWebFragment) web.getSupportFragmentManager().findFragmentById(R.id.web_root)).getWebView();
            assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "siapp://myprogram"));
            Activity activity = PlayerTestSupport.kept(Robolectric.buildActivity(MyProgramActivity.class, started(web, MyProgramActivity.class)).setup()).get();
            RecyclerView list = activity.findViewById(R.id.content);
            java.util.function.Supplier<List<String>> shown = () -> {
                List<String> ids = new ArrayList<>();
                if (list.getAdapter() != null) for (kr.co.raltalin.videoplayer.model.subscribe.ProgramsItem item : ((ProgramsAdapter) list.getAdapter()).getCurrentList()) {
                    if (item.getProgramid() != null) ids.add(item.getProgramid());
                }
                return ids;
            };
            await(() -> shown.get().size() == 3 && list.findViewHolderForAdapterPosition(1) != null);
            assertEquals("newest first", List.of("P003", "S01_P470542086", "P002"), shown.get());
            java.util.function.Function<Integer, View> label = text -> { // the shown label that takes a tap
                ArrayList<View> found = new ArrayList<>();
                list.findViewHolderForAdapterPosition(1).itemView.findViewsWithText(found, activity.getString(text), View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(view -> !view.isShown() || !view.hasOnClickListeners());
                return found.size() == 1 ? found.get(0) : null;
            };
            ShadowLooper.idleMainLooper();
            assertNull("newest is the chosen one", label.apply(R.string.label_sort_new));
            assertNull("no popular order here", label.apply(R.string.label_sort_popular));

            label.apply(R.string.label_sort_old).performClick();
            await(() -> shown.get().get(0).equals("P002"));
            assertEquals("oldest first", List.of("P002", "S01_P470542086", "P003"), shown.get());

            await(() -> label.apply(R.string.label_sort_alphabetical) != null);
            label.apply(R.string.label_sort_alphabetical).performClick();
            await(() -> shown.get().get(0).equals("P003") && shown.get().get(1).equals("P002"));
            assertEquals("by title", List.of("P003", "P002", "S01_P470542086"), shown.get());
            ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getChildAt(2).performClick(); // the entertainment tab keeps the order
            await(() -> shown.get().size() == 2);
            assertEquals("its programs by title", List.of("P002", "S01_P470542086"), shown.get());
            ((ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content)).getChildAt(0).performClick(); // all of them again
            await(() -> shown.get().size() == 3);

            await(() -> label.apply(R.string.label_sort_new) != null);
            label.apply(R.string.label_sort_new).performClick();
            await(() -> shown.get().get(1).equals("S01_P470542086"));
            assertEquals("newest first again", List.of("P003", "S01_P470542086", "P002"), shown.get());
        } finally {
            for (String id : more) sub("DELETE", id);
        }
    }

    /** My programs scrolled to their end while the server fails the next page: the retry shown asks for that page again once the server is back (it did nothing). */
    @Test
    public void myProgramsNextPageThatFailedIsAskedAgainByItsRetry() throws Exception {
        String[] more = {"P001", "P003", "P004", "S01_P470542086"}; // beside P002
        for (String id : more) sub("POST", id);
        try {
            RuntimeEnvironment.setQualifiers("+land"); // a phone on its side: the list is longer than the screen
            Activity activity = open("siapp://myprogram", MyProgramActivity.class);
            RecyclerView list = activity.findViewById(R.id.content);
            await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7 && ((ProgramsAdapter) list.getAdapter()).getHeaderInfo() != null && !((ProgramsAdapter) list.getAdapter()).isExpanded());
            ShadowLooper.idleMainLooper();
            ProgramsAdapter adapter = (ProgramsAdapter) list.getAdapter();
            View retry = activity.findViewById(R.id.VIDEO_PLAYER_BT_CANCEL);
            StubServer.start().setDown("/event-api/getsubscriptions");
            try {
                await(() -> { // to the end (again, while the list was not ready): page 2 is asked for and fails
                    if (!retry.isShown() && !adapter.isExpanded()) { list.scrollBy(0, -10000); list.scrollBy(0, 10000); }
                    return retry.isShown();
                });
                assertTrue("the retry shows", retry.isShown());
            } finally {
                StubServer.start().setDown(null);
            }
            retry.performClick();
            await(() -> adapter.getHeaderInfo().getCurrentOffset() == 2);
            assertEquals("page 2 asked for again", 2, adapter.getHeaderInfo().getCurrentOffset());
            assertFalse(retry.isShown());
        } finally {
            for (String id : more) sub("DELETE", id);
        }
    }

    /** The tester's subscription to a program, made or dropped at the stand-in as the program home's button does it. */
    private static void sub(String method, String programId) throws Exception {
        Request request = new Request.Builder().url("https://apis.broadcaster.example/play-api/1.0/subscription/program/" + programId)
                .header("Authorization", "Bearer " + AuthManager.INSTANCE.getAccessToken())
                .method(method, method.equals("POST") ? okhttp3.RequestBody.create(new byte[0]) : null).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
        }
    }
}
