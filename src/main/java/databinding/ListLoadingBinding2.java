/*
 * Holds a root ConstraintLayout and the binding of an included loading layout;
 * ListLoadingBindingImpl drives that included binding from its own flag methods.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class ListLoadingBinding2 extends BindingInflater {

    public final LottieBinding loadingInclude;

    public final ConstraintLayout rootLayout;

    public ListLoadingBinding2(Object component, View root, ConstraintLayout rootLayout, LottieBinding loadingInclude) {
        // Passes 1 here, where the other base bindings in this package pass 0.
        super(1, root, component);
        this.rootLayout = rootLayout;
        this.loadingInclude = loadingInclude;
    }
}
