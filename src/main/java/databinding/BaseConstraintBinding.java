/*
 * Abstract binding for a layout whose only held view is a single ConstraintLayout; the constructor
 * stores it and passes 0 as the local field count to BindingInflater.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class BaseConstraintBinding extends BindingInflater  {

    public final ConstraintLayout rootLayout;

    public BaseConstraintBinding(Object bindingComponent, View root, ConstraintLayout rootLayout
        ) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
    }

}
