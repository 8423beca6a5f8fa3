/*
 * Holds the views of a paged screen (a title and subtitle above a ViewPager2 with a
 * CircleIndicator, plus a bottom layout) for a concrete subclass to bind. The three public
 * listener fields are the state that the abstract setters below are declared to feed. This class
 * only keeps the view references handed to its constructor and never writes the listeners itself.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import binding.BindingInflater;

public abstract class AbstractPagerBinding extends BindingInflater {

    public final ConstraintLayout bottomLayout;
    public final Suit500View subtitleView;
    public final ViewPager2 viewPager;
    public final CircleIndicator pageIndicator;
    public final ConstraintLayout rootLayout;
    public final Suit800View titleView;
    public View.OnClickListener mClickListener;
    public View.OnClickListener mIListener;
    public View.OnClickListener mNextClickListener;

    public AbstractPagerBinding(Object bindingComponent, View root, ConstraintLayout bottomLayout,
                                Suit500View subtitleView, ViewPager2 viewPager, CircleIndicator pageIndicator,
                                ConstraintLayout rootLayout, Suit800View titleView) {
        // The first argument passed up is always 0, whatever views the subclass supplies; each
        // view is then stored exactly as given, with no null checks.
        super(0, root, bindingComponent);
        this.bottomLayout = bottomLayout;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
    }

    public abstract void setNextClickListener(View.OnClickListener nextClickListener);

    public abstract void setIndicatorListener(View.OnClickListener iListener);

    public abstract void setClickListener(View.OnClickListener clickListener);
}
