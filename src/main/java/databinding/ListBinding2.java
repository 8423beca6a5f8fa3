/*
 * Abstract binding for a list screen: a root layout, a RecyclerView, a title view, a footer layout
 * and one nested SortHeaderBaseBinding. inflate() builds it from fragment_vod_tab_sub with the
 * default component.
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

public abstract class ListBinding2 extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final RecyclerView listView;
    public final SortHeaderBaseBinding adapterHolder;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout footerLayout;
    public final Suit500View titleView;

    /**
     * Parameters arrive in a different order from the field declarations; the adapter parameter is
     * the nested binding, not a RecyclerView adapter.
     */
    public ListBinding2(Object bc, View root, ConstraintLayout rootLayout, SortHeaderBaseBinding adapter, RecyclerView listView, Suit500View titleView, ConstraintLayout footerLayout) {
        // Passes 1 where the bindings here without a nested binding pass 0; adapterHolder is the
        // one nested binding field.
        super(1, root, bc);

        this.rootLayout = rootLayout;
        // Holds the SortHeaderBaseBinding that was passed as adapter.
        this.adapterHolder = adapter;
        this.listView = listView;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public static ListBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_vod_tab_sub, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
