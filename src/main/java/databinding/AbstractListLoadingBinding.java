/*
 * Base binding for a list screen with a loading state, holding the root ConstraintLayout and a
 * nested LottieBinding for the loading view. It passes 1 as the first BindingInflater constructor
 * argument and has no inflate helper, so instances come from subclass constructors.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

public abstract class AbstractListLoadingBinding extends BindingInflater {

    public final ConstraintLayout rootLayout;
    public final LottieBinding loadingBinding;

    public AbstractListLoadingBinding(Object _bindingComponent, View _root
          , ConstraintLayout rootLayout
          , LottieBinding loadingBinding
    ) {
        super(1, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.loadingBinding = loadingBinding;
    }
}
