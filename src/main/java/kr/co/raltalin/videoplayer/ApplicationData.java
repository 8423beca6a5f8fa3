/*
 * Application subclass that creates and starts a Bootstrapper when the process starts and stops it
 * on terminate. It also forwards low-memory and trim-memory callbacks to the CacheManager obtained
 * from the application context.
 */
package kr.co.raltalin.videoplayer;

import app.BaseApplication;

import core.Bootstrapper;
import core.CacheManager;
import core.UrlEncoder;

public class ApplicationData extends BaseApplication {
    public Bootstrapper bootstrapper;

    @Override
    public final void onCreate() {
        super.onCreate();

        // The field is public, so an instance assigned beforehand is kept instead of replaced.
        if (bootstrapper == null) {
            bootstrapper = new Bootstrapper(this);
        }

        UrlEncoder.init(getApplicationContext());

        bootstrapper.start();
    }

    @Override
    public final void onLowMemory() {
        super.onLowMemory();

        CacheManager.get(getApplicationContext()).onLowMemory();
    }

    @Override
    public final void onTerminate() {
        // Android invokes onTerminate only in emulated process environments, not on production
        // devices.
        if (bootstrapper != null) {
            bootstrapper.stop();
        }

        super.onTerminate();
    }

    @Override
    public final void onTrimMemory(int level) {
        super.onTrimMemory(level);

        CacheManager.get(getApplicationContext()).trimMemory(level);
    }
}
