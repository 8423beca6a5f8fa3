package com.fennovik.lib;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennovik.lib.prefs.LocationPrefs;
import com.fennovik.lib.service.NotificationHelper;
import com.fennovik.lib.service.ServiceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beacon library as the system drives it in this app, through the receivers the manifest
 * declares: the app's update records the library's first start, and neither it nor the boot starts
 * the scan service, which runs only for a host app that asked for scanning (nothing in this app
 * does); another app's status request is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconLibraryJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void updateAndBootStartNoScanForAnAppThatAskedForNone() {
        // the app's update: the library's first start is recorded, and no scan was asked for
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(LocationPrefs.isLibraryStarted(app));
        assertNull(shadowOf(app).getNextStartedService());

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(ServiceStatus.isStarted(app));
    }

    @Test
    public void statusRequestsOfOtherAppsAreRecordedAndOwnIgnored() {
        Intent own = new Intent("yap.lib.action.REQUEST_STATUS")
                .putExtra("yap.lib.service.PACKAGE_NAME", app.getPackageName())
                .putExtra("yap.lib.extra.REQUEST_STATUS", true);
        app.sendBroadcast(own);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NotificationHelper.isOtherServiceRunning(app));

        Intent other = new Intent("yap.lib.action.REQUEST_STATUS")
                .putExtra("yap.lib.service.PACKAGE_NAME", "com.example.other")
                .putExtra("yap.lib.extra.REQUEST_STATUS", true);
        app.sendBroadcast(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(NotificationHelper.isOtherServiceRunning(app));

        other.putExtra("yap.lib.extra.REQUEST_STATUS", false);
        app.sendBroadcast(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NotificationHelper.isOtherServiceRunning(app));
    }

}
