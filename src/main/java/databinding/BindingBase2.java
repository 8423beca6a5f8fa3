/*
 * Abstract binding base that adds nothing of its own, forwarding field count, root view and
 * component to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class BindingBase2 extends BindingInflater {

    public BindingBase2(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
}
