package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;

/**
 * One image button plus a click listener that subclasses store in mClickListener when
 * setClickListener is called.
 */
public abstract class ImageButtonBinding extends BindingInflater {

    public ImageButtonBinding(Object bindingComponent, View root, ImageView button) {
        super(0, root, bindingComponent);
        this.button = button;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final ImageView button;

    // Variables
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    public android.view.View.OnClickListener mClickListener;

}
