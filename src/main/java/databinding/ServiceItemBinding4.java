/*
 * Abstract service-item binding holding four ImageViews, two ConstraintLayouts and four
 * Suit500Views plus one click listener field that subclasses fill through setClickListener;
 * ServiceBindingImpl is such a subclass and attaches the listener to seven of these views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import binding.BindingInflater;

public abstract class ServiceItemBinding4 extends BindingInflater {

    public static final int VIEW_ID_COUNT;

    public final ImageView serviceIconView;
    public final ImageView serviceArrowView;
    public final ImageView serviceBadgeView;
    public final ImageView serviceDescView;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout alarmLayout;
    public final Suit500View serviceTitleView;
    public final Suit500View serviceTextView;
    public final Suit500View serviceLabelView;
    public final Suit500View serviceSubView;

    /**
     * Nothing in this class reads it; ServiceBindingImpl writes it in setClickListener and reads
     * it in executeBindings.
     */
    public View.OnClickListener mClickListener;

    /**
     * Unlike the other bindings here, the root comes first and the component bc is the eighth
     * parameter, so callers must keep this order; it is still passed last to super.
     */
    public ServiceItemBinding4(View root, ImageView serviceIconView, ImageView serviceArrowView, ImageView serviceBadgeView, ImageView serviceDescView, ConstraintLayout rootLayout, ConstraintLayout alarmLayout, Object bc, Suit500View serviceTitleView, Suit500View serviceTextView, Suit500View serviceLabelView, Suit500View serviceSubView) {
        super(0, root, bc);

        this.rootLayout = rootLayout;
        this.alarmLayout = alarmLayout;
        this.serviceTitleView = serviceTitleView;
        this.serviceIconView = serviceIconView;
        this.serviceArrowView = serviceArrowView;
        this.serviceBadgeView = serviceBadgeView;
        this.serviceTextView = serviceTextView;
        this.serviceLabelView = serviceLabelView;
        this.serviceDescView = serviceDescView;
        this.serviceSubView = serviceSubView;
    }

    static {
        VIEW_ID_COUNT = 0;
    }

    public abstract void setClickListener(View.OnClickListener listener);
}
