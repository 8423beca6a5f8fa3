/*
 * Holds one ImageView and a public click-listener field, and declares an abstract setter taking a
 * ViewClickDispatcher; the subclass decides how that item reaches the view.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import kr.co.raltalin.videoplayer.ViewClickDispatcher;

import binding.BindingInflater;

public abstract class ImageOverlayBinding extends BindingInflater {

    public final ImageView imageView;

    public View.OnClickListener clickListener;

    public ImageOverlayBinding(
        Object component, View root, ImageView imageView
    ) {
        super(0, root, component);
        this.imageView = imageView;
    }

    public abstract void setOverlayItem(ViewClickDispatcher overlayItem);
}
