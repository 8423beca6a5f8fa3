/*
 * Abstract binding base that only passes its local field count, root view and binding component
 * through to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class AbstractBaseBinding extends BindingInflater {

    public AbstractBaseBinding(int localFieldCount, View root,
                                  Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
