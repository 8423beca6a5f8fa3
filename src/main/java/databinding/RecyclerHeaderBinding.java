package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public abstract class RecyclerHeaderBinding extends binding.BindingInflater {

    public static final int sDefaultIndex = 0;

    public final RecyclerView ewRecyclerView;

    public final Suit800View ewTitleView;

    /**
     * Takes the root view first and the binding component third, unlike most sibling bindings.
     * Arguments are positional.
     */
    public RecyclerHeaderBinding(View _root, RecyclerView ewRecyclerView, Object _bindingComponent, Suit800View ewTitleView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewRecyclerView = ewRecyclerView;
        this.ewTitleView = ewTitleView;
    }

}
