/*
 * Holds two final ImageView references for the item_tip layout, and inflate creates the binding
 * with inflateInternal and DataBindingUtil's default component. No listener or variable is
 * declared.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class TwoImageBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final ImageView ewFirstImage;

    public final ImageView ewSecondImage;

    public TwoImageBinding(Object _bindingComponent, View _root, ImageView ewFirstImage, ImageView ewSecondImage) {
        // sDefaultIndex, which is 0, is the first superclass argument.
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewFirstImage = ewFirstImage;
        this.ewSecondImage = ewSecondImage;
    }

    public static TwoImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_tip, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
