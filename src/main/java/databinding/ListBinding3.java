/*
 * Abstract binding that holds only a ConstraintLayout container and passes zero local fields to
 * BindingInflater; it has no inflate method.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class ListBinding3 extends BindingInflater {

    public ListBinding3(Object bindingComponent, View root, ConstraintLayout container) {
        super(0, root, bindingComponent);
        this.container = container;
    }
    // Views

    public final ConstraintLayout container;

}
