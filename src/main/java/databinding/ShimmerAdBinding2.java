/*
 * Concrete binding for a ConstraintLayout root with a shimmer layout, a skeleton text view and an
 * ad FrameLayout. It keeps none of these views as fields and has no variables, so executeBindings
 * only clears the flags that invalidateAll sets.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;

public final class ShimmerAdBinding2 extends ContainerBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.shimmerLayout, 1);
      sViewsWithIds.put(R.id.skeleton_text_id, 2);
      sViewsWithIds.put(R.id.ad, 3);
   }

   public ShimmerAdBinding2(DataBindingComponent bindingComponent, View root) {
      // Four slots: 0 is the root, and 1 to 3 hold the ids in sViewsWithIds.
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
   }

   private ShimmerAdBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The superclass receives 0, the root and the component; the mapped views are not passed up.
      super(0, root, bindingComponent);
      // The casts only check the types of the mapped views.
      FrameLayout ad = (FrameLayout) bindings[3];
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) bindings[1];
      View skeletonText = (View) bindings[2];
      ((ConstraintLayout) bindings[0]).setTag(null);
      // Tagging the root with this binding under the dataBinding key lets the library find it
      // again from that view.
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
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
         mDirtyFlags = 2L;
      }
      requestRebind();
   }
}
