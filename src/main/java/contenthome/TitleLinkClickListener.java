package contenthome;

import android.app.Activity;
import android.content.Intent;

import brandpage.IntentClickListener;

/**
 * Opens the content home title's subtitle link.
 */
public final class TitleLinkClickListener extends IntentClickListener {

    public TitleLinkClickListener(Activity activity, Intent intent) {
        super(activity, intent);
    }
}
