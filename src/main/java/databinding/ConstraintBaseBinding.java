/*
 * Abstract base binding that passes 0, the root and the component to BindingInflater, and keeps
 * the layout's ConstraintLayout in container.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintBaseBinding extends binding.BindingInflater {

    public static final int VERSION;

    public final ConstraintLayout container;

    static {
        VERSION = 0;
    }

    public ConstraintBaseBinding(Object bindingComponent, View root, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
}
