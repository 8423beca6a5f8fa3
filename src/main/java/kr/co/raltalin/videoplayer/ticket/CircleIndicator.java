/*
 * Builds a horizontal row of dot views, one per page of a bound ViewPager or ViewPager2, and marks
 * the current page by swapping dot backgrounds and running animators on the old and new dot.
 * setViewPager, setViewPager2 or attachViewPager2 store the pager, build the dots, subscribe a
 * page listener and an adapter observer, then replay onPageSelected for the current item so a dot
 * is lit at once. Page events from both pager types go through pageChangeListener.onPageSelected,
 * which tracks the lit dot in mCurrentPosition. Adapter notifications rebuild the dots only when
 * the page count differs from the number of child views.
 */
package kr.co.raltalin.videoplayer.ticket;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kr.co.raltalin.videoplayer.R;
import styles.StyleAttrs;

import logging.Logger2;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Dot indicator for the pages of a ViewPager or ViewPager2.
 */
public class CircleIndicator extends LinearLayout {

    /**
     * A value of -1 marks the size as unset; the constructor replaces any negative value with a
     * 5dp default.
     */
    public int mIndicatorWidth = -1; //indicator width
    public int mIndicatorHeight = -1; //indicator height
    public int mIndicatorMargin = -1; //indicator horizontal margin

    /**
     * Animator used to select a dot; when mSelectedAnimatorId stays 0 it is also played backwards
     * to deselect one.
     */
    public int mAnimatorId = R.animator.alpha_only; //animator of indicator expand
    /**
     * Zero means no separate deselect animator was given, which switches the constructor to the
     * reversed mAnimatorId.
     */
    public int mSelectedAnimatorId;

    public int mIndicatorBackgroundResId = R.drawable.white_radius; //indicator being selected
    public int mIndicatorUnselectedBackgroundResId = R.drawable.white_radius; //indicator not being selected

    /**
     * When mViewPager2 is non-null it takes precedence over this field in getViewPagerCurrentItem,
     * getAdapterCount and onPageSelected.
     */
    public ViewPager mViewpager;
    public ViewPager2 mViewPager2;
    /**
     * Keeps the flag the ViewPager2 binding passed to createIndicators, so rebuilds from
     * adapterDataObserver keep the last dot visible or hidden the same way.
     */
    private boolean mIsBottom = true;

    //<----------------Indicator Animation
    public final Animator animatorOut, selectedAnimatorInstant, animatorIn, unselectedAnimatorInstant;
    /**
     * Index of the lit dot, or -1 when none is lit; onPageSelected uses it to find the dot to
     * deselect.
     */
    public int mCurrentPosition = -1;

    //<----------------Interface for a ViewPager that reports its own current item
    public interface CurrentItemProvider {
        /**
         * Lets a ViewPager subclass report the page index that getViewPagerCurrentItem uses in
         * place of getCurrentItem.
         */
        int getRealCurrentItem();
    }

    //<----------------Interface for infinite scroll
    public interface PageCountProvider {
        /**
         * Lets a repeating adapter report its number of distinct pages; the dot count and the
         * selected position are then taken modulo this value.
         */
        int getRealCount();
    }

    /**
     * Reads sizes, animator ids and backgrounds from XML, fills in defaults, and inflates four
     * animators once: an animated and a zero-duration version for selecting a dot, and the same
     * pair for deselecting one.
     */
    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        if(attrs != null) {
            // Attribute indices into StyleAttrs.circleIndicator: 6 width, 4 height, 5 margin,
            // 0 animator, 1 selected animator, 2 selected background, 3 unselected background.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleAttrs.circleIndicator);
            mIndicatorWidth = typedArray.getDimensionPixelSize(6, -1); //지시자 폭
            mIndicatorHeight = typedArray.getDimensionPixelSize(4, -1); //지시자 높이
            mIndicatorMargin = typedArray.getDimensionPixelSize(5, -1); //지시자 수평 여백
            mAnimatorId = typedArray.getResourceId(0, R.animator.alpha_only); //지시자 확대 애니메이션

            mSelectedAnimatorId = typedArray.getResourceId(1, 0);
            mIndicatorBackgroundResId = typedArray.getResourceId(2, R.drawable.white_radius);
            // With no unselected background attribute, unselected dots reuse the selected
            // background.
            mIndicatorUnselectedBackgroundResId = typedArray.getResourceId(3,
                    mIndicatorBackgroundResId);

            // The TypedArray must be recycled after its last read and not used again.
            typedArray.recycle();
        }

        // Each default is 5dp rounded to pixels, e.g. density 2.0 gives (int)(2.0 * 5 + 0.5) = 10
        // px.
        mIndicatorWidth = (mIndicatorWidth < 0) ? (int) (getResources().getDisplayMetrics().density * 5.0f + 0.5f) : mIndicatorWidth;
        mIndicatorHeight = (mIndicatorHeight < 0) ? (int) (getResources().getDisplayMetrics().density * 5.0f + 0.5f) : mIndicatorHeight;
        mIndicatorMargin = (mIndicatorMargin < 0) ? (int) (5.0f * getResources().getDisplayMetrics().density + 0.5f) : mIndicatorMargin;

        // A zero id names no resource, so it falls back to alpha_only before any animator is
        // inflated.
        mAnimatorId = (mAnimatorId != 0) ? mAnimatorId : R.animator.alpha_only;

        animatorIn = AnimatorInflater.loadAnimator(context, mAnimatorId);
        // Zero duration makes createIndicators show the selected dot in its final animated state
        // at once.
        selectedAnimatorInstant = AnimatorInflater.loadAnimator(context, mAnimatorId);
        selectedAnimatorInstant.setDuration(0);

        // The ReverseInterpolator maps elapsed fraction t to 1 - t, so the selecting animator runs
        // from its end values back to its start.
        if(mSelectedAnimatorId == 0) {
            animatorOut = AnimatorInflater.loadAnimator(context, mAnimatorId);
            animatorOut.setInterpolator(new ReverseInterpolator());
        } else {
            animatorOut = AnimatorInflater.loadAnimator(context, mSelectedAnimatorId);
        }

        if(mSelectedAnimatorId == 0) {
            unselectedAnimatorInstant = AnimatorInflater.loadAnimator(context, mAnimatorId);
            unselectedAnimatorInstant.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimatorInstant = AnimatorInflater.loadAnimator(context, mSelectedAnimatorId);
        }

        // The zero-duration deselect animator puts every unlit dot straight into its deselected
        // state during createIndicators.
        unselectedAnimatorInstant.setDuration(0);

        mIndicatorBackgroundResId = (mIndicatorBackgroundResId != 0) ? mIndicatorBackgroundResId : R.drawable.white_radius;
        // A zero unselected id falls back to the selected background, which was resolved on the
        // line above.
        mIndicatorUnselectedBackgroundResId = (mIndicatorUnselectedBackgroundResId != 0) ? mIndicatorUnselectedBackgroundResId : mIndicatorBackgroundResId;

    }

    /**
     * Only stores the id; existing dots keep their backgrounds until createIndicators rebuilds
     * them or onPageSelected touches them.
     */
    public void setIndicatorUnselectedBackgroundResId(int indicatorBackgroundResId) {
        this.mIndicatorUnselectedBackgroundResId = indicatorBackgroundResId;
    }

    public void setmIndicatorBackgroundResId(int indicatorUnselectedBackgroundResId) {
        this.mIndicatorBackgroundResId = indicatorUnselectedBackgroundResId;
    }

    /**
     * One animator instance is shared by every dot, so a running one is stopped before it is
     * retargeted to the new dot. A false isBottom hides the dot with GONE.
     */
    public final void addIndicator(int backgroundDrawableId, Animator animator, boolean isBottom) {
        if(animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        addView(indicator, mIndicatorWidth, mIndicatorHeight);

        if(!isBottom) {
            indicator.setVisibility(View.GONE);
        }

        // addView(child, width, height) gives the child LinearLayout.LayoutParams, so the cast
        // holds and the margins take effect.
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.leftMargin = mIndicatorMargin;
        params.rightMargin = mIndicatorMargin;
        indicator.setLayoutParams(params);

        animator.setTarget(indicator);
        animator.start();
    }

    /**
     * Each call clears every dot and rebuilds them. The current item is taken modulo count, e.g.
     * item 7 with 3 pages lights dot 1. With isBottom false only the last dot is hidden, because i
     * < count-1 is false only for i = count-1.
     */
    public final void createIndicators(boolean isBottom) {
        removeAllViews();
        int count = getAdapterCount();
        // With no pages the row is left empty.
        if(count <= 0) {
            return;
        }
        int currentItem = getViewPagerCurrentItem() % count;

        for(int i = 0; i < count; ++i) {
            if(currentItem == i) {
                addIndicator(mIndicatorBackgroundResId, selectedAnimatorInstant, (isBottom || i < count-1));
            } else {
                addIndicator(mIndicatorUnselectedBackgroundResId, unselectedAnimatorInstant, (isBottom || i < count-1));
            }
        }
    }

    /**
     * Does nothing beyond storing the pager until that pager has an adapter.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewpager = viewPager;
        if(mViewpager != null && mViewpager.getAdapter() != null) {
            createIndicators(true);
            // Removing before adding keeps repeated calls from registering the listener twice.
            mViewpager.removeOnPageChangeListener(pageChangeListener);
            mViewpager.addOnPageChangeListener(pageChangeListener);
            try {
                // The platform Observable throws IllegalStateException when the observer is
                // already registered; here that is logged and binding continues.
                mViewpager.getAdapter().registerDataSetObserver(dataSetObserver);
            } catch (IllegalStateException e) {
                Logger2.printStackTrace(e);
            }
            // Replays selection for the current item so the correct dot is lit immediately.
            pageChangeListener.onPageSelected(getViewPagerCurrentItem());
        }
    }

    /**
     * Returns the ViewPager2 item when one is bound; otherwise it returns the ViewPager item,
     * taken from CurrentItemProvider when implemented, or 0 with no pager.
     */
    private int getViewPagerCurrentItem() {
        if(mViewPager2 != null) {
            if(mViewPager2 == null) {
                return 0;
            }
            return mViewPager2.getCurrentItem();
        } else {
            if(mViewpager == null) {
                return 0;
            }
            if(mViewpager instanceof CurrentItemProvider) {
                return ((CurrentItemProvider)mViewpager).getRealCurrentItem();
            } else {
                return mViewpager.getCurrentItem();
            }
        }
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Positions from repeating adapters are reduced modulo the real count, e.g. position
            // 10 with 4 real pages selects dot 2; a real count of 0 maps to 0.
            int pos = position;
            if(mViewPager2 != null) {
                RecyclerView.Adapter adapter = mViewPager2.getAdapter();
                if(adapter instanceof PageCountProvider) {
                    int childCount = ((PageCountProvider)adapter).getRealCount();
                    pos = (childCount > 0) ? (position % childCount) : 0;
                }
            } else {
                PagerAdapter adapter = mViewpager == null ? null : mViewpager.getAdapter();
                if(adapter instanceof PageCountProvider) {
                    int childCount = ((PageCountProvider)adapter).getRealCount();
                    pos = (childCount > 0) ? (position % childCount) : 0;
                }
            }

            // Nothing is lit until one of the pagers has an adapter.
            if((mViewPager2 == null || mViewPager2.getAdapter() == null) && (mViewpager == null || mViewpager.getAdapter() == null)) {
                return;
            }

            if(getAdapterCount() <= 0) {
                return;
            }

            // The same animator instances serve every selection, so running ones are ended before
            // they are retargeted.
            if(animatorOut.isRunning()) {
                animatorOut.end();
                animatorOut.cancel();
            }

            if(animatorIn.isRunning()) {
                animatorIn.end();
                animatorIn.cancel();
            }

            View currentIndicator;
            // -1 means no dot is lit yet, so there is none to deselect.
            if(mCurrentPosition >= 0) {
                currentIndicator = getChildAt(mCurrentPosition);
                if(currentIndicator != null) {
                    currentIndicator.setBackgroundResource(mIndicatorUnselectedBackgroundResId);
                }
                animatorOut.setTarget(currentIndicator);
                animatorOut.start();
            }

            // An index beyond the current children gives null here, and no background is changed.
            currentIndicator = getChildAt(pos);
            if(currentIndicator != null) {
                currentIndicator.setBackgroundResource(mIndicatorBackgroundResId);
            }
            animatorIn.setTarget(currentIndicator);
            animatorIn.start();
            mCurrentPosition = pos;
        }

        // Scroll progress and state are ignored; dots change only on selection.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // empty
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // empty
        }
        
    };

    /**
     * Uses the ViewPager2 adapter when that pager is bound, else the PagerAdapter; getRealCount
     * wins over the raw count, and a missing adapter gives 0.
     */
    private int getAdapterCount() {
        if(mViewPager2 != null) {
            RecyclerView.Adapter adapter = mViewPager2 == null ? null : mViewPager2.getAdapter();
            if(adapter == null) {
                return 0;
            }
            if(adapter  instanceof PageCountProvider) {
                return ((PageCountProvider)adapter).getRealCount();
            }
            return adapter.getItemCount();
        } else {
            PagerAdapter adapter = mViewpager == null? null : mViewpager.getAdapter();
            if(adapter == null) {
                return 0;
            }
            if(adapter instanceof PageCountProvider) {
                return ((PageCountProvider)adapter).getRealCount();
            }
            return adapter.getCount();
        }
    }

    /**
     * Rebuilds the indicators when the ViewPager adapter's page count changes.
     */

    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            int count = getAdapterCount();
            // Content changes that keep the page count leave the dots and the highlight untouched.
            if(count == getChildCount()) {
                return;
            }
            // A still-valid highlight is remapped to the current item modulo the new count; an
            // empty adapter or a lost position gives -1.
            if(mCurrentPosition < count) {
                mCurrentPosition = count > 0 ? getViewPagerCurrentItem() % count : -1;
            } else {
                mCurrentPosition = -1;
            }
            // This path always rebuilds with every dot visible.
            createIndicators(true);
        }
    };

    /**
     * viewpager2
     */
    public void setViewPager2(ViewPager2 viewPager2) {
        // Binding with every dot visible. It returns after storing the pager when there is no
        // adapter or it has no items, so no callbacks are registered in that case.
        mViewPager2 = viewPager2;
        mIsBottom = true;
        if(mViewPager2 == null) {
            return;
        }
        if(mViewPager2.getAdapter() == null || mViewPager2.getAdapter().getItemCount() <= 0) {
            return;
        }
        createIndicators(true);
        mViewPager2.unregisterOnPageChangeCallback(pageCallback);
        mViewPager2.registerOnPageChangeCallback(pageCallback);
        try {
            // The second registration of the same observer throws IllegalStateException, which is
            // logged.
            mViewPager2.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        } catch (IllegalStateException e) {
            Logger2.printStackTrace(e);
        }
        pageCallback.onPageSelected(getViewPagerCurrentItem());
    }

    public final void attachViewPager2(ViewPager2 viewPager2) {
        // Same binding as setViewPager2, but with the last dot hidden; mIsBottom keeps that choice
        // for later rebuilds.
        mViewPager2 = viewPager2;
        mIsBottom = false;
        if(mViewPager2 == null) {
            return;
        }
        if(mViewPager2.getAdapter() == null || mViewPager2.getAdapter().getItemCount() <= 0) {
            return;
        }
        createIndicators(false);
        mViewPager2.unregisterOnPageChangeCallback(pageCallback);
        mViewPager2.registerOnPageChangeCallback(pageCallback);
        try {
            mViewPager2.getAdapter().registerAdapterDataObserver(adapterDataObserver);
        } catch (IllegalStateException e) {
            Logger2.printStackTrace(e);
        }
        pageCallback.onPageSelected(getViewPagerCurrentItem());
    }

    /**
     * Forwards every ViewPager2 event to pageChangeListener so a single code path handles both
     * pager types.
     */
    public final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            pageChangeListener.onPageSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            pageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    };

    /**
     * Same rebuild rule as dataSetObserver, but keeps mIsBottom. Inserts and removals go through
     * onChanged; range changes and moves keep the base no-op behaviour and do not alter the page
     * count.
     */
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            int count = getAdapterCount();
            if(count == getChildCount()) {
                return;
            }
            if(mCurrentPosition < count) {
                mCurrentPosition = count > 0 ? getViewPagerCurrentItem() % count : -1;
            } else {
                mCurrentPosition = -1;
            }
            createIndicators(mIsBottom);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    /**
     * Set the OnPageChange listener which is used outside instead of ViewPager
     */
    @Deprecated
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Requires setViewPager to have bound a pager first.
        if(mViewpager == null) {
            throw new NullPointerException("can not find Viewpager , setViewPager first");
        }
        // Removing first keeps the same listener from being added twice.
        mViewpager.removeOnPageChangeListener(onPageChangeListener);

        mViewpager.addOnPageChangeListener(onPageChangeListener);
    }

    public final class ReverseInterpolator implements Interpolator {
        /**
         * Maps a value representing the elapsed fraction of an animation to a value that represents
         * the interpolated fraction. This interpolated value is then multiplied by the change in
         * value of an animation to derive the animated value at the current elapsed animation time.
         */
        @Override
        public float getInterpolation(float elapsedRatio) {
            // E.g. elapsed 0.25 gives 0.75, so an animator runs backwards from its end values.
            return Math.abs(1.0f - elapsedRatio);
        }
    }

}
