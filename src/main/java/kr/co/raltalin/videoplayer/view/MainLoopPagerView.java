package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that reports its page index to CircleIndicator. An adapter that is an ItemCounter may
 * repeat its pages, so the index is folded back into its real range.
 */
public final class MainLoopPagerView extends ViewPager implements CircleIndicator.RealPositionSource {
    public MainLoopPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCurrentItemReal() {
        int realCurrentItem = 0;
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            if ((adapter instanceof CircleIndicator.ItemCounter)) {
                CircleIndicator.ItemCounter itemCounter = (CircleIndicator.ItemCounter) adapter;
                if (itemCounter.getItemCount2() > 0) {
                    realCurrentItem = this.getCurrentItem() % itemCounter.getItemCount2();
                }
            } else {
                // Adapters that are not ItemCounters have no repeated pages, so the index is used
                // as it is.
                realCurrentItem = this.getCurrentItem();
            }
        }
        return realCurrentItem;
    }

    @Override
    public final void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
