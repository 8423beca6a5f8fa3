/*
 * Abstract binding for a list layout that holds a RecyclerView, three nested bindings
 * (LteSetBinding, LottieBinding and UserCardBaseBinding) and one click listener slot with an
 * abstract setter. Its inflate builds it from fragment_ticket_entry with the default binding
 * component.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ListBinding extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    public View.OnClickListener mClickListener;
    public final RecyclerView recyclerView;
    /**
     * adapter is typed as a nested binding, not a RecyclerView adapter, so it is handled like
     * headerView and footerView.
     */
    public final LteSetBinding adapter;
    public final LottieBinding headerView;
    public final UserCardBaseBinding footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ListBinding(Object _bindingComponent, View _root
        , RecyclerView recyclerView
        , LteSetBinding adapter
        , LottieBinding headerView
        , UserCardBaseBinding footerView
    ) {
        // The count 3 equals the number of nested binding members held here.
        super(3, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.headerView = headerView;
        this.footerView = footerView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Inflates fragment_ticket_entry with DataBindingUtil's default component, passing parent and
     * attachToParent through unchanged.
     */
    public static ListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_ticket_entry, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
