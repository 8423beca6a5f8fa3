/*
 * Abstract binding base that passes its local field count, root view and binding component
 * unchanged to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class BaseBinding extends BindingInflater {
    public BaseBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }

}
