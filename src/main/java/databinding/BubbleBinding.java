/*
 * Binds a bubble item from item_bubble holding two texts, one normal and one selected style, plus
 * one click listener left for the subclass setter. inflate passes the layout id and
 * DataBindingUtil's default component to inflateInternal.
 */
package databinding;

import android.view.View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class BubbleBinding extends BindingInflater {

    public final Suit500View normalText;
    public final Suit800View selectedText;
    public View.OnClickListener clickListener;

    public BubbleBinding(Object bindingComponent, View root, Suit500View normalText, Suit800View selectedText) {
        // 0 goes up as the first argument, and both text views are stored as given.
        super(0, root, bindingComponent);
        this.normalText = normalText;
        this.selectedText = selectedText;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public static BubbleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_bubble, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
