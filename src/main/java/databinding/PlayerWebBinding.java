/*
 * Concrete binding that owns one included item_loading binding, includedBinding, alongside the
 * player and web views kept by WebBaseBinding. Its own dirty flags only track a full rebind.
 * executeBindings clears them and then runs the included binding, and pending checks and
 * invalidation are passed on to that binding as well.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.library.iaweb.IAWebView;

public final class PlayerWebBinding extends WebBaseBinding {
   public static final IncludedLayouts sIncludes = new IncludedLayouts(4);
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;

   static {
      String[] layoutNames = {"item_loading"};
      // Declares that layout index 0 includes item_loading in slot 1; slots 2 and 3 map the player
      // and web ids.
      sIncludes.setIncludes(0, layoutNames, new int[]{1}, new int[]{R.layout.item_loading});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.player, 2);
      sViewsWithIds.put(R.id.web, 3);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
      executeBindingsOn(includedBinding);
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (mDirtyFlags != 0L) {
            return true;
         }
      }
      // Also reports pending work when only the included binding has changes.
      if (includedBinding.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         mDirtyFlags = 2L;
      }
      includedBinding.invalidateAll();
      requestRebind();
   }

   public PlayerWebBinding(Object bindingComponent, View root, LottieBinding includedBinding, FrameLayout player,
         ConstraintLayout container, IAWebView web) {
      super(bindingComponent, root, includedBinding, player, container, web);
   }
}
