/*
 * Takes the advertising ID lookup result on the main thread and offers the ID to other apps
 * through a share chooser. When no ID came back, it shows a short toast instead.
 */
package kr.co.raltalin.videoplayer.pages;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Shares the advertising ID as text; without one, a toast says so.
 */
public final class AdIdShareCallback implements DebugActivity.ResultCallback {

    private final DebugActivity activity;

    public AdIdShareCallback(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AdvertisingIdClient.Info result) {
        // The lookup can finish after the user has left, so UI work is skipped once the activity
        // is closing.
        if (activity.isFinishing()) {
            return;
        }
        // A null result (failed lookup) and a null or empty ID both end in the toast branch.
        String id = result != null ? result.getId() : null;
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(activity, "Google AD ID 없음", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, id);
        // The plain-text type lets any app that accepts shared text appear in the chooser.
        intent.setType("text/plain");
        activity.startActivity(Intent.createChooser(intent, "Google AD ID 공유하기"));
    }
}
