/*
 * Abstract binding that holds a ViewPager2 and a CircleIndicator for the same layout.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import binding.BindingInflater;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

public abstract class BaseViewPagerBinding extends BindingInflater  {

    public final CircleIndicator indicator;
    public final ViewPager2 viewPager;

    /**
     * The parameter order is root, viewPager, bindingComponent, indicator, which differs from the
     * other bindings in this package that take the component first.
     */
    public BaseViewPagerBinding(View root, ViewPager2 viewPager, Object bindingComponent
        , CircleIndicator indicator
        ) {
        super(0, root, bindingComponent);
        this.indicator = indicator;
        this.viewPager = viewPager;
    }
    public static final int layoutIndex = 0;

}
