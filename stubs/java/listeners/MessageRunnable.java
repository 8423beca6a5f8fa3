package listeners;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Stand-in for the offerwall SDK's message runnable (not in the tree): shows the message as a
 * toast. kind is the number of the SDK's merged runnable; this one has a single kind.
 */
public class MessageRunnable implements Runnable {

    private final Activity activity;
    private final Context context;
    private final String message;

    public MessageRunnable(Activity activity, Context context, String message, int kind) {
        this.activity = activity;
        this.context = context;
        this.message = message;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(message) || activity.isFinishing()) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
