package kr.co.raltalin.videoplayer.data;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.player2.PlayerLayout;
import dialog.Dialog2;
import kr.co.raltalin.videoplayer.HostPlayBilling;
import kr.co.raltalin.videoplayer.HostRetrofit;
import kr.co.raltalin.videoplayer.MainActivity;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.TicketApplicationActivity;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.iap.BillingActivity;
import kr.co.raltalin.videoplayer.iap.BillingWebActivity;
import kr.co.raltalin.videoplayer.iap.BillingWebFragment;
import kr.co.raltalin.videoplayer.player.PlayerTestSupport;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.player.PlayerFragment;
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Billing as the web bridge (a web page or a ticket application) starts it, against the host's
 * Play Store and the stand-in billing server: a purchase ends unpaid (a member is told so), a
 * restore finds nothing; the billing link opens the store page,
 * which gets the Play Store's prices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostRetrofit.class)
public class BillingJobTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @After
    public void leaveTheScreens() {
        PlayerTestSupport.leaveScreens();
    }

    /** Logs in on the stand-in server as the login page does; its cookies go to the web cookie store. */
    public static void login() throws Exception {
        login("tester", "test1234");
    }

    public static void login(String id, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://join.example/login/login.do").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setInstanceFollowRedirects(false);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("id=" + id + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // the JDK's server sends the header as "Set-cookie"
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
    }

    /** The web page at that address, as the main screen opens it for a talk-window link; its script calls the bridge. */
    private static BaseWebFragment page(String url) throws InterruptedException {
        WebActivity web = PlayerTestSupport.kept(Robolectric.buildActivity(WebActivity.class,
                started(main("siapp://zenvitix/webview?url=" + Uri.encode(url)), WebActivity.class)).setup()).get();
        return (BaseWebFragment) web.getSupportFragmentManager().getFragments().get(0);
    }

    /** What the page's script reaches as window.inapp: the object the screen gave its WebView. */
    private static <T> T inapp(BaseWebFragment fragment, Class<T> type) {
        return type.cast(shadowOf(fragment.getWebView()).getJavascriptInterface("inapp"));
    }

    /** The main screen opened by a link, as the splash hands it on (process start as AppStart does it). */
    private static MainActivity main(String link) {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().processName = app.getPackageName();
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        return PlayerTestSupport.kept(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity.class)).setup()).get();
    }

    /** The intent of the screen that the activity started (for a result or not), once it has. */
    private static Intent started(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null && screen.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
            if (next == null) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
        }
        throw new AssertionError(screen.getName() + " not started");
    }

    /** The billing screen the bridge call started, run until it shows a dialog or closes. */
    private static ActivityController<BillingActivity> billing(BaseWebFragment fragment) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(fragment.requireActivity()).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), started.getComponent().getClassName());
        ShadowDialog.reset();
        ActivityController<BillingActivity> controller = PlayerTestSupport.kept(Robolectric.buildActivity(BillingActivity.class, started).setup());
        for (int i = 0; i < 100 && !controller.get().isFinishing() && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return controller;
    }

    /** The message of the dialog the billing screen shows; with confirm, its button is then pressed. */
    private static String dialog(boolean confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        String message = ((TextView) dialog.findViewById(R.id.popupContent)).getText().toString();
        if (confirm) dialog.findViewById(R.id.popupLeftButton).performClick();
        ShadowLooper.idleMainLooper();
        return message;
    }

    @Test
    public void purchaseFromTheWebBridgeEndsUnpaidUnlessTheUserHasAMembership() throws Exception {
        login();
        BaseWebFragment fragment = page("https://web.videoservice.example/m/ticket");
        // as the page's script calls the bridge; the Play Store's purchase sheet ends unpaid
        inapp(fragment, BaseWebFragment.class).purchaseProduct("google", "inapp", "pass_1m", "C100", "https://web.videoservice.example/m/pass?a=1");
        ActivityController<BillingActivity> controller = billing(fragment);
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());

        // the Play Store charged, but the billing server can't verify the payment
        HostPlayBilling.setPaid(true);
        try {
            inapp(fragment, BaseWebFragment.class).purchaseProduct("google", "subs", "pass_1m", "C100", "https://web.videoservice.example/m/pass?a=1");
            controller = billing(fragment);
            assertEquals(controller.get().getString(R.string.notice_failed_to_auth, "The payment could not be verified(9001)"), dialog(false));
        } finally {
            HostPlayBilling.setPaid(false);
        }

        // a member is told so, and nothing is bought
        StubServer.start().setPaid("1000001", true);
        try {
            inapp(fragment, BaseWebFragment.class).purchaseProduct("google", "inapp", "pass_1m", "C100", "https://web.videoservice.example/m/pass?a=1");
            controller = billing(fragment);
            assertEquals(controller.get().getString(R.string.notice_already_having_membership), dialog(true));
            assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        } finally {
            StubServer.start().setPaid("1000001", false);
        }
    }

    @Test
    public void restoreFromTheWebBridgeFindsNothingToRestore() throws Exception {
        login();
        BaseWebFragment fragment = page("https://web.videoservice.example/m/pass");
        inapp(fragment, BaseWebFragment.class).restorePurchase("subs");
        ActivityController<BillingActivity> controller = billing(fragment);
        assertEquals(controller.get().getString(R.string.notice_no_restore), dialog(true));
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void purchaseWhereTheUserPicksTheAppsOwnPaymentOpensThePaymentPageWithTheStoresToken() throws Exception {
        login();
        BaseWebFragment fragment = page("https://web.videoservice.example/m/ticket");
        HostPlayBilling.setUserChoice(true);
        try {
            inapp(fragment, BaseWebFragment.class).purchaseProductWithName("google", "inapp", "pass_1m", "C100", "Pass", 1000, "https://web.videoservice.example/m/pass?a=1");
            ShadowLooper.idleMainLooper();
            Intent purchase = started(fragment.requireActivity(), BillingActivity.class);
            BillingActivity billing = PlayerTestSupport.kept(Robolectric.buildActivity(BillingActivity.class, purchase).setup()).get();
            // in the Play Store's sheet the user picks the app's own payment: its page opens with the store's token
            Intent payment = started(billing, BillingWebActivity.class);
            assertEquals("https://web.videoservice.example/m/pass?a=1&gtt=host-choice-pass_1m", payment.getData().getQueryParameter("targeturl"));
            BillingWebActivity page = PlayerTestSupport.kept(Robolectric.buildActivity(BillingWebActivity.class, payment).setup()).get();
            BillingWebFragment web = (BillingWebFragment) page.getSupportFragmentManager().getFragments().get(0);
            assertEquals("https://web.videoservice.example/m/pass?a=1&gtt=host-choice-pass_1m", shadowOf(web.getWebView()).getLastLoadedUrl());
            // the page closes itself; the billing screen checks the membership again and closes
            Thread script = new Thread(inapp(web, BillingWebFragment.class)::closeWebPage);
            script.start();
            script.join();
            ShadowLooper.idleMainLooper();
            shadowOf(billing).receiveResult(payment, shadowOf(page).getResultCode(), null);
            for (int i = 0; i < 100 && !billing.isFinishing(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(Activity.RESULT_OK, shadowOf(billing).getResultCode());
        } finally {
            HostPlayBilling.setUserChoice(false);
        }
    }

    @Test
    public void paidItemsPurchasePageComingBackFromAMembershipBoughtPlaysTheItem() throws Exception {
        login();
        MainActivity main = main("sbsplayer://vod?mediaid=V006&type=vod");
        PlayerLayout player = ((PlayerFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container_player)).getPlayerViewModel().getPlayer();
        Dialog refusal = null;
        for (int i = 0; i < 100 && refusal == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            for (Fragment shown : main.getSupportFragmentManager().getFragments()) {
                if (shown instanceof Dialog2) refusal = ((Dialog2) shown).getDialog();
            }
        }
        // the payment refusal's OK opens the purchase page; the user buys a membership there and comes back
        ((android.app.AlertDialog) refusal).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent purchase = started(main, WebActivity.class);
        assertEquals("https://web.videoservice.example/m/pass?mediaid=V006", String.valueOf(purchase.getData()));
        assertEquals("", player.currentUrl);
        StubServer.start().setPaid("1000001", true);
        try {
            shadowOf(main).receiveResult(purchase, Activity.RESULT_CANCELED, null);
            for (int i = 0; i < 100 && player.currentUrl.isEmpty(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(player.currentUrl, player.currentUrl.contains("V006"));
        } finally {
            StubServer.start().setPaid("1000001", false);
        }
    }

    @Test
    public void ticketApplicationPurchaseComesBackUnpaid() throws Exception {
        login();
        // the application link in a web page (its own screen, no main screen beside it)
        BaseWebFragment web = page("https://web.videoservice.example/m/ticket");
        WebView view = web.getWebView();
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "siapp://application?title=apply&url=https%3A%2F%2Fweb.videoservice.example%2Fm%2Fticket%2Fapplication"));
        TicketApplicationActivity ticket = PlayerTestSupport.kept(Robolectric.buildActivity(TicketApplicationActivity.class,
                started(web.requireActivity(), TicketApplicationActivity.class)).setup()).get();
        TicketWebFragment fragment = (TicketWebFragment) ticket.getSupportFragmentManager().getFragments().get(0);
        assertEquals("https://web.videoservice.example/m/ticket/application", shadowOf(fragment.getWebView()).getLastLoadedUrl());
        // the application page's script pays for the voucher through the same bridge
        inapp(fragment, BaseWebFragment.class).purchaseProduct("google", "inapp", "ticket_voucher", "C200", "https://web.videoservice.example/m/pass?a=1");
        ShadowLooper.idleMainLooper();
        Intent purchase = shadowOf(ticket).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), purchase.getComponent().getClassName());

        ActivityController<BillingActivity> controller = PlayerTestSupport.kept(Robolectric.buildActivity(BillingActivity.class, purchase).setup());
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(controller.get().isFinishing());
        shadowOf(ticket).receiveResult(purchase, shadowOf(controller.get()).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        BillingLauncher.BillingResult result = fragment.getAppViewModel().getBillingResult().getValue();
        assertNotNull(result);
        assertEquals(access.BillingCodeVoucher.INSTANCE, result.getCode());
        assertEquals(Activity.RESULT_CANCELED, result.getResult().getResultCode());
    }

    @Test
    public void billingLinkOpensTheStorePageWithThePlayStorePrices() throws Exception {
        login();
        Intent intent = started(main("siapp://spass"), BillingWebActivity.class);
        BillingWebActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(BillingWebActivity.class, intent).setup()).get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        BillingWebFragment fragment = (BillingWebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        WebView web = fragment.getWebView();
        assertNotNull(web);
        assertEquals("https://web.videoservice.example/m/pass", shadowOf(web).getLastLoadedUrl());
        // the page's script asks the prices of its products: the Play Store's, in-app ones first
        assertEquals("[{\"productId\":\"ticket_1\",\"productType\":\"inapp\",\"price\":\"₩1,000\",\"currencyCode\":\"KRW\"},"
                        + "{\"productId\":\"pass_1m\",\"productType\":\"subs\",\"price\":\"₩1,000\",\"currencyCode\":\"KRW\"}]",
                inapp(fragment, BillingWebFragment.class).getPriceList("[{\"productId\":\"pass_1m\",\"productType\":\"subs\"},{\"productId\":\"ticket_1\",\"productType\":\"inapp\"}]"));
        // the page closes itself: the screen closes with the result that has the billing screen check the membership again
        assertTrue("there for the page", BillingWebFragment.class.getMethod("closeWebPage").isAnnotationPresent(android.webkit.JavascriptInterface.class));
        Thread script = new Thread(inapp(fragment, BillingWebFragment.class)::closeWebPage);
        script.start();
        script.join();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(11001, shadowOf(activity).getResultCode());
    }

    /** The pass page's links (siapp://spass/player, the player's; siapp://setting/webview, the notification centre's): the billing web screen on their page. */
    @Test
    public void passPageLinksOpenTheBillingScreenOnTheirPage() throws Exception {
        login();
        for (String link : new String[]{"siapp://spass/player?url=" + Uri.encode("https://web.videoservice.example/m/pass?mediaid=V006"),
                "siapp://setting/webview?title=Pass&targeturl=" + Uri.encode("https://web.videoservice.example/m/pass?mediaid=V006")}) {
            Intent intent = started(main(link), BillingWebActivity.class);
            BillingWebActivity activity = PlayerTestSupport.kept(Robolectric.buildActivity(BillingWebActivity.class, intent).setup()).get();
            for (int i = 0; i < 40; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            WebView web = ((BillingWebFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();
            assertEquals(link, "https://web.videoservice.example/m/pass?mediaid=V006", shadowOf(web).getLastLoadedUrl());
        }
    }
}
