package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;

public abstract class AbstractShortformListBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public final RecyclerView recyclerView;
    public final Suit800View titleView;

    public AbstractShortformListBinding(Object _bindingComponent, View _root
          , RecyclerView recyclerView
          , Suit800View titleView
    ) {
        // Zero local fields. The field layout matches the clip list base, but the parameter order
        // does not.
        super(sDefaultFlags, _root, _bindingComponent);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }
}
