/*
 * Runnable carrying one show flag: run looks up the activity's loading view and makes it visible
 * or gone.
 */
package ui;

import android.view.View;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.luvstar.CollectionsActivity;

/**
 * Shows or hides the collections' loading circle.
 */
public final class LoadingTask implements Runnable {

    public final CollectionsActivity activity;
    public final boolean show;

    public LoadingTask(CollectionsActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        View loading = activity.findViewById(R.id.PB_LOADING);
        // If the current layout has no such view, run does nothing instead of failing on null.
        if (loading != null) {
            loading.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
