/*
 * Abstract binding that holds a single ConstraintLayout container with no variables; it declares
 * zero local fields and has no inflate method.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class TimeItemBinding extends BindingInflater {

    public TimeItemBinding(Object bindingComponent, View root, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final ConstraintLayout container;

}
