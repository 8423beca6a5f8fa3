/*
 * Holds a RecyclerView and a Suit800View title for the fragment_home_list_item_program_list
 * layout. inflate builds the binding through inflateInternal with DataBindingUtil's default
 * component.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class RecyclerHeaderBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final RecyclerView ewRecyclerView;

    public final Suit800View ewTitleView;

    /**
     * The arguments arrive as root, RecyclerView, component, title. They are reordered to index,
     * root, component for the superclass.
     */
    public RecyclerHeaderBinding(View _root, RecyclerView ewRecyclerView, Object _bindingComponent, Suit800View ewTitleView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewRecyclerView = ewRecyclerView;
        this.ewTitleView = ewTitleView;
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_program_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
