/*
 * Runs a Runnable on the main thread, immediately when the caller is already on it, otherwise by
 * posting it to the main looper's queue.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        Handler handler = mainHandler;
        if (handler.getLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
