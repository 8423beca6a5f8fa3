package clicks;

import android.app.Activity;
import android.view.View;

/**
 * The search-kind box: stars are the one kind searched, so a tap changes nothing.
 */
public final class SelectBoxClickListener implements View.OnClickListener {

    public SelectBoxClickListener(Activity activity, int kind) {
    }

    @Override
    public void onClick(View v) {
    }
}
