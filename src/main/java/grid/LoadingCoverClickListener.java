package grid;

import android.view.View;

/**
 * Takes the taps on a grid's loading cover, so the items under it cannot be tapped while a page
 * loads.
 */
public final class LoadingCoverClickListener implements View.OnClickListener {

    public LoadingCoverClickListener(int kind) {
    }

    @Override
    public void onClick(View v) {
    }
}
