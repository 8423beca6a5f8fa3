/*
 * Binds a list row made of four text lines, a title, an icon and a root layout, inflated from
 * fragment_home_list_item_clip_list_item. Callers go through inflate, which hands the layout id
 * and DataBindingUtil's default component to inflateInternal. The resulting subclass receives the
 * views in constructor order and later takes one click listener through setClickListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractSubtitleBinding extends BindingInflater {

    public final Suit400View textView1;
    public final Suit400View textView2;
    public final Suit500View titleView;
    public final Suit400View textView3;
    public final ConstraintLayout rootLayout;
    public final ImageView iconView;
    public final Suit400View textView4;
    public View.OnClickListener mClickListener;

    public AbstractSubtitleBinding(Object bindingComponent, View root, Suit400View textView1,
                                   Suit400View textView2, Suit500View titleView, Suit400View textView3,
                                   ConstraintLayout rootLayout, ImageView iconView, Suit400View textView4) {
        // As in the sibling bindings, 0 goes up as the first argument. The views are stored
        // exactly as given, so the caller's argument order decides which field holds which text
        // view.
        super(0, root, bindingComponent);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.titleView = titleView;
        this.textView3 = textView3;
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.textView4 = textView4;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static AbstractSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent and attachToParent are forwarded unchanged; this class adds no handling of its
        // own for a null parent.
        return inflateInternal(inflater, R.layout.fragment_home_list_item_clip_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
