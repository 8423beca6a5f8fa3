/*
 * Abstract binding for a titled list: it holds a Suit800View title and a RecyclerView, and its
 * static inflate builds one from the fragment_home_list_item_my_vod_list layout.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class BaseRecyclerBinding extends BindingInflater  {

    public final RecyclerView recyclerView;
    public final Suit800View titleText;

    /**
     * The title comes before the RecyclerView in the argument list, the reverse of the field
     * order.
     */
    public BaseRecyclerBinding(Object bindingComponent, View root, Suit800View titleText
        , RecyclerView recyclerView
        ) {
        super(0, root, bindingComponent);
        this.titleText = titleText;
        this.recyclerView = recyclerView;
    }
    public static final int layoutIndex = 0;

    /**
     * Passes the default DataBindingUtil component, which is null unless one was registered.
     */
    public static BaseRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_my_vod_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
