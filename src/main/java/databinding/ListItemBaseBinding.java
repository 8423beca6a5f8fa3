/*
 * Abstract binding for a list row that holds three images, three Suit500View texts and a root
 * ConstraintLayout, plus one mutable click-handler field. Subclasses implement setClickHandler to
 * decide which view receives it.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public abstract class ListItemBaseBinding extends BindingInflater  {

    public final ImageView badgeImage;
    public final ConstraintLayout rootLayout;
    public final Suit500View descriptionText;
    public final Suit500View subtitleText;
    public final ImageView thumbnailImage;
    public final Suit500View titleText;
    public final ImageView iconImage;
    public View.OnClickListener clickHandler;

    /**
     * Parameters are grouped by type rather than by field order: root, then three ImageViews, then
     * the ConstraintLayout, then the component, then three Suit500Views. Swapping two arguments of
     * the same type compiles silently, so keep this order at call sites.
     */
    public ListItemBaseBinding(View root, ImageView badgeImage, ImageView thumbnailImage, ImageView iconImage,
            ConstraintLayout rootLayout, Object bindingComponent, Suit500View descriptionText,
            Suit500View subtitleText, Suit500View titleText) {
        // Passes 0 as the local field count.
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.badgeImage = badgeImage;
        this.thumbnailImage = thumbnailImage;
        this.descriptionText = descriptionText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
    public static final int layoutIndex = 0;

    public abstract void setClickHandler(View.OnClickListener clickHandler);

}
