/*
 * Holds the views of a pager screen: a CircleIndicator, a Lottie animation, an image and two side
 * layouts. It also keeps a public click-listener field, and leaves the abstract
 * setLeftClickListener to subclasses.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import binding.BindingInflater;

public abstract class IndicatorPagerBinding2 extends BindingInflater {

    public final RelativeLayout leftLayout;

    public final RelativeLayout rightLayout;

    public final ImageView imageView;

    public final LottieAnimationView lottieView;

    public final CircleIndicator indicator;

    /**
     * A classic androidx ViewPager, not ViewPager2.
     */
    public final ViewPager pager;

    public View.OnClickListener clickListener;

    /**
     * Parameter order differs from field order, and leftLayout and rightLayout are adjacent
     * RelativeLayout parameters, so swapping them compiles and exchanges the two sides.
     */
    public IndicatorPagerBinding2(
        Object component, View root, CircleIndicator indicator, LottieAnimationView lottieView,
        ImageView imageView, RelativeLayout leftLayout, RelativeLayout rightLayout, ViewPager pager
    ) {
        super(0, root, component);
        this.indicator = indicator;
        this.lottieView = lottieView;
        this.imageView = imageView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.pager = pager;
    }

    /**
     * The parameter is a View.OnClickListener. Subclasses decide how it is bound.
     */
    public abstract void setLeftClickListener(android.view.View.OnClickListener listener);
}
