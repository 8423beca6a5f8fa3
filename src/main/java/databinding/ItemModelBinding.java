/*
 * Abstract binding that wraps one nested AbstractDialogBinding together with a click listener slot
 * and an abstract setter for it. Its inflate builds it from fragment_live_promotion using
 * DataBindingUtil's default component.
 */
package databinding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

/**
 * Unlike the other bindings here, the held member is a AbstractDialogBinding rather than a view.
 */
public abstract class ItemModelBinding extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    public View.OnClickListener mClickListener;
    public final AbstractDialogBinding model;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemModelBinding(Object _bindingComponent, View _root
        , AbstractDialogBinding model
    ) {
        // The 1 passed to the base constructor matches its single nested binding, while the
        // view-only bindings here pass 0 and ListBinding passes 3 for its three.
        super(1, _root, _bindingComponent);
        this.model = model;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Passes parent and attachToParent through unchanged, so the caller decides whether the new
     * root is added to parent.
     */
    public static ItemModelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_live_promotion, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
