/*
 * Abstract binding that wraps one nested LottieBinding as its toolbar and passes 1 as the local
 * field count to BindingInflater.
 */
package databinding;

import android.view.View;

import binding.BindingInflater;

public abstract class AbstractToolbarBinding2 extends BindingInflater {

    public final LottieBinding toolbarBinding;

    public AbstractToolbarBinding2(Object bindingComponent, View root, LottieBinding toolbarBinding) {
        super(1, root, bindingComponent);
        this.toolbarBinding = toolbarBinding;
    }
}
