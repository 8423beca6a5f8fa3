/*
 * Abstract binding for the my-VOD list item layout. It exposes a container, a thumbnail, a
 * progress bar and two text views, and declares an abstract setter for a click listener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ProgramItemBinding extends BindingInflater {

    /**
     * The argument order is container, thumbnail, progressBar, titleText, subtitleText, which
     * differs from the field order below. titleText is a Suit400View and subtitleText a
     * Suit500View, so those two cannot be swapped without a compile error.
     */
    public ProgramItemBinding(Object bindingComponent, View root, ConstraintLayout container, ImageView thumbnail, ProgressBar progressBar, Suit400View titleText, Suit500View subtitleText) {
        super(0, root, bindingComponent);
        this.container = container;
        this.progressBar = progressBar;
        this.subtitleText = subtitleText;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
    }
    public static final int sIncludedCount = 0;

    // Views

    public final ConstraintLayout container;
    public final ProgressBar progressBar;
    public final Suit500View subtitleText;
    public final ImageView thumbnail;
    public final Suit400View titleText;

    // Variables
    public abstract void setClickListener(android.view.View.OnClickListener ClickListener);

    /**
     * ProgramItemBindingImpl stores the listener here before marking it dirty, and reads it back
     * in executeBindings.
     */
    public android.view.View.OnClickListener mClickListener;

    public static ProgramItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_my_vod_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
