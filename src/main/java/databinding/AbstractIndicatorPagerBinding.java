package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import binding.BindingInflater;

public abstract class AbstractIndicatorPagerBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public final CircleIndicator indicator;
    public final ViewPager2 viewPager;

    /**
     * The root comes first and the binding component third, as in AbstractClipListBinding, not as
     * in most bases.
     */
    public AbstractIndicatorPagerBinding(View _root
          , ViewPager2 viewPager
          , Object _bindingComponent
          , CircleIndicator indicator
    ) {
        super(sDefaultFlags, _root, _bindingComponent);
        this.viewPager = viewPager;
        this.indicator = indicator;
    }
}
