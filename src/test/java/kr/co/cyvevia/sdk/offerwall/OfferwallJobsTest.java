/*
 * Drives the offerwall SDK under Robolectric from PointClickAd through its main, splash, detail
 * and more screens, and checks the app's package receiver. Three of the five tests create every
 * manifest content provider with processStart, then reach the main screen through openOfferwall,
 * launched from a bare host activity. Answers arrive on other threads, so waitFor runs the main
 * looper until a condition holds or ten seconds pass. Because state can outlive a test, screens
 * are left after each one and the "don't show today" preference is removed once set.
 */
package kr.co.cyvevia.sdk.offerwall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;

import api.ApiHolder;
import java.util.function.BooleanSupplier;
import kr.co.cyvevia.sdk.offerwall.core.PointClickAd;
import kr.co.cyvevia.sdk.offerwall.core.events.PackageReceiver;
import kr.co.cyvevia.sdk.offerwall.ui.activities.ActionMoreActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.FinishQnARegisterActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickOfferwallMainActivity;
import kr.co.cyvevia.sdk.offerwall.ui.activities.PointClickSplashActivity;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.CommonAdListFragment;
import kr.co.cyvevia.sdk.offerwall.ui.fragments.RegisterQnAFragment;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.old.HostPlayServicesCheck;
import kr.co.raltalin.videoplayer.old.OldJobsTest;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offerwall SDK as this app uses it: the old main page, as a tapped push reaches it, registers
 * the SDK's package receiver for installs and removals. Nothing in the app opens the offerwall's
 * screens (PointClickAd has no caller), so no app is ever joined: the receiver finds none.
 * The SDK's own jobs start where a host app starts them, at PointClickAd: its screens talk to the
 * stand-in ad service (the ads of its list, no rewards); a tapped row's detail screen shows the ad
 * (with Picasso, which its manifest provider starts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures read as drawn (the join button's)
public class OfferwallJobsTest {

    /**
     * JUnit runs this after each test, whether it passed or failed, so
     * PlayerTestSupport.leaveScreens acts on the screens every test kept.
     */
    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** Runs the main looper until the condition holds (the service answers on other threads). */
    private static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not the looper's clock, because answers come from real
        // threads; 10000 ms gives ten seconds.
        long end = System.currentTimeMillis() + 10000L;
        // The condition is read before the first idle, so one that already holds returns at once
        // without running the looper.
        while (!condition.getAsBoolean()) {
            // Idling runs whatever the worker threads have posted to the main thread, which is
            // where the widgets read below are updated.
            shadowOf(Looper.getMainLooper()).idle();
            // The time check comes after the idle but before the condition is read again, so a
            // condition met during the last idle past the deadline still fails.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                // The 20 ms pause lets the worker threads run; a full timeout is at most about 500
                // rounds (10000 / 20).
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interruption is rethrown as an
                // AssertionError that fails the test.
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Launches the offerwall as a host app would: a bare Activity calls init then showOfferwall,
     * and the recorded intent is replayed into a real main screen whose setup() runs create
     * through resume.
     */
    private static PointClickOfferwallMainActivity openOfferwall() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // init must come before showOfferwall; the two uids travel as intent extras, as
        // initRejectsMissingUidsAndKeepsThePreviousOnes checks.
        PointClickAd.init("placement-1", "picker-1");
        PointClickAd.showOfferwall(host, "Rewards");
        // Robolectric records the start instead of launching it, so the intent is taken from the
        // host's shadow and its target checked before it is built.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PointClickOfferwallMainActivity.class.getName(), started.getComponent().getClassName());
        return PlayerTestSupport.kept(Robolectric.buildActivity(PointClickOfferwallMainActivity.class, started).setup()).get();
    }

    /**
     * Returns the first list fragment whose view exists, or null while none has been created yet;
     * callers poll it inside waitFor.
     */
    private static CommonAdListFragment firstListPage(PointClickOfferwallMainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // A fragment whose view is still null has not inflated its widgets, so reading its
            // adapter or recyclerView would be premature.
            if (fragment instanceof CommonAdListFragment && fragment.getView() != null) {
                return (CommonAdListFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Robolectric creates a plain Application instead of the manifest's, so only what this test
     * starts runs.
     */
    @Test
    @Config(application = Application.class)
    public void showOfferwallOpensTheMainScreenWithTheServiceAnswer() throws Exception {
        processStart(); // the list's icons load with Picasso, which the manifest's provider starts
        PointClickOfferwallMainActivity main = openOfferwall();

        // The title passed to showOfferwall reaches the action bar unchanged.
        assertEquals("Rewards", main.tvActionBarMainTitle.getText().toString());
        // The privacy policy dialog is the latest AlertDialog shown while the screen was set up.
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("privacy policy check", privacy);

        // The tab count is polled until it reaches 3, since the tabs appear only after an answer
        // arrives on another thread.
        waitFor("ad type tabs", () -> main.tlAdType.getTabCount() == 3);
        // the first tab lists all the service's ads for Android
        waitFor("ad list page", () -> firstListPage(main) != null && firstListPage(main).adapter != null && firstListPage(main).adapter.getItemCount() > 0);
        // waitFor only ensured more than zero items, so this pins the count at exactly three.
        assertEquals(3, firstListPage(main).adapter.getItemCount());
        // A GONE error text shows the list load did not report a failure.
        assertEquals(View.GONE, firstListPage(main).tvErrorMessage.getVisibility());
        // Under NATIVE graphics a non-null drawable shows the button's art resource was really
        // loaded.
        assertNotNull("the back-to-top button shows its art", firstListPage(main).fabBackToTop.getDrawable());
        // The reward total reads 0, with nothing earned yet.
        assertEquals("0", main.tvTotalAvailableRewardPointValue.getText().toString());

        // Opening the main screen also started the splash; it is the next start recorded on the
        // main screen's shadow.
        Intent splash = shadowOf(main).getNextStartedActivity();
        assertEquals(PointClickSplashActivity.class.getName(), splash.getComponent().getClassName());

        // its "don't show today": the offerwall opens without it for the rest of the day
        PointClickSplashActivity shown = PlayerTestSupport.kept(Robolectric.buildActivity(PointClickSplashActivity.class, splash).setup()).get();
        // Tapping "don't show today" must close the splash and leave a preference under the key
        // read two lines below.
        shown.tvDoNotShowToday.performClick();
        assertTrue(shown.isFinishing());
        // The key name comes from the string resource str_property_today_date.
        String today = ApiHolder.context.getString(R.string.str_property_today_date);
        try {
            // A second openOfferwall must start nothing from the new main screen, so a null next
            // start means no splash.
            assertNull(shadowOf(openOfferwall()).getNextStartedActivity());
        } finally {
            // Being in finally, the key is removed even when the assertion fails; commit writes it
            // synchronously.
            ApiHolder.PrefManager.edit().remove(today).commit(); // the class's other tests open it on a new day
        }
    }

    /** As the system does at process start: it creates each content provider the manifest declares. */
    private static void processStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // GET_PROVIDERS fills the providers array from the merged manifest; each entry's class is
        // loaded by name and built with its own ProviderInfo, so authorities match the manifest.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // create(provider) attaches the manifest info and calls the provider's onCreate, as
            // the system would at process start.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    @Test
    @Config(application = Application.class)
    public void adDetailShowsTheAdsTexts() throws Exception {
        processStart();
        PointClickOfferwallMainActivity main = openOfferwall();
        // Waits for laid-out row views, not just adapter items, because the tap below needs a real
        // child to click.
        waitFor("the listed ads", () -> firstListPage(main) != null && firstListPage(main).recyclerView.getChildCount() > 0);
        // the user taps the first row: the service's first ad
        firstListPage(main).recyclerView.getChildAt(0).performClick();
        // Started screens are recorded app-wide, so the application's shadow sees the detail start
        // whichever context made it.
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Pops recorded starts until the detail screen is found; running out yields null, which
        // fails the assertNotNull below.
        while (started != null && !AdItemDetailActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedActivity(); // the splash comes first
        }
        assertNotNull(started);
        AdItemDetailActivity detail = PlayerTestSupport.kept(Robolectric.buildActivity(AdItemDetailActivity.class, started).setup()).get();

        // Each field is compared with its exact text, including the Korean join condition and the
        // two-line description joined by a newline.
        assertEquals("Star Game", detail.tvAdTitle.getText().toString());
        assertEquals("Install and play", detail.tvAdSubName.getText().toString());
        assertEquals("설치 시 지급", detail.tvJoinAdCondition.getText().toString());
        assertEquals("Install the game and open it once.\nA racing game with weekly events.", detail.tvJoinAdDetailInfo.getText().toString());
        // the join button's condition and reward read on its background (the not-joined state, as the service answers)
        waitFor("the join state", () -> { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); return detail.rlJoinAdButtonArea.getBackground() != null; });
        // The background is cast to BitmapDrawable and its pixel at (0, 0) is taken as the button
        // colour for all three checks; calculateContrast throws if that pixel is not opaque.
        int button = ((android.graphics.drawable.BitmapDrawable) detail.rlJoinAdButtonArea.getBackground()).getBitmap().getPixel(0, 0);
        for (android.widget.TextView text : new android.widget.TextView[] {detail.tvJoinAdCondition, detail.tvJoinAdProfit, detail.tvJoinAdProfitUnit}) {
            // The text colour is first laid over the button colour, so any alpha in it is resolved
            // before the ratio is taken.
            double contrast = androidx.core.graphics.ColorUtils.calculateContrast(androidx.core.graphics.ColorUtils.compositeColors(text.getCurrentTextColor(), button), button);
            // The ratio must reach 4.5:1; white on #777777, for instance, gives about 4.48:1 and
            // fails, printing the text, both colours as #AARRGGBB and the ratio.
            assertTrue(String.format("'%s' #%08X on #%08X: %.2f:1", text.getText(), text.getCurrentTextColor(), button, contrast), contrast >= 4.5);
        }
    }

    @Test
    @Config(application = Application.class)
    public void initRejectsMissingUidsAndKeepsThePreviousOnes() {
        // A valid pair is set first so the end of the test can show it survives the rejected
        // calls.
        PointClickAd.init("placement-1", "picker-1");
        try {
            // An empty picker uid throws UnsupportedOperationException; fail runs only if nothing
            // is thrown.
            PointClickAd.init("placement-2", "");
            fail("empty picker uid");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // A null placement uid is rejected with the same exception type.
            PointClickAd.init(null, "picker-2");
            fail("missing placement uid");
        } catch (UnsupportedOperationException expected) {
        }
        try {
            // showOfferwall with a null activity throws the same exception as well.
            PointClickAd.showOfferwall(null);
            fail("missing activity");
        } catch (UnsupportedOperationException expected) {
        }
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-argument showOfferwall still starts the main screen, carrying the uids set
        // before the rejected calls.
        PointClickAd.showOfferwall(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        // placement-1 and picker-1 in the extras prove neither rejected init replaced the stored
        // pair.
        assertEquals("placement-1", started.getStringExtra("placement_uid"));
        assertEquals("picker-1", started.getStringExtra("picker_uid"));
    }

    /**
     * HostPlayServicesCheck is installed as a shadow and com.google.android.gms.common is
     * instrumented so it can apply; unlike the other tests, the manifest's own Application is
     * kept.
     */
    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void installsAndRemovalsReachTheReceiverWhichFindsNoJoinedApp() throws Exception {
        StubServer.start();
        // The broadcasts below are sent only after this page is open, since it is what registers
        // the receiver.
        AVMainPage main = OldJobsTest.oldMainPageFromAPush("notice");
        Application app = RuntimeEnvironment.getApplication();

        // the app's own install is none of the offerwall's
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        // another app's install and removal: the offerwall joined no app here (nothing opens it),
        // so nothing is confirmed or launched and its table stays empty
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Broadcasts are queued; the single idle below delivers all three in order.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();

        // receivedIntentList holds each delivery, the app's own install included, so 3 means none
        // was dropped.
        assertEquals("each broadcast reached the receiver", 3, PackageReceiver.receivedIntentList.size());
        // No toast, no started screen and an empty pointclick table together show the receiver
        // matched no joined app.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // try-with-resources closes the cursor; a count of 0 means no row was written for either
        // package.
        try (Cursor cursor = ApiHolder.partnerDao.getDatabase().rawQuery("SELECT * FROM pointclick", null)) {
            assertEquals(0, cursor.getCount());
        }
        // The main page must still be open after all three broadcasts.
        assertFalse(main.isFinishing());
    }

    @Test
    @Config(application = Application.class)
    public void questionIsCheckedThenSentFromTheMoreScreen() throws Exception {
        processStart();
        PointClickOfferwallMainActivity main = openOfferwall();
        // Tapping the more button starts ActionMoreActivity, but the splash start from opening is
        // still queued ahead of it.
        main.btnMoveToMore.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // Skips earlier starts until the more screen; running out yields null and fails the
        // assertNotNull.
        while (more != null && !more.getComponent().getClassName().equals(ActionMoreActivity.class.getName())) {
            more = shadowOf(main).getNextStartedActivity(); // the splash comes first
        }
        assertNotNull(more);
        ActionMoreActivity moreActivity = PlayerTestSupport.kept(Robolectric.buildActivity(ActionMoreActivity.class, more).setup()).get();
        // Page 1 of the pager holds the question form; idling lets the pager create its fragment.
        moreActivity.viewPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RegisterQnAFragment qna = null;
        // The loop keeps the last RegisterQnAFragment it meets, so if several existed the final
        // one is used.
        for (Fragment fragment : moreActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RegisterQnAFragment) {
                qna = (RegisterQnAFragment) fragment;
            }
        }
        assertNotNull(qna);

        // The send button is checked as enabled right after the privacy box is ticked.
        qna.checkBoxQnaAgreePrivacyPolicy.performClick();
        assertTrue(qna.btnRegisterQna.isEnabled());
        qna.btnRegisterQna.performClick(); // no ad picked: the ad's check shows
        assertEquals(View.VISIBLE, qna.tvCheckSpinner.getVisibility());
        // Picks the last entry of the ad spinner, so the ad check is hidden on the next send.
        qna.qnaAdListSpinner.setSelection(qna.qnaAdListSpinner.getCount() - 1);
        qna.etInputQuestions.setText("포인트가 들어오지 않았어요");
        qna.etInputName.setText("Kim Minsu");
        qna.etInputEmailAddress.setText("minsu@mail");
        qna.etInputContactNumber.setText("010-1234-5678");
        qna.btnRegisterQna.performClick();
        assertEquals(View.GONE, qna.tvCheckSpinner.getVisibility());
        // isShown() folds visibility into the comparison: a hidden warning yields "hidden", which
        // never equals the expected message.
        assertEquals(qna.getString(R.string.str_check_input_valid_email_address), qna.tvCheckInputEmailAddress.isShown() ? qna.tvCheckInputEmailAddress.getText().toString() : "hidden");
        qna.etInputEmailAddress.setText("minsu@mail.co.kr");
        // With the email now accepted its warning must be gone, while the 012 number brings up the
        // contact warning.
        qna.etInputContactNumber.setText("012-1234-5678");
        qna.btnRegisterQna.performClick();
        assertEquals(qna.getString(R.string.str_check_input_valid_contact_number), qna.tvCheckInputContactNumber.isShown() ? qna.tvCheckInputContactNumber.getText().toString() : "hidden");
        assertEquals(View.GONE, qna.tvCheckInputEmailAddress.getVisibility());
        // 01012345678 is the number this final send expects to be accepted.
        qna.etInputContactNumber.setText("01012345678");
        // getNextStartedActivity removes each entry it returns, so the empty loop drains the list
        // before the send.
        while (shadowOf(moreActivity).getNextStartedActivity() != null) {
            // the started screens are listed app-wide: drop those started before the question
        }
        qna.btnRegisterQna.performClick();
        // peek leaves the entry in place for the next line; the send completes on another thread,
        // hence the wait.
        waitFor("question sent", () -> shadowOf(moreActivity).peekNextStartedActivity() != null);
        Intent finish = shadowOf(moreActivity).getNextStartedActivity();
        assertEquals(FinishQnARegisterActivity.class.getName(), finish.getComponent().getClassName());
        // The confirmation screen receives the service's reply text in the responseResultMessage
        // extra.
        assertEquals("문의가 접수되었습니다.", finish.getStringExtra("responseResultMessage"));
    }
}
