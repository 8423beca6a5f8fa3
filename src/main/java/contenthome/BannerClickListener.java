/*
 * Hands the activity and the banner's intent to IntentClickListener and adds nothing of its own.
 */
package contenthome;

import android.app.Activity;
import android.content.Intent;

import brandpage.IntentClickListener;

/**
 * Opens the content home banner's link.
 */
public final class BannerClickListener extends IntentClickListener {

    public BannerClickListener(Activity activity, Intent intent) {
        super(activity, intent);
    }
}
