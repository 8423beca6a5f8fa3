/*
 * Declares a two-button binding: two ConstraintLayout tap areas, two Suit500View labels and two
 * listener fields that DialogButtonsBindingImpl fills through the abstract setters and later
 * attaches to the layouts. inflate() builds it from fragment_home_list_item_two_button_list with
 * the default component.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import promotion.CaseClickListener;
import ui.click.ClickDispatcher;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class DialogButtonsBinding extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final ConstraintLayout leftButtonLayout;
    public final ConstraintLayout rightButtonLayout;
    public final Suit500View leftButtonView;
    public final Suit500View rightButtonView;

    /**
     * Written by the setters in DialogButtonsBindingImpl and read there by executeBindings;
     * nothing in this class reads them.
     */
    public View.OnClickListener mLeftListener;
    public View.OnClickListener mRightListener;

    public DialogButtonsBinding(Object bc, View root, ConstraintLayout leftButtonLayout, ConstraintLayout rightButtonLayout, Suit500View leftButtonView, Suit500View rightButtonView) {
        super(0, root, bc);

        this.leftButtonLayout = leftButtonLayout;
        this.rightButtonLayout = rightButtonLayout;
        this.leftButtonView = leftButtonView;
        this.rightButtonView = rightButtonView;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    /**
     * The implementation stores this argument in mLeftListener, so ClickDispatcher has to be
     * assignable to View.OnClickListener; setRightAction does the same with CaseClickListener.
     */
    public abstract void setLeftAction(ClickDispatcher action);

    public abstract void setRightAction(CaseClickListener action);

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_two_button_list, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
