/*
 * Abstract binding storing one ConstraintLayout container; NoticeBinding extends it and adds the
 * dirty-flag methods.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import binding.BindingInflater;

public abstract class ConstraintItemBinding extends BindingInflater {

    public final ConstraintLayout container;

    public ConstraintItemBinding(Object bc, View root, ConstraintLayout container) {
        super(0, root, bc);

        this.container = container;
    }
}
