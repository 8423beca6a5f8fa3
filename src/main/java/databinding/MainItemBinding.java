/*
 * Abstract binding for a list item with five ConstraintLayouts, two images and seven text views,
 * all fixed at construction, with a local field count of zero. Subclasses implement six setters,
 * each taking an ActionClickListener model. Six public View.OnClickListener fields are also open
 * for them to fill.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;
import app.player2.ActionClickListener;

public abstract class MainItemBinding extends BindingInflater {
    /**
     * These listeners are public and non-final, so they can be replaced at any time. This class
     * attaches none of them to a view.
     */
    public View.OnClickListener headerClickListener;
    public View.OnClickListener footerClickListener;
    public View.OnClickListener playerClickListener;
    public View.OnClickListener statusClickListener;
    public View.OnClickListener menuClickListener;
    public View.OnClickListener itemClickListener;
    public final ConstraintLayout mainLayout;
    public final ConstraintLayout secondLayout;
    public final ConstraintLayout thirdLayout;
    public final ConstraintLayout fourthLayout;
    public final ConstraintLayout fifthLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView titleText;
    public final TextView subTitleText;
    public final TextView timeText;
    public final TextView serviceText;
    public final TextView countText;
    public final TextView dateText;
    public final TextView statusText;

    /**
     * Stores each view reference as given. The fields are final, so the set of views cannot change
     * after construction.
     */
    public MainItemBinding(Object _bindingComponent, View _root, ConstraintLayout mainLayout, ConstraintLayout secondLayout, ConstraintLayout thirdLayout, ConstraintLayout fourthLayout, ConstraintLayout fifthLayout, ImageView firstImage, ImageView secondImage, TextView titleText, TextView subTitleText, TextView timeText, TextView serviceText, TextView countText, TextView dateText, TextView statusText) {
        super(0, _root, _bindingComponent);
        this.mainLayout = mainLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        this.timeText = timeText;
        this.serviceText = serviceText;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
    }

    /**
     * Each of the six abstract setters takes an ActionClickListener, and what a null model does is
     * left to the implementing class.
     */
    public abstract void setHeaderModel(ActionClickListener itemModel);

    public abstract void setFooterModel(ActionClickListener footerModel);

    public abstract void setPlayerModel(ActionClickListener itemModel);

    public abstract void setStatusModel(ActionClickListener itemModel);

    public abstract void setMenuModel(ActionClickListener menuModel);

    public abstract void setItemModel(ActionClickListener itemModel);

}
