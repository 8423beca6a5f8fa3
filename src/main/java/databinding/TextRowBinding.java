/*
 * Abstract binding for a row layout that exposes a RelativeLayout, an inner ConstraintLayout and a
 * TextView, each assigned once in the constructor. Unlike most bindings here it has no listener
 * slot and no abstract setter.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class TextRowBinding extends binding.BindingInflater {

    public static final int DEFAULT_VALUE;
    public final RelativeLayout rowLayout;
    public final ConstraintLayout contentLayout;
    public final TextView labelText;

    static {
        DEFAULT_VALUE = 0;
    }

    public TextRowBinding(Object _bindingComponent, View _root
        , RelativeLayout rowLayout
        , ConstraintLayout contentLayout
        , TextView labelText
    ) {
        super(0, _root, _bindingComponent);
        this.rowLayout = rowLayout;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    /**
     * Inflates item_list_ad with DataBindingUtil's default component, passing parent and
     * attachToParent through unchanged.
     */
    public static TextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.item_list_ad, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
