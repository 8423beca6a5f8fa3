/*
 * Abstract base that passes its three constructor arguments straight to BindingInflater and adds
 * nothing else.
 */
package databinding;

import android.view.View;

public abstract class EmptyBaseBinding extends binding.BindingInflater {

    public EmptyBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
