package databinding;

import android.view.View;

import binding.BindingInflater;

/**
 * Holds no views. It passes localFieldCount through unchanged.
 */
public abstract class BaseEmptyBinding extends BindingInflater  {

    public BaseEmptyBinding(int localFieldCount, View root, Object bindingComponent) {
        super(localFieldCount, root, bindingComponent);
    }
    public static final int layoutIndex = 0;

}
