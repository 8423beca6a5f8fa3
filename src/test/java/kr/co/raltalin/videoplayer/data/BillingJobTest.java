package kr.co.raltalin.videoplayer.data;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.CookieManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kr.co.raltalin.videoplayer.TicketApplicationActivity;
import kr.co.raltalin.videoplayer.WebActivity;
import kr.co.raltalin.videoplayer.activitylauncher.BillingLauncher;
import kr.co.raltalin.videoplayer.applink.AppLinkLauncher;
import kr.co.raltalin.videoplayer.iap.BillingActivity;
import kr.co.raltalin.videoplayer.iap.BillingWebActivity;
import kr.co.raltalin.videoplayer.iap.BillingWebFragment;
import kr.co.raltalin.videoplayer.stubserver.StubServer;
import kr.co.raltalin.videoplayer.ui.web.BaseWebFragment;
import kr.co.raltalin.videoplayer.ui.web.TicketWebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Billing as the web bridge (a web page or a ticket application) starts it: the membership check answers unpaid unless the user paid,
 * and without the Play Store the purchase screen closes cancelled; the billing link opens the store
 * page, given no prices.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingJobTest {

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
        // the JDK's server sends the header as "Set-cookie"
        for (int i = 1; connection.getHeaderFieldKey(i) != null; i++) {
            if ("Set-Cookie".equalsIgnoreCase(connection.getHeaderFieldKey(i))) {
                CookieManager.getInstance().setCookie("https://videoportal.example", connection.getHeaderField(i));
            }
        }
    }

    /** The membership the check reports for the logged-in user. */
    private static boolean membership() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> result = new ArrayList<>();
        BillingActivity.checkMembership(activity, (hasMembership, overseasYn) -> {
            result.add(hasMembership);
            return kotlin.Unit.INSTANCE;
        });
        for (int i = 0; i < 100 && result.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, result.size());
        return result.get(0);
    }

    @Test
    public void membershipCheckAnswersUnpaidUnlessTheUserPaid() throws Exception {
        login();
        assertFalse(membership());
        StubServer.start().setPaid("1000001", true);
        try {
            assertTrue(membership());
        } finally {
            StubServer.start().setPaid("1000001", false);
        }
    }

    @Test
    public void purchaseFromTheWebBridgeEndsCancelledWithoutPlayStore() throws Exception {
        login();
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .setData(Uri.parse("https://web.videoservice.example/m/ticket"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        BaseWebFragment fragment = (BaseWebFragment) web.getSupportFragmentManager().getFragments().get(0);
        // as the page's script calls the bridge
        fragment.purchaseProduct("google", "inapp", "pass_1m", "C100", "https://web.videoservice.example/m/pass?a=1");
        ShadowLooper.idleMainLooper();
        Intent purchase = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), purchase.getComponent().getClassName());

        ActivityController<BillingActivity> controller = Robolectric.buildActivity(BillingActivity.class, purchase).setup();
        for (int i = 0; i < 100 && !controller.get().isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(controller.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).getResultCode());
    }

    @Test
    public void ticketApplicationPurchaseComesBackUnpaid() throws Exception {
        login();
        Uri link = Uri.parse("siapp://application?title=apply&url=https%3A%2F%2Fweb.videoservice.example%2Fm%2Fticket%2Fapplication");
        Intent intent = AppLinkLauncher.Companion.buildIntent(RuntimeEnvironment.getApplication(),
                AppLinkLauncher.Companion.parseCodeFromUri(link), link, null, null);
        assertEquals(TicketApplicationActivity.class.getName(), intent.getComponent().getClassName());
        TicketApplicationActivity ticket = Robolectric.buildActivity(TicketApplicationActivity.class, intent).setup().get();
        TicketWebFragment fragment = (TicketWebFragment) ticket.getSupportFragmentManager().getFragments().get(0);
        assertEquals("https://web.videoservice.example/m/ticket/application", shadowOf(fragment.getWebView()).getLastLoadedUrl());
        // the application page's script pays for the voucher through the same bridge
        fragment.purchaseProduct("google", "inapp", "ticket_voucher", "C200", "https://web.videoservice.example/m/pass?a=1");
        ShadowLooper.idleMainLooper();
        Intent purchase = shadowOf(ticket).getNextStartedActivityForResult().intent;
        assertEquals(BillingActivity.class.getName(), purchase.getComponent().getClassName());

        ActivityController<BillingActivity> controller = Robolectric.buildActivity(BillingActivity.class, purchase).setup();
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
        assertFalse(membership());
    }

    @Test
    public void billingLinkOpensTheStorePageWithNoPricesWithoutPlayStore() throws Exception {
        login();
        Uri link = Uri.parse("siapp://spass");
        Intent intent = AppLinkLauncher.Companion.buildIntent(RuntimeEnvironment.getApplication(),
                AppLinkLauncher.Companion.parseCodeFromUri(link), link, null, null);
        assertEquals(BillingWebActivity.class.getName(), intent.getComponent().getClassName());

        BillingWebActivity activity = Robolectric.buildActivity(BillingWebActivity.class, intent).setup().get();
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        BillingWebFragment fragment = (BillingWebFragment) activity.getSupportFragmentManager().getFragments().get(0);
        WebView web = fragment.getWebView();
        assertNotNull(web);
        assertEquals("https://web.videoservice.example/m/pass", shadowOf(web).getLastLoadedUrl());
        // billing was dropped when Play Store could not be reached, so the page gets no prices
        assertEquals("[]", fragment.getPriceList("[{\"productId\":\"pass_1m\",\"productType\":\"subs\"}]"));
    }
}
