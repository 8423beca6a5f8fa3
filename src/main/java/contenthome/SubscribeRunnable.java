package contenthome;

import kr.co.raltalin.videoplayer.sub.home.content.ContentHomeActivity;

/**
 * Posted on a subscription event: redraws the content home's subscribe button.
 */
public final class SubscribeRunnable implements Runnable {

    private final ContentHomeActivity activity;

    public SubscribeRunnable(ContentHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            ContentHomeActivity.updateSubscribeButton(activity);
        }
    }
}
