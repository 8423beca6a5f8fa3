/*
 * Base binding for a clip list item layout, holding its RecyclerView and title view as final
 * fields set once in the constructor. The static inflate method inflates
 * R.layout.fragment_home_list_item_clip_list through inflateInternal with the default binding
 * component, and ClipListBinding supplies the concrete invalidation and binding logic.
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

public abstract class AbstractClipListBinding extends BindingInflater {

    /**
     * Passed as the first argument of the BindingInflater constructor, so this binding declares 0
     * there.
     */
    public static final int sDefaultFlags = 0;
    public final RecyclerView recyclerView;
    public final Suit800View titleView;

    public AbstractClipListBinding(View _root
          , RecyclerView recyclerView
          , Object _bindingComponent
          , Suit800View titleView
    ) {
        super(sDefaultFlags, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public static AbstractClipListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_clip_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
