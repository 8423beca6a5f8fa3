package databinding;

import android.view.View;

import l2.d_2;

public abstract class AbstractSimpleBinding extends d_2 {

    /**
     * Lets a subclass choose its own local field count instead of a fixed one.
     */
    public AbstractSimpleBinding(int _localFieldCount, View _root, Object _bindingComponent) {
        super(_localFieldCount, _root, _bindingComponent);
    }
}
