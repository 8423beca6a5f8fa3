/*
 * Abstract binding holding one ConstraintLayout. Its constructor takes the root view first and the
 * binding component last, then reorders them for the base constructor.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RootLayoutBinding extends binding.BindingInflater {

    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(View _root, ConstraintLayout rootLayout, Object _bindingComponent) {
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
    }

}
