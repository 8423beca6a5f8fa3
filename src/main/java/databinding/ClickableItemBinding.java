/*
 * Keeps the views of a clickable row (an icon, a badge, and title, subtitle and duration texts
 * inside a root layout), plus one listener for the subclass setter. There is no inflate method, so
 * a subclass built elsewhere supplies the views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

public abstract class ClickableItemBinding extends BindingInflater {

    public final ImageView iconView;
    public final ImageView badgeView;
    public final ConstraintLayout rootLayout;
    public final Suit500View titleView;
    public final Suit500View subtitleView;
    public final Suit500View durationView;
    public View.OnClickListener mClickListener;

    /**
     * Unlike its siblings, this constructor takes root first and bindingComponent fourth, so
     * callers must pass them in that order. Both still reach super as (0, root, bindingComponent).
     */
    public ClickableItemBinding(View root, ImageView iconView, ImageView badgeView,
                                ConstraintLayout rootLayout, Object bindingComponent, Suit500View titleView,
                                Suit500View subtitleView, Suit500View durationView) {
        super(0, root, bindingComponent);
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
