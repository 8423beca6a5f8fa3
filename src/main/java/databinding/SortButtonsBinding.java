/*
 * Holds two text buttons of different font view types and a public click listener. It declares an
 * abstract setter for a DispatchClickListener item and inflates from item_badge_top through the
 * inherited inflateInternal.
 */
package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.DispatchClickListener;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class SortButtonsBinding extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final Suit500View popularButton;

    public final Suit800View newButton;

    public View.OnClickListener clickListener;

    /**
     * popularButton is a Suit500View and newButton a Suit800View, so the compiler rejects swapping
     * them in this call.
     */
    public SortButtonsBinding(
        Object component, View root, Suit500View popularButton, Suit800View newButton
    ) {
        super(0, root, component);
        this.popularButton = popularButton;
        this.newButton = newButton;
    }

    /**
     * Takes a DispatchClickListener, not a View.OnClickListener; the subclass decides how it
     * relates to the clickListener field.
     */
    public abstract void setItem(DispatchClickListener item);

    public static SortButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_badge_top, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
