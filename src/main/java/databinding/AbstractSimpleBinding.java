/*
 * Thin base binding that only forwards its three constructor arguments to BindingInflater and adds
 * no fields.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class AbstractSimpleBinding extends BindingInflater {

    public AbstractSimpleBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
