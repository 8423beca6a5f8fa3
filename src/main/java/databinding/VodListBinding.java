/*
 * Abstract binding for the fragment_home_list_item_vod_list layout. It exposes a RecyclerView and
 * a Suit800View title, and inflate builds it with the default DataBindingComponent.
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

public abstract class VodListBinding extends BindingInflater {

    /**
     * Unlike the sibling bindings, the root comes first and the binding component third; the
     * RecyclerView comes before the title.
     */
    public VodListBinding(View root, RecyclerView vodList, Object bindingComponent, Suit800View titleText) {
        super(0, root, bindingComponent);
        this.vodList = vodList;
        this.titleText = titleText;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final RecyclerView vodList;
    public final Suit800View titleText;

    public static VodListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_vod_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
