package kr.co.raltalin.videoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

/**
 * ViewPager that reports its page index to CircleIndicator. An adapter that is a PageCountProvider may
 * repeat its pages, so the index is folded back into its real range.
 */
public final class MainLoopPagerView extends ViewPager implements CircleIndicator.CurrentItemProvider {
    public MainLoopPagerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getRealCurrentItem() {
        int realCurrentItem = 0;
        PagerAdapter adapter = getAdapter();
        if (adapter != null) {
            if ((adapter instanceof CircleIndicator.PageCountProvider)) {
                CircleIndicator.PageCountProvider itemCounter = (CircleIndicator.PageCountProvider) adapter;
                if (itemCounter.getRealCount() > 0) {
                    realCurrentItem = this.getCurrentItem() % itemCounter.getRealCount();
                }
            } else {
                // Adapters that are not PageCountProviders have no repeated pages, so the index is used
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
