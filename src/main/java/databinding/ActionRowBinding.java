/*
 * Abstract binding for a row made of a ConstraintLayout container, title and subtitle Suit500View
 * texts and an ImageView, all assigned once in the constructor. It also has a click listener slot
 * whose setter subclasses must implement.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public abstract class ActionRowBinding extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    public View.OnClickListener mClickListener;
    public final ConstraintLayout container;
    public final Suit500View titleView;
    public final ImageView arrowView;
    public final Suit500View subtitleView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActionRowBinding(Object _bindingComponent, View _root
        , ConstraintLayout container
        , Suit500View titleView
        , ImageView arrowView
        , Suit500View subtitleView
    ) {
        super(0, _root, _bindingComponent);
        this.container = container;
        this.titleView = titleView;
        this.arrowView = arrowView;
        this.subtitleView = subtitleView;
    }
    /**
     * This class never wires mClickListener to any of its views; that is left to the implementing
     * subclass.
     */
    public abstract void setClickListener(View.OnClickListener clickListener);
}
