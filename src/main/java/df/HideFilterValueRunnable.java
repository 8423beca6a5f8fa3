package df;

import android.view.View;

import kr.co.raltalin.videoplayer.luvstar.FilterActivity;

/**
 * Hides the filter name and value shown over the preview.
 */
public final class HideFilterValueRunnable implements Runnable {

    public final FilterActivity activity;

    public HideFilterValueRunnable(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateFilterValue(FilterActivity.DEFAULT_VALUE, View.GONE, "");
    }
}
