/*
 * Click handler that finishes the given activity, closing the screen it belongs to.
 */
package rf;

import android.app.Activity;
import android.view.View;

/**
 * Closes the popup from its title's close button.
 */
public final class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The kind is ignored, so this constructor behaves exactly like the one above.
     */
    public CloseClickListener(Activity activity, int kind) {
        this(activity);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
