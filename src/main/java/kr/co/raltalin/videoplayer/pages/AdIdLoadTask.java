package kr.co.raltalin.videoplayer.pages;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import logging.Logger;

/**
 * Reads the advertising ID off the main thread and hands it to the callback on the main thread
 * (null when it cannot be read).
 */
public final class AdIdLoadTask implements Runnable {

    private final DebugActivity activity;
    private final DebugActivity.ResultCallback callback;

    public AdIdLoadTask(DebugActivity activity, DebugActivity.ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(activity.getApplicationContext());
        } catch (Exception e) {
            Logger.error(e);
        }
        final AdvertisingIdClient.Info result = info;
        activity.runOnUiThread(() -> callback.onResult(result));
    }
}
