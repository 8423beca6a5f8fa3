/*
 * Base for a data binding with a title text view and an image; the binding subclass supplies
 * setClickListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

public abstract class AbstractButtonBinding extends BindingInflater {

    public final Suit500View titleView;
    public final ImageView imageView;
    /**
     * Field where implementations of setClickListener can keep the listener.
     */
    public View.OnClickListener mClickListener;

    /**
     * The root view and component are passed to BindingInflater; the two child views are kept as
     * given.
     */
    public AbstractButtonBinding(Object bindingComponent, View root, Suit500View titleView, ImageView imageView) {
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.imageView = imageView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
