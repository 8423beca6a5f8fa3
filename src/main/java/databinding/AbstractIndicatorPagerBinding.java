/*
 * Base binding for a pager screen that pairs a ViewPager2 with a CircleIndicator, both kept as
 * final fields. Its inflate method inflates R.layout.fragment_tip into the given parent with the
 * default binding component.
 */
package databinding;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

import binding.BindingInflater;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import kr.co.raltalin.videoplayer.R;

public abstract class AbstractIndicatorPagerBinding extends BindingInflater {

    public static final int sDefaultFlags = 0;
    public final CircleIndicator indicator;
    public final ViewPager2 viewPager;

    /**
     * Takes the root, pager, binding component and indicator in that order, unlike the
     * component-first order used by several sibling bindings.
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

    public static AbstractIndicatorPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflateInternal(inflater, R.layout.fragment_tip, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
