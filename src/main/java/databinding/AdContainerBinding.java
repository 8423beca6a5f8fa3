/*
 * Holds the binding for a layout whose one exposed view is a FrameLayout, and builds it from the
 * fragment_home_list_item_ad_banner resource through the inherited inflateInternal.
 * AdContainerBindingImpl fills the constructor from its mapped view slots.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AdContainerBinding extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final FrameLayout adContainer;

    public AdContainerBinding(Object component, View root, FrameLayout adContainer) {
        super(0, root, component);
        this.adContainer = adContainer;
    }

    /**
     * The default component from DataBindingUtil is null unless one was registered with
     * setDefaultComponent.
     */
    public static AdContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_ad_banner, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
