/*
 * Holds typed references to the views of the fragment_home_list_item_vod_list_item layout: one
 * ImageView, three Suit500View text views and a ConstraintLayout root, all fixed at construction.
 * The static inflate method builds the binding for that layout through inflateInternal.
 * setClickListener is abstract, so a concrete subclass decides how the listener reaches the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class CardItemBinding extends binding.BindingInflater {

    /**
     * Passed as the first superclass constructor argument.
     */
    public static final int sDefaultIndex = 0;

    public final ImageView ewImageView;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public View.OnClickListener mClickListener;

    public final ConstraintLayout ewRootLayout;

    public final Suit500View ewSubtitleView;

    public final Suit500View ewTextView;

    public final Suit500View ewTitleView;

    public CardItemBinding(Object _bindingComponent, View _root, Suit500View ewSubtitleView, Suit500View ewTextView, Suit500View ewTitleView, ConstraintLayout ewRootLayout, ImageView ewImageView) {
        super(sDefaultIndex, _root, _bindingComponent);

        this.ewSubtitleView = ewSubtitleView;
        this.ewTextView = ewTextView;
        this.ewTitleView = ewTitleView;
        this.ewRootLayout = ewRootLayout;
        this.ewImageView = ewImageView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    /**
     * Uses DataBindingUtil's default binding component, so the caller supplies only the inflater,
     * the parent and whether to attach.
     */
    public static CardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_vod_list_item, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
