/*
 * Abstract binding for a screen around a RecyclerView with three nested bindings, a LteSetBinding,
 * a LottieBinding and a UserCardBaseBinding, plus a click listener field that subclasses fill
 * through setClickListener. inflate() builds it from fragment_my_program.
 */
package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class RecyclerBinding2 extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final RecyclerView recyclerView;
    public final LteSetBinding adapterHolder;
    public final LottieBinding headerView;
    public final UserCardBaseBinding emptyView;

    public View.OnClickListener mClickListener;

    public RecyclerBinding2(Object bc, View rootView, RecyclerView recyclerView, LteSetBinding listLayout, LottieBinding loadingView, UserCardBaseBinding decorator) {
        // Passes 3, the number of nested binding fields here, where ListBinding2 with one passes
        // 1.
        super(3, rootView, bc);

        this.recyclerView = recyclerView;
        // Parameter names differ from the fields: listLayout becomes adapterHolder, loadingView
        // headerView and decorator emptyView.
        this.adapterHolder = listLayout;
        this.headerView = loadingView;
        this.emptyView = decorator;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public abstract void setClickListener(View.OnClickListener listener);

    public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_my_program, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
