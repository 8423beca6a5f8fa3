/*
 * Base binding for a short-form list item, holding its RecyclerView and title view as final
 * fields. The static inflate method inflates R.layout.fragment_home_list_item_shortform_list into
 * the given parent with the default component, and ShortformListBinding supplies the concrete
 * invalidation logic.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractShortformListBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public final RecyclerView recyclerView;
    public final Suit800View titleView;

    /**
     * Holds the same fields as AbstractClipListBinding, but takes the binding component first in
     * the constructor.
     */
    public AbstractShortformListBinding(Object _bindingComponent, View _root
          , RecyclerView recyclerView
          , Suit800View titleView
    ) {
        super(sDefaultFlags, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public static AbstractShortformListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_shortform_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
