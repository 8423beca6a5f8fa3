package grid;

import android.view.View;

/**
 * Takes the taps on a grid's loading cover, so the items under it cannot be tapped while a page
 * loads.
 */
public final class RetryClickListener implements View.OnClickListener {

    public RetryClickListener(int kind) {
    }

    @Override
    public void onClick(View v) {
    }
}
