package contenthome;

import android.view.View;

import kr.co.raltalin.videoplayer.sub.home.content.ContentHomeActivity;
import login.LoginManager;
import subscription.SubscriptionManager;

/**
 * The content home's subscribe button: asks a logged-out user to log in, otherwise subscribes to
 * the program or ends its subscription.
 */
public final class SubscribeClickListener implements View.OnClickListener {

    private final ContentHomeActivity activity;

    public SubscribeClickListener(ContentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            activity.showLogin();
            return;
        }
        String id = activity.activityModel == null ? null : activity.activityModel.programOrActorId;
        SubscriptionManager manager = SubscriptionManager.getInstance();
        if (manager.findSubscription(id) != null) {
            manager.unsubscribe(id);
        } else {
            manager.subscribe(id);
        }
    }
}
