/*
 * Abstract binding for a list item with a container, an image and a title view, plus a public
 * clickListener field that subclasses fill through setOnClickListener. The three view fields are
 * fixed at construction. The static inflate method builds the binding from the program list item
 * layout using the default data binding component.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractClickBinding extends BindingInflater {

    public final ConstraintLayout container;
    public final ImageView imageView;

    public final Suit500View titleView;

    public View.OnClickListener clickListener;

    public static final int bindingId = 0;

    public abstract void setOnClickListener(View.OnClickListener clickListener);

    public AbstractClickBinding(Object bindingComponent, View root, Suit500View titleView,
                                   ConstraintLayout container,
                                   ImageView imageView) {
        // Passes 0 as the local field count to BindingInflater.
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.container = container;
        this.imageView = imageView;
    }

    public static AbstractClickBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Forwards the inflater, parent and attach flag unchanged, adding only the fixed layout id
        // and the default component.
        return inflateInternal(inflater, R.layout.fragment_home_list_item_program_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
