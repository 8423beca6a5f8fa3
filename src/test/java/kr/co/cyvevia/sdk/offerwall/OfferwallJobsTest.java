package kr.co.cyvevia.sdk.offerwall;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.ApiHolder;
import kr.co.cyvevia.sdk.offerwall.core.events.PackageReceiver;
import kr.co.raltalin.videoplayer.main.AVMainPage;
import kr.co.raltalin.videoplayer.old.HostPlayServicesCheck;
import kr.co.raltalin.videoplayer.old.OldJobsTest;
import kr.co.raltalin.videoplayer.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The offerwall SDK as this app uses it: the old main page, as a tapped push reaches it, registers
 * the SDK's package receiver for installs and removals. Nothing in the app opens the offerwall's
 * screens (PointClickAd has no caller), so no app is ever joined: the receiver finds none.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferwallJobsTest {

    @Test
    @Config(shadows = HostPlayServicesCheck.class, instrumentedPackages = "com.google.android.gms.common")
    public void installsAndRemovalsReachTheReceiverWhichFindsNoJoinedApp() throws Exception {
        StubServer.start();
        AVMainPage main = OldJobsTest.oldMainPageFromAPush("notice");
        Application app = RuntimeEnvironment.getApplication();

        // the app's own install is none of the offerwall's
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app.getPackageName())));
        // another app's install and removal: the offerwall joined no app here (nothing opens it),
        // so nothing is confirmed or launched and its table stays empty
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("each broadcast reached the receiver", 3, PackageReceiver.receivedIntentList.size());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        try (Cursor cursor = ApiHolder.partnerDao.getDatabase().rawQuery("SELECT * FROM pointclick", null)) {
            assertEquals(0, cursor.getCount());
        }
        assertFalse(main.isFinishing());
    }
}
