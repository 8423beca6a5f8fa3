package com.fennovik.lib;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennovik.lib.receiver.LibRequestStatusReceiver;
import com.fennovik.lib.receiver.ServiceRestartReceiver;
import com.fennovik.lib.service.NotificationHelper;
import com.fennovik.lib.service.ScanService;
import com.fennovik.lib.service.ServiceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beacon library as the system drives it: the boot broadcast restarts the scan service the
 * host app asked for, the service runs its scan cycle (no BLE radio here, so scans find nothing),
 * a stop request ends it, and another app's status request is recorded.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeaconLibraryJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ServiceController<ScanService> runScanService(Intent intent) {
        return Robolectric.buildService(ScanService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void bootRestartsTheRequestedScanServiceWhichScansInCycles() {
        new YapScanner(app).startScanService();
        shadowOf(app).clearStartedServices();

        new ServiceRestartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ScanService.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("yap.lib.service.REQUEST", -1));

        ScanService service = runScanService(started).get();
        assertEquals(3001, service.status);
        assertTrue(ServiceStatus.isStarted(app));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // the 4 s scan ends with no beacon; the service then waits for the next interval
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(3002, service.status);
        assertEquals(101, NotificationHelper.getServiceStatus(app));
    }

    @Test
    public void bootWithoutAScanRequestStartsNothing() {
        new ServiceRestartReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));

        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void stopRequestStopsTheRunningService() {
        Intent start = new Intent(app, ScanService.class).putExtra("yap.lib.service.REQUEST", 101);
        ServiceController<ScanService> controller = runScanService(start);

        controller.withIntent(new Intent(app, ScanService.class).putExtra("yap.lib.service.REQUEST", 102)).startCommand(0, 2);

        assertEquals(102, NotificationHelper.getServiceStatus(app));
        assertFalse(ServiceStatus.isStarted(app));
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void statusRequestsOfOtherAppsAreRecordedAndOwnIgnored() {
        Intent own = new Intent("yap.lib.action.REQUEST_STATUS")
                .putExtra("yap.lib.service.PACKAGE_NAME", app.getPackageName())
                .putExtra("yap.lib.extra.REQUEST_STATUS", true);
        new LibRequestStatusReceiver().onReceive(app, own);
        assertFalse(NotificationHelper.isOtherServiceRunning(app));

        Intent other = new Intent("yap.lib.action.REQUEST_STATUS")
                .putExtra("yap.lib.service.PACKAGE_NAME", "com.example.other")
                .putExtra("yap.lib.extra.REQUEST_STATUS", true);
        new LibRequestStatusReceiver().onReceive(app, other);
        assertTrue(NotificationHelper.isOtherServiceRunning(app));

        other.putExtra("yap.lib.extra.REQUEST_STATUS", false);
        new LibRequestStatusReceiver().onReceive(app, other);
        assertFalse(NotificationHelper.isOtherServiceRunning(app));
    }

    /** The location providers changing (the user turned location on) restart the scan the host app asked for. */
    @Test
    public void locationTurnedOnRestartsTheRequestedScan() {
        new YapScanner(app).startScanService();
        shadowOf(app).clearStartedServices();

        new com.fennovik.lib.receiver.LocationModeReceiver().onReceive(app, new Intent(android.location.LocationManager.PROVIDERS_CHANGED_ACTION));

        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(ScanService.class.getName(), started.getComponent().getClassName());
    }
}
