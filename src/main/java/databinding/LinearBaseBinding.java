/*
 * Base binding that exposes a single LinearLayout, linearRoot. Its inflate builds an instance from
 * the item_bubbles layout with the default binding component.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class LinearBaseBinding extends binding.BindingInflater {

    // views
    public final LinearLayout linearRoot;

    /**
     * The parameter named linearLayout is stored in linearRoot, and BINDING_INDEX, 0, is the first
     * BindingInflater argument.
     */
    public LinearBaseBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(BINDING_INDEX, root, bindingComponent);
        this.linearRoot = linearLayout;
    }

    public final static int BINDING_INDEX = 0;

    public static LinearBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_bubbles, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
