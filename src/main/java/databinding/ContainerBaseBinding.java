/*
 * Abstract base that only forwards localFieldCount, the root view and the binding component to
 * BindingInflater.
 */
package databinding;

import android.view.View;

public abstract class ContainerBaseBinding extends binding.BindingInflater {

    public ContainerBaseBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }

}
