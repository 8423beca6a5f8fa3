/*
 * Abstract base binding for a layout that holds one FrameLayout, kept in frameContainer; it passes
 * 0, the root and the component to BindingInflater.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class FrameBaseBinding2 extends binding.BindingInflater {

    public static final int VERSION;

    public final FrameLayout frameContainer;

    static {
        VERSION = 0;
    }

    public FrameBaseBinding2(Object bindingComponent, View root, FrameLayout frameContainer) {
        super(0, root, bindingComponent);
        this.frameContainer = frameContainer;
    }

    public static FrameBaseBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates the fragment_home_list_item_ad_banner_new layout through inflateInternal with
        // DataBindingUtil's default component.
        return inflateInternal(inflater, R.layout.fragment_home_list_item_ad_banner_new, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
