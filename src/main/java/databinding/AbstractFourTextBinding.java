/*
 * Base binding holding four text views, with a static inflate that binds the
 * item_list_tag_thumbnail layout through the default binding component.
 */
package databinding;

import android.view.View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractFourTextBinding extends BindingInflater {

    /**
     * The fields are declared in the order 3, 4, 1, 2, the same order the constructor takes them
     * in.
     */
    public final Suit500View textView3;
    public final Suit500View textView4;
    public final Suit500View textView1;
    public final Suit500View textView2;

    /**
     * Callers must pass the views in the order 3, 4, 1, 2; swapping them would fill the wrong
     * fields without any error.
     */
    public AbstractFourTextBinding(Object bindingComponent, View root, Suit500View textView3, Suit500View textView4, Suit500View textView1, Suit500View textView2) {
        super(0, root, bindingComponent);
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    /**
     * inflateInternal is inherited from BindingInflater. attachToParent decides whether the
     * inflated root is added to parent.
     */
    public static AbstractFourTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_tag_thumbnail, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
