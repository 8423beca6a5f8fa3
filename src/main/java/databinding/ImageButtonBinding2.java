/*
 * Holds an image and its ConstraintLayout root for the item_app_promotion layout. It also has a
 * click listener field, and a concrete subclass applies that listener through the abstract
 * setClickListener. inflate creates the binding with DataBindingUtil's default component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ImageButtonBinding2 extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final ImageView ewImageView;

    public View.OnClickListener mClickListener;

    public final ConstraintLayout ewRootLayout;

    /**
     * Unlike the other bindings here, this constructor takes the root first and the binding
     * component last. The superclass still receives them in index, root, component order.
     */
    public ImageButtonBinding2(View _root, ImageView ewImageView, ConstraintLayout ewRootLayout, Object _bindingComponent) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewImageView = ewImageView;
        this.ewRootLayout = ewRootLayout;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static ImageButtonBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_app_promotion, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
