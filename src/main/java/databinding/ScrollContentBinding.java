/*
 * Concrete binding over a HorizontalScrollView root holding a LinearLayout that LinearBaseBinding
 * keeps. It has no variables, so its dirty flags only mark a pending full rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.bumptech.glide.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ScrollContentBinding extends LinearBaseBinding {
   /**
    * The content id comes from Glide's R class and is mapped to slot 1, which the constructor
    * casts to LinearLayout.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.content, 1);
   }

   public ScrollContentBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings fills a 2-slot array; slot 0 is cast to HorizontalScrollView.
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
   }

   private ScrollContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (LinearLayout) bindings[1]);
      ((HorizontalScrollView) bindings[0]).setTag(null);
      root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
      // mDirtyFlags begins at -1 and is set to 1 here, starting the first rebind.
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
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
