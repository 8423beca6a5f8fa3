package page;

import android.content.Intent;

/**
 * Holds the parts of one BaseMainActivity screen: the activity and its page view. The page view
 * is given by the activity's createPageView once the holder exists.
 */
public class ComponentHolder {

    public final BaseMainActivity activity;

    public PageView pageView;

    public ComponentHolder(BaseMainActivity activity) {
        this.activity = activity;
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void release() {
        if (pageView != null) {
            pageView.release();
        }
    }
}
