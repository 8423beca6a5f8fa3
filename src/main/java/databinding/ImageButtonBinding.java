/*
 * Abstract binding for the item_ticket_participation layout. It exposes one ImageView and declares
 * a click-listener setter for a subclass to implement, and inflate builds it with the default
 * DataBindingComponent.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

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

    /**
     * Holds the listener for a subclass; nothing in this class reads or writes it.
     */
    public android.view.View.OnClickListener mClickListener;

    public static ImageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_ticket_participation, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
