package callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kr.co.cyvevia.sdk.offerwall.ui.activities.AdItemDetailActivity;

/**
 * Stand-in for the offerwall SDK's list image target (not in the tree): shows the loaded image
 * in the detail screen's ad image.
 */
public class ListImageTarget implements Target {

    private final AdItemDetailActivity activity;

    public ListImageTarget(AdItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (activity.ivAdIcon != null) {
            activity.ivAdIcon.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
