package clicks;

import android.app.Activity;
import android.view.View;

/**
 * The search-kind box: stars are the one kind searched, so a tap changes nothing.
 */
public final class SelectBoxClickListener implements View.OnClickListener {

    private final Activity activity;
    private final int kind;

    public SelectBoxClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
