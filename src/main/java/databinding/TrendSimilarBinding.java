/*
 * Concrete binding for a LinearLayout root with trend and similar titles and lists, an ad
 * RelativeLayout and a TextView for test_ad_size. Every view except the trend title goes to
 * RelativeBaseBinding. With no variables, the dirty flags only mark a pending full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

public final class TrendSimilarBinding extends RelativeBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.title_trend, 1);
      sViewsWithIds.put(R.id.content_trend, 2);
      sViewsWithIds.put(R.id.ad, 3);
      sViewsWithIds.put(R.id.test_ad_size, 4);
      sViewsWithIds.put(R.id.title_similar, 5);
      sViewsWithIds.put(R.id.content_similar, 6);
   }

   public TrendSimilarBinding(DataBindingComponent bindingComponent, View root) {
      // Seven slots: 0 is the root, and 1 to 6 hold the ids in sViewsWithIds.
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
   }

   private TrendSimilarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass takes the ad, the similar list, the trend list, the test_ad_size text and
      // the similar title in that order, which is slots 3, 6, 2, 4 and 5.
      super(bindingComponent, root, (RelativeLayout) bindings[3], (RecyclerView) bindings[6],
            (RecyclerView) bindings[2], (TextView) bindings[4], (Suit800View) bindings[5]);
      // The cast only checks the type of the mapped view.
      Suit800View titleTrend = (Suit800View) bindings[1];
      ((LinearLayout) bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      // Moves the flags from -1 to 1 and requests the first rebind.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Only clears the flags; there is nothing to copy into views.
         mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
