package databinding;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the single LinearLayout view and passes BINDING_INDEX, a compile-time 0, to the
 * superclass.
 */
public abstract class LinearBaseBinding extends binding.BindingInflater {

    // views
    public final LinearLayout linearRoot;

    public LinearBaseBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(BINDING_INDEX, root, bindingComponent);
        this.linearRoot = linearLayout;
    }

    public final static int BINDING_INDEX = 0;
}
