/*
 * Abstract binding that only stores eight ConstraintLayout references supplied by a subclass
 * constructor; it declares no listeners, setters or dirty-flag handling.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingInflater;

public abstract class ConstraintGridBinding extends BindingInflater {

    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final ConstraintLayout layout6;
    public final ConstraintLayout layout7;
    public final ConstraintLayout layout8;

    public ConstraintGridBinding(Object bc, View root, ConstraintLayout layout1, ConstraintLayout layout2, ConstraintLayout layout3, ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6, ConstraintLayout layout7, ConstraintLayout layout8) {
        // The component arrives first here but is passed last to super, after 0 and the root; the
        // bindings here that hold nested bindings pass 1 or 3 instead of 0.
        super(0, root, bc);

        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
    }
}
