/*
 * Passes its three constructor arguments unchanged to BindingInflater and adds nothing else for
 * subclasses.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class SimpleViewBinding extends BindingInflater {

    public SimpleViewBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
