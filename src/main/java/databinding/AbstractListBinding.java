/*
 * Abstract binding for a list screen that holds a nested SortHeaderBaseBinding header, two
 * RecyclerViews, a title view and two ConstraintLayouts, all fixed in the constructor. The static
 * inflate method creates it from the clip tab sub layout with the default data binding component.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractListBinding extends BindingInflater {

    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;

    public final SortHeaderBaseBinding headerBinding;
    public final RecyclerView bottomRecyclerView;
    public final RecyclerView recyclerView;
    public final Suit500View titleView;

    public static final int bindingId = 0;

    public AbstractListBinding(Object bindingComponent, View root,
                                  ConstraintLayout container,
                                  SortHeaderBaseBinding headerBinding,
                                  RecyclerView recyclerView,
                                  Suit500View titleView,
                                  ConstraintLayout contentLayout,
                                  RecyclerView bottomRecycler) {
        // Passes 1 as the local field count, unlike the 0 used by the click and list-title bases
        // in this package. This constructor is also the only one of the three that receives a
        // nested binding, headerBinding.
        super(1, root, bindingComponent);
        this.container = container;
        this.headerBinding = headerBinding;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        // The bottomRecycler parameter is stored under the name bottomRecyclerView.
        this.bottomRecyclerView = bottomRecycler;
    }

    public static AbstractListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_clip_tab_sub, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
