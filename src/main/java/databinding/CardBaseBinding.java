/*
 * Base binding for a card layout with three image views, three Suit500View texts, a
 * ConstraintLayout and one click listener field. ServiceItemBinding extends it and attaches that
 * listener to rootLayout when its bindings run. Writing clickListener directly marks nothing
 * dirty, so the view keeps its old listener until setClickListener is called.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public abstract class CardBaseBinding extends binding.BindingInflater {

    // views
    public final ImageView imageFirst;
    public final ImageView imageThird;
    public final ConstraintLayout rootLayout;
    public final Suit500View textFirst;
    public final Suit500View textThird;
    public final Suit500View textSecond;
    public final ImageView imageSecond;

    // variables
    public View.OnClickListener clickListener;

    /**
     * Unlike the other base classes here, bindingComponent comes sixth, after rootLayout, so
     * callers must keep this exact argument order; the constructor only stores the views.
     */
    public CardBaseBinding(View root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
                           ConstraintLayout rootLayout, Object bindingComponent, Suit500View textFirst, Suit500View textSecond,
                           Suit500View textThird) {
        super(BINDING_INDEX, root, bindingComponent);
        this.imageFirst = imageFirst;
        this.imageThird = imageThird;
        this.rootLayout = rootLayout;
        this.textFirst = textFirst;
        this.textThird = textThird;
        this.textSecond = textSecond;
        this.imageSecond = imageSecond;
    }

    /**
     * 클릭 리스너를 설정합니다.
     * @param listener 클릭 리스너
     * */
    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * Stays 0 and is passed to BindingInflater by the constructor above.
     */
    public final static int BINDING_INDEX = 0;
}
