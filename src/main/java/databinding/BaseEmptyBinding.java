/*
 * Abstract binding with no held views, used for the item_my_vod_bottom layout.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class BaseEmptyBinding extends BindingInflater  {

    /**
     * Unlike the other base bindings, this constructor exposes the local field count to subclasses
     * instead of fixing it.
     */
    public BaseEmptyBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
    public static final int layoutIndex = 0;

    /**
     * Inflates item_my_vod_bottom with the default DataBindingUtil component, which may be null if
     * none was registered.
     */
    public static BaseEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_my_vod_bottom, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
