/*
 * Holds a container, an image and a title for a ranking list item, plus a public click listener.
 * inflate builds it from fragment_home_list_item_program_ranking_list_item, and
 * ProgramItemBindingImpl2 attaches the listener to the container.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ProgramItemBinding2 extends BindingInflater {

    public static final int DEFAULT_VARIABLE_ID;

    static {
        DEFAULT_VARIABLE_ID = 0;
    }

    public final ConstraintLayout container;

    public final ImageView imageView;

    public final Suit800View titleText;

    /**
     * ProgramItemBindingImpl2.setClickListener writes here and raises bit 0x1. Assigning the field
     * directly raises no bit, so the next pass reattaches the listener only if another bit is
     * pending.
     */
    public View.OnClickListener clickListener;

    public ProgramItemBinding2(
        Object component, View root, ConstraintLayout container, ImageView imageView,
        Suit800View titleText
    ) {
        super(0, root, component);
        this.container = container;
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static ProgramItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_program_ranking_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
