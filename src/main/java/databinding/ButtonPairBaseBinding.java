/*
 * Base binding for a layout with two image views that share one click listener slot. Subclasses
 * implement setClickListener, and inflate builds an instance from the
 * item_list_media_similar_program layout through inflateInternal.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ButtonPairBaseBinding extends binding.BindingInflater {
    // views
    public final ImageView imageFirst;
    public final ImageView imageSecond;

    // variables
    public View.OnClickListener clickListener;

    public ButtonPairBaseBinding(Object bindingComponent, View root, ImageView imageFirst, ImageView imageSecond) {
        // BINDING_INDEX, which is 0, fills the first BindingInflater argument, the slot the
        // sibling base classes name localFieldCount.
        super(BINDING_INDEX, root, bindingComponent);
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
    }

    /**
     * 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setClickListener(View.OnClickListener listener);

    public final static int BINDING_INDEX = 0;

    /**
     * The component comes from DataBindingUtil.getDefaultComponent(), so whatever was set with
     * DataBindingUtil.setDefaultComponent reaches the new binding.
     */
    public static ButtonPairBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_media_similar_program, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
