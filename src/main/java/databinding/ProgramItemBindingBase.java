/*
 * Holds the views of one recommended-program list item and leaves the wiring of its tap listeners
 * to a subclass. The constructor only stores the view references it is given, and the static
 * inflate builds an instance from the fragment_home_list_item_recomm_program layout with the
 * data-binding default component. The public listener fields sit beside abstract setters of the
 * same names, which a subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class ProgramItemBindingBase extends BindingInflater {

    public final Suit400View adultLabel;
    public final Suit500View watchButton;
    public final Suit500View broadcastDayText;
    public final Suit400View freeLabel;
    public final ImageView thumbnailImage;
    public final ImageView likeImage;
    public final ImageView bannerImage;
    public final ImageView shareImage;
    public final ImageView subscribeImage;
    public final Suit500View broadcastTimeText;
    public final Suit400View notFreeLabel;
    public final Suit400View partFreeLabel;
    public final Suit500View likeCountText;
    public final Suit500View subscribeText;
    public final Suit700View titleText;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout subscribeLayout;
    /**
     * Listener fields are not final and start null; the constructor never sets them.
     */
    public View.OnClickListener subscribeClickListener;
    public View.OnClickListener moreClickListener;
    public View.OnClickListener shareClickListener;
    public View.OnClickListener contentClickListener;
    public View.OnClickListener likeClickListener;

    /**
     * Every view argument is stored as given, with no null check, and root goes only to the
     * superclass.
     */
    public ProgramItemBindingBase(Object bindingComponent, View root, Suit400View adultLabel,
                                  Suit500View watchButton, Suit500View broadcastDayText, Suit400View freeLabel,
                                  ImageView thumbnailImage, ImageView likeImage, ImageView bannerImage,
                                  ImageView shareImage, ImageView subscribeImage, Suit500View broadcastTimeText,
                                  Suit400View notFreeLabel, Suit400View partFreeLabel, Suit500View likeCountText,
                                  Suit500View subscribeText, Suit700View titleText, ConstraintLayout contentLayout,
                                  ConstraintLayout subscribeLayout) {
        // The first argument is 0; SimpleViewBinding names this parameter localFieldCount.
        super(0, root, bindingComponent);
        this.adultLabel = adultLabel;
        this.watchButton = watchButton;
        this.broadcastDayText = broadcastDayText;
        this.freeLabel = freeLabel;
        this.thumbnailImage = thumbnailImage;
        this.likeImage = likeImage;
        this.bannerImage = bannerImage;
        this.shareImage = shareImage;
        this.subscribeImage = subscribeImage;
        this.broadcastTimeText = broadcastTimeText;
        this.notFreeLabel = notFreeLabel;
        this.partFreeLabel = partFreeLabel;
        this.likeCountText = likeCountText;
        this.subscribeText = subscribeText;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.subscribeLayout = subscribeLayout;
    }

    /**
     * These setters are never called inside this class, so a listener takes effect only through
     * the subclass's implementation.
     */
    public abstract void setLikeClickListener(View.OnClickListener listener);

    public abstract void setMoreClickListener(View.OnClickListener listener);

    public abstract void setContentClickListener(View.OnClickListener listener);

    public abstract void setSubscribeClickListener(View.OnClickListener listener);

    public abstract void setShareClickListener(View.OnClickListener listener);

    /**
     * Builds the item through inflateInternal from
     * R.layout.fragment_home_list_item_recomm_program, handing on parent and attachToParent
     * unchanged and supplying DataBindingUtil's default component, so the caller never passes one.
     */
    public static ProgramItemBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_home_list_item_recomm_program, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
