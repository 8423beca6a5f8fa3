package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

public abstract class AbstractClickBinding extends BindingInflater {

    public final ConstraintLayout container;
    public final ImageView imageView;

    public final Suit500View titleView;

    /**
     * Unlike the final view fields, this listener can be reassigned; setOnClickListener is left
     * abstract.
     */
    public View.OnClickListener clickListener;

    public static final int bindingId = 0;

    public abstract void setOnClickListener(View.OnClickListener clickListener);

    public AbstractClickBinding(Object bindingComponent, View root, Suit500View titleView,
                                   ConstraintLayout container,
                                   ImageView imageView) {
        // Passes 0 where AbstractBaseBinding passes localFieldCount.
        super(0, root, bindingComponent);
        this.titleView = titleView;
        this.container = container;
        this.imageView = imageView;
    }

}
