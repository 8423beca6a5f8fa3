/*
 * Abstract binding for a tab sub screen with a RecyclerView, a title view and two
 * ConstraintLayouts, each set once in the constructor. Subclasses supply setOnClickListener. The
 * static inflate method builds the binding from the home tab sub layout with the default data
 * binding component.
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

public abstract class AbstractListTitleBinding extends BindingInflater {

    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;

    public final RecyclerView recyclerView;
    public final Suit500View titleView;

    public static final int bindingId = 0;

    /**
     * No listener field is declared here, so each subclass decides where the listener is kept and
     * which view receives it.
     */
    public abstract void setOnClickListener(View.OnClickListener clickListener);

    public AbstractListTitleBinding(Object bindingComponent, View root,
                                  ConstraintLayout container,
                                  RecyclerView recyclerView,
                                  Suit500View titleView,
                                  ConstraintLayout contentLayout) {
        // Passes 0 as the local field count.
        super(0, root, bindingComponent);
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    public static AbstractListTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_tab_sub, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
