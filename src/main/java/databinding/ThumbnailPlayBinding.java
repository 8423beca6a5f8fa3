/*
 * Concrete binding for a play thumbnail whose root ConstraintLayout receives the click listener.
 * The image and play icon go to ButtonPairBaseBinding. setClickListener stores the listener and
 * sets bit 1, invalidateAll sets bit 2, and executeBindings applies the listener when either bit
 * is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;

public final class ThumbnailPlayBinding extends ButtonPairBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Stays -1 until the constructor's invalidateAll sets it to 2.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout thumbnailPlayRoot;

   static {
      sViewsWithIds.put(R.id.thumbnail_image, 1);
      sViewsWithIds.put(R.id.icon_play, 2);
   }

   public ThumbnailPlayBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
   }

   private ThumbnailPlayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 2 (icon_play) is passed before slot 1 (thumbnail_image), so the superclass's
      // parameter order decides which field holds which view.
      super(bindingComponent, root, (ImageView) bindings[2], (ImageView) bindings[1]);
      thumbnailPlayRoot = (ConstraintLayout) bindings[0];
      thumbnailPlayRoot.setTag(null);
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0L;
      }
      View.OnClickListener clickListener = this.clickListener;
      // Mask 3 covers bit 1 from setClickListener and bit 2 from invalidateAll; a null listener is
      // applied as well, replacing the previous one on the root.
      if ((dirtyFlags & 3L) != 0L) {
         thumbnailPlayRoot.setOnClickListener(clickListener);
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

   @Override
   public final void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
      synchronized (this) {
         mDirtyFlags |= 1L;
      }
      notifyChange();
      requestRebind();
   }
}
