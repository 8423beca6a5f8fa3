package homepage;

import android.widget.Toast;

import kr.co.raltalin.videoplayer.R;

/**
 * Run when a sub home's description could not be had: tells the user and closes the screen.
 */
public final class FallbackRunnable implements Runnable {

    private final BaseHomeActivity activity;

    public FallbackRunnable(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, R.string.popup_message_network_error, Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
