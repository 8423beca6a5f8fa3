/*
 * Abstract binding for a ticket entry header with three bold Suit700View and two regular
 * Suit500View text views and two click listener fields that subclasses fill through the two
 * setters. inflate() builds it from item_ticket_entry_header with the default component.
 */
package databinding;

import android.view.View;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class TextPairBinding extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final Suit700View primaryBoldView;
    public final Suit500View primaryView;
    public final Suit700View secondaryBoldView;
    public final Suit500View secondaryView;
    public final Suit700View tertiaryBoldView;

    /**
     * Nothing in this class reads or attaches these; both are left to subclasses implementing the
     * setters.
     */
    public View.OnClickListener mFirstClickListener;
    public View.OnClickListener mSecondClickListener;

    public TextPairBinding(Object bc, View root, Suit700View primaryBoldView, Suit500View primaryView, Suit700View secondaryBoldView, Suit500View secondaryView, Suit700View tertiaryBoldView) {
        // Passes 0 like the other bindings here without a nested binding, and moves the component
        // to last place.
        super(0, root, bc);

        this.primaryBoldView = primaryBoldView;
        this.primaryView = primaryView;
        this.secondaryBoldView = secondaryBoldView;
        this.secondaryView = secondaryView;
        this.tertiaryBoldView = tertiaryBoldView;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public abstract void setFirstClickListener(View.OnClickListener listener);

    public abstract void setSecondClickListener(View.OnClickListener listener);

    public static TextPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_ticket_entry_header, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
