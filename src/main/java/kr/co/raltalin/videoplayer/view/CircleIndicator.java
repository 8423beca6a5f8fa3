/*
 * Draws one small dot view per page of an attached ViewPager or ViewPager2 and highlights the dot
 * of the current page. setViewPager or setViewPager2 builds the dots with rebuildIndicators,
 * registers a page listener and an adapter observer, then marks the current page. Every selection
 * runs through pageChangeListener.onPageSelected, which swaps backgrounds and plays the animators,
 * while adapter changes rebuild the dots only when the count differs. When both pagers are set,
 * viewPager2 is used for counts and positions, and ItemCounter adapters report a real count so
 * looping pagers wrap back onto the dots.
 */
package kr.co.raltalin.videoplayer.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.annotation.SuppressLint;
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

import kr.co.raltalin.videoplayer.R;

import logging.Logger;

import pager.PageAdapter;

import styles.StyleAttrs;

public class CircleIndicator extends LinearLayout {
   public final ViewPager.OnPageChangeListener pageChangeListener;
   public final ViewPager2.OnPageChangeCallback viewPager2PageListener;
   public final DataSetObserver dataObserver;
   public final RecyclerView.AdapterDataObserver adapterObserver;
   public int defaultAnimatorResId;
   public int animatorResId;
   public int indicatorBackgroundResId;
   public int indicatorUnselectedBackgroundResId;
   /**
    * Width, height and margin in pixels; -1 means unset until the constructor replaces it with
    * getDefaultIndicatorSize.
    */
   public int indicatorWidth;
   public int indicatorHeight;
   public int indicatorMargin;
   public ViewPager viewPager;
   public ViewPager2 viewPager2;
   /**
    * Index of the highlighted dot, or -1 when none is highlighted yet; onPageSelected uses it to
    * find the dot to dim.
    */
   public int currentPosition;
   /**
    * The selected and unselected animators play on page changes; the Instant copies have zero
    * duration and are used while rebuilding so dots show their state at once.
    */
   public Animator selectedAnimator;
   public Animator selectedInstantAnimator;
   public Animator unselectedAnimator;
   public Animator unselectedInstantAnimator;

   public CircleIndicator(Context context, AttributeSet attrs) {
      super(context, attrs);
      indicatorWidth = -1;
      indicatorHeight = -1;
      indicatorMargin = -1;
      defaultAnimatorResId = R.animator.alpha_only;
      animatorResId = 0;
      indicatorBackgroundResId = R.drawable.white_radius;
      indicatorUnselectedBackgroundResId = R.drawable.white_radius;
      currentPosition = -1;
      pageChangeListener = new ViewPager.OnPageChangeListener() {
         @Override
         public final void onPageScrollStateChanged(int i) {}

         @Override
         public final void x0(float i, int i1, int i2) {}

         @Override
         public final void onPageSelected(int pos) {
            int position = pos;
            ViewPager2 vp2 = viewPager2;
            int itemCount = 0;
            if (vp2 != null) {
               RecyclerView.Adapter adapter = vp2.getAdapter();
               if (adapter instanceof CircleIndicator.ItemCounter) {
                  itemCount = ((ItemCounter) adapter).getRealItemCount();
                  // Looping adapters report more pages than dots, so the position wraps: with 3
                  // real items, page 7 maps to dot 1; a zero count pins it to dot 0.
                  if (itemCount > 0) position %= itemCount;
                  else position = 0;
               }
            } else if (viewPager != null) {
               PageAdapter adapter = viewPager.getAdapter();
               if (adapter instanceof CircleIndicator.ItemCounter) {
                  itemCount = ((ItemCounter)adapter).getRealItemCount();
                  if (itemCount > 0) position %= itemCount;
                  else position = 0;
               }
            }
            ViewPager2 vp2_2 = viewPager2;
            // With no adapter on either pager there are no dots to update.
            if ((vp2_2 == null || vp2_2.getAdapter() == null) &&
               (viewPager == null || viewPager.getAdapter() == null)) {
               return;
            }

            if (adapterCount(CircleIndicator.this) > 0) {
               // Each animator is shared by all dots, so a running one is finished before it is
               // retargeted at another dot.
               if (unselectedAnimator.isRunning()) {
                  unselectedAnimator.end();
                  unselectedAnimator.cancel();
               }
               if (selectedAnimator.isRunning()) {
                  selectedAnimator.end();
                  selectedAnimator.cancel();
               }
               // -1 means no dot was highlighted yet, so there is no previous dot to dim.
               if (currentPosition >= 0) {
                  View currentIndicator = getChildAt(currentPosition);
                  if (currentIndicator != null) {
                     currentIndicator.setBackgroundResource(indicatorUnselectedBackgroundResId);
                  }
                  unselectedAnimator.setTarget(currentIndicator);
                  unselectedAnimator.start();
               }
               View selectedIndicator = getChildAt(position);
               if (selectedIndicator != null) {
                  selectedIndicator.setBackgroundResource(indicatorBackgroundResId);
               }
               selectedAnimator.setTarget(selectedIndicator);
               selectedAnimator.start();
               // Stored so the next selection knows which dot to dim.
               currentPosition = position;
            }
         }
      };
      // Forwards ViewPager2 selections into the same handler the ViewPager path uses, so both
      // pagers share one selection logic.
      viewPager2PageListener = new ViewPager2.OnPageChangeCallback() {
         @Override
         public final void onPageScrollStateChanged(int i) {
            pageChangeListener.getClass();
         }

         @Override
         public final void b(float positionOffset, int i, int i1) {
            pageChangeListener.getClass();
         }

         @Override
         public final void onPageSelected(int i) {
            pageChangeListener.onPageSelected(i);
         }
      };
      dataObserver = new DataSetObserver() {
         @Override
         public final void onChanged() {
            super.onChanged();
            int count = adapterCount(CircleIndicator.this);
            // An unchanged dot count means nothing to rebuild; only count changes reach
            // rebuildIndicators.
            if (count == CircleIndicator.this.getChildCount()) return;

            // The old position is kept only while it fits the new count: at position 4 with the
            // count shrinking to 3, currentPosition becomes -1; otherwise it is refreshed from the
            // pager.
            currentPosition = currentPosition < count ? currentItemOf(CircleIndicator.this) : -1;
            rebuildIndicators();
         }
      };
      adapterObserver = new RecyclerView.AdapterDataObserver() {
         @Override
         public final void onChanged() {
            // Same handling as the ViewPager observer, for the RecyclerView adapter behind
            // ViewPager2.
            int count = adapterCount(CircleIndicator.this);
            int view = getChildCount();
            if (count == view) return;

            currentPosition = currentPosition < count ? currentItemOf(CircleIndicator.this) : -1;
            rebuildIndicators();
         }
      };
      setOrientation(HORIZONTAL);
      setGravity(Gravity.CENTER);
      if (attrs != null) {
         // Styled attribute indices 6, 4 and 5 give width, height and margin, 0 and 1 the animator
         // resources, 2 and 3 the selected and unselected backgrounds; the unselected one falls
         // back to the selected background.
         TypedArray typedArray = context.obtainStyledAttributes((AttributeSet)attrs, StyleAttrs.circleIndicator);
         indicatorWidth = typedArray.getDimensionPixelSize(6, -1);
         indicatorHeight = typedArray.getDimensionPixelSize(4, -1);
         indicatorMargin = typedArray.getDimensionPixelSize(5, -1);
         defaultAnimatorResId = typedArray.getResourceId(0, R.animator.alpha_only);
         animatorResId = typedArray.getResourceId(1, 0);
         indicatorBackgroundResId = typedArray.getResourceId(2, R.drawable.white_radius);
         indicatorUnselectedBackgroundResId = typedArray.getResourceId(3, this.indicatorBackgroundResId);
         typedArray.recycle();
      }
      // Unset sizes become the default dot size, for example 10 px at density 2.
      indicatorWidth = this.indicatorWidth < 0 ? getDefaultIndicatorSize() : this.indicatorWidth;
      indicatorHeight = this.indicatorHeight < 0 ? getDefaultIndicatorSize() : this.indicatorHeight;
      indicatorMargin = this.indicatorMargin < 0 ? getDefaultIndicatorSize() : this.indicatorMargin;
      defaultAnimatorResId = defaultAnimatorResId != 0 ? defaultAnimatorResId : R.animator.alpha_only;
      // Each animator is inflated separately because an Animator instance drives one target at a
      // time.
      selectedAnimator = AnimatorInflater.loadAnimator(context, defaultAnimatorResId);
      selectedInstantAnimator = AnimatorInflater.loadAnimator(context, defaultAnimatorResId);
      selectedInstantAnimator.setDuration(0L);
      // Without a dedicated unselected animator, the default one is reused with
      // ReverseInterpolator so dimming plays the selection animation backwards.
      this.unselectedAnimator = this.animatorResId != 0 ? AnimatorInflater.loadAnimator(context, this.animatorResId)
         : AnimatorInflater.loadAnimator(context, defaultAnimatorResId);
      if (this.animatorResId == 0) {
         this.unselectedAnimator.setInterpolator(this.new ReverseInterpolator());
      }
      this.unselectedInstantAnimator = this.animatorResId != 0 ? AnimatorInflater.loadAnimator(context, this.animatorResId)
         : AnimatorInflater.loadAnimator(context, this.defaultAnimatorResId);
      if (this.animatorResId == 0) {
         this.unselectedInstantAnimator.setInterpolator(this.new ReverseInterpolator());
      }
      this.unselectedInstantAnimator.setDuration(0L);
      // A zero resource id falls back to the white_radius drawable, and a zero unselected id falls
      // back to the selected background.
      this.indicatorBackgroundResId = this.indicatorBackgroundResId != 0 ? this.indicatorBackgroundResId : R.drawable.white_radius;
      this.indicatorUnselectedBackgroundResId = this.indicatorUnselectedBackgroundResId != 0 ? this.indicatorUnselectedBackgroundResId : this.indicatorBackgroundResId;
   }

   /**
    * Number of dots to draw: ViewPager2 takes precedence over ViewPager, an ItemCounter adapter's
    * real count replaces the raw count, and the result is 0 when no adapter is set.
    */
   private int getAdapterCount() {
      if (this.viewPager2 != null) {
         if (this.viewPager2 == null) return 0;
         RecyclerView.Adapter adapter = this.viewPager2.getAdapter();
         if (adapter == null) return 0;
         if (adapter instanceof ItemCounter) {
            return ((ItemCounter)adapter).getRealItemCount();
         }
         return adapter.getItemCount();
      }
      if (this.viewPager != null) {
         PageAdapter adapter = this.viewPager.getAdapter();
         if (adapter == null) {
            return 0;
         }
         if (adapter instanceof ItemCounter) {
            return ((ItemCounter)adapter).getRealItemCount();
         }
         return adapter.getCount();
      }
      return 0;
   }

   @SuppressLint(value = "NewApi")
   public final void addIndicator(int backgroundDrawableId, Animator animator) {
      View indicator;
      if (animator.isRunning()) {
         animator.end();
         animator.cancel();
      }
      indicator = new View(this.getContext());
      indicator.setBackgroundResource(backgroundDrawableId);
      this.addView(indicator, this.indicatorWidth, this.indicatorHeight);
      LinearLayout.LayoutParams lp = (LayoutParams)indicator.getLayoutParams();
      lp.leftMargin = this.indicatorMargin;
      lp.rightMargin = this.indicatorMargin;
      indicator.setLayoutParams(lp);
      animator.setTarget(indicator);
      animator.start();
   }

   public final int getDefaultIndicatorSize() {
      float density = this.getResources().getDisplayMetrics().density;
      // 5 dp rounded to the nearest pixel: at density 1.5, 7.5 + 0.5 truncates to 8 px.
      return (int)(5.0f * density + 0.5f);
   }

   /**
    * ViewPager2's position is used as is; a ViewPager implementing RealPositionSource supplies its
    * real position instead of getCurrentItem.
    */
   private int getViewPagerCurrentItem() {
      if (this.viewPager2 != null) {
         if (this.viewPager2 == null) return 0;
         return this.viewPager2.getCurrentItem();
      }
      if (this.viewPager != null) {
         if (this.viewPager instanceof RealPositionSource) {
            return ((RealPositionSource)this.viewPager).getCurrentItemReal();
         }
         return this.viewPager.getCurrentItem();
      }
      return 0;
   }

   /**
    * Recreates every dot from scratch; an empty adapter leaves the layout empty.
    */
   public final void rebuildIndicators() {
      removeAllViews();
      int adapterCount = getAdapterCount();

      if (adapterCount <= 0) return;
      // Wraps the pager position onto the dots: 4 dots with current item 9 highlight dot 1.
      int currentItem = getViewPagerCurrentItem() % adapterCount;
      for (int i = 0; i < adapterCount; i++) {
         int resId;
         Animator animator;
         if (currentItem == i) {
            resId = indicatorBackgroundResId;
            animator = selectedInstantAnimator;
         } else {
            resId = indicatorUnselectedBackgroundResId;
            animator = unselectedInstantAnimator;
         }

         addIndicator(resId, animator);
      }
   }

   /**
    * Attaches a ViewPager; without an adapter only the reference is stored and no listener or
    * observer is registered.
    */
   public void setViewPager(ViewPager viewPager) {
      this.viewPager = viewPager;
      if (this.viewPager == null || this.viewPager.getAdapter() == null) return;
      this.rebuildIndicators();
      // Removing first keeps the listener from being added twice when setViewPager is called
      // again.
      this.viewPager.removeOnPageChangeListener(this.pageChangeListener);
      this.viewPager.addOnPageChangeListener(this.pageChangeListener);
      try {
         // Observable.registerObserver throws IllegalStateException for an observer that is
         // already registered, as on a repeat call; it is logged and the existing registration
         // stays.
         this.viewPager.getAdapter().observable.registerObserver(this.dataObserver);
      } catch (IllegalStateException ignored) {
         Logger.error(ignored);
      }
      // Highlights the current page right away, since no selection event has fired yet.
      this.pageChangeListener.onPageSelected(this.getViewPagerCurrentItem());
   }

   public void setViewPager2(ViewPager2 viewPager2) {
      this.viewPager2 = viewPager2;
      // Unlike setViewPager, this also requires at least one item before anything is registered.
      if (this.viewPager2 == null || this.viewPager2.getAdapter() == null || this.viewPager2.getAdapter().getItemCount() <= 0) return;
      this.rebuildIndicators();
      ViewPager2 vp2_2 = this.viewPager2;
      ViewPager2.OnPageChangeCallback pageChangeListener = this.viewPager2PageListener;
      vp2_2.M.a.remove(pageChangeListener);
      this.viewPager2.M.a.add(pageChangeListener);
      try {
         // As with the ViewPager adapter, a repeat registration throws IllegalStateException and
         // is only logged.
         this.viewPager2.getAdapter().registerAdapterDataObserver(this.adapterObserver);
      } catch (IllegalStateException ignored) {
         Logger.error(ignored);
      }
      // Marks the current page immediately through the same selection path.
      this.viewPager2PageListener.onPageSelected(this.getViewPagerCurrentItem());
   }

   @Deprecated
   public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
      if (this.viewPager == null) {
         throw new NullPointerException("can not find Viewpager , setViewPager first");
      }
      this.viewPager.removeOnPageChangeListener(onPageChangeListener);
      this.viewPager.addOnPageChangeListener(onPageChangeListener);
   }

   /**
    * Background changes apply only to dots styled afterwards, on the next selection or rebuild.
    */
   public void setIndicatorUnselectedBackgroundResId(int indicatorUnselectedBackgroundResId) {
      this.indicatorUnselectedBackgroundResId = indicatorUnselectedBackgroundResId;
   }

   public void setmIndicatorBackgroundResId(int indicatorBackgroundResId) {
      this.indicatorBackgroundResId = indicatorBackgroundResId;
   }

   /**
    * Static accessors let the anonymous listeners reach the private counting and position methods.
    */
   public static int adapterCount(CircleIndicator circleIndicator) {
      return circleIndicator.getAdapterCount();
   }

   public static int currentItemOf(CircleIndicator circleIndicator) {
      return circleIndicator.getViewPagerCurrentItem();
   }

   public final class ReverseInterpolator
      implements Interpolator {
      @Override
      public final float getInterpolation(float input) {
         // Mirrors the input around the end of the animation: 0 gives 1, 0.25 gives 0.75, 1 gives
         // 0.
         return Math.abs(1.0f - input);
      }
   }

   /**
    * Implemented by adapters whose reported count exceeds the number of distinct pages;
    * getRealItemCount gives the dot count.
    */
   public interface ItemCounter {
      int getRealItemCount();
   }

   /**
    * Implemented by a ViewPager subclass that exposes its real position, used wherever the
    * indicator reads the current page.
    */
   public interface RealPositionSource {
      int getCurrentItemReal();
   }

}
