/*
 * Holds two ImageView handles and a VerticalTextView, all assigned once in the constructor, plus a
 * public click listener field that a subclass fills through the abstract setClickListener.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.ticket.VerticalTextView;

import binding.BindingInflater;

/**
 * Base binding with two images and a vertical text.
 */
public abstract class AbstractVerticalTextBinding extends BindingInflater {
    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final VerticalTextView verticalText;

    public View.OnClickListener clickListener;

    /**
     * leftIcon and rightIcon share a type, so argument order alone decides which icon lands in
     * which field.
     */
    public AbstractVerticalTextBinding(Object component,
                                       View view,
                                       ImageView leftIcon,
                                       ImageView rightIcon,
                                       VerticalTextView verticalText) {

        super(0, view, component);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.verticalText = verticalText;
    }

    public abstract void setClickListener(View.OnClickListener listener);
}
