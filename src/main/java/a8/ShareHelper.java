/*
 * Sends the link as plain text, with the title as subject when there is one, through a chooser
 * headed by that title; a null activity or empty link does nothing.
 */
package a8;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Shares a page's title and link through the share sheet.
 */
public final class ShareHelper {

    private ShareHelper() {
    }

    public static void sharePage(Activity activity, String title, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, url);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
