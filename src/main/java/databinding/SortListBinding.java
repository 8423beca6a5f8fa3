/*
 * Concrete binding for a CoordinatorLayout screen with an app bar, a top area, a count text, a
 * list, and popular and new sort options, each in a selected and an unselected view. None of these
 * views is kept in a field and there are no variables. The dirty flags therefore only record that
 * a full rebind is pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class SortListBinding extends EmptyBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(R.id.fragment_app_bar_layout, 1);
      sViewsWithIds.put(R.id.top, 2);
      sViewsWithIds.put(R.id.count, 3);
      sViewsWithIds.put(R.id.sort_popular_unselected, 4);
      sViewsWithIds.put(R.id.sort_popular_selected, 5);
      sViewsWithIds.put(R.id.sort_new_unselected, 6);
      sViewsWithIds.put(R.id.sort_new_selected, 7);
      sViewsWithIds.put(R.id.list, 8);
   }

   public SortListBinding(DataBindingComponent bindingComponent, View root) {
      // Nine slots: 0 is the root, and 1 to 8 come from sViewsWithIds.
      this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
   }

   private SortListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Passes 0, the root and the component upward; the mapped views stay local to this
      // constructor.
      super(0, root, bindingComponent);
      // The casts only check the types of the mapped views.
      Suit700View count = (Suit700View) bindings[3];
      AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
      RecyclerView list = (RecyclerView) bindings[8];
      Suit700View sortNewSelected = (Suit700View) bindings[7];
      Suit500View sortNewUnselected = (Suit500View) bindings[6];
      Suit700View sortPopularSelected = (Suit700View) bindings[5];
      Suit500View sortPopularUnselected = (Suit500View) bindings[4];
      ConstraintLayout top = (ConstraintLayout) bindings[2];
      ((CoordinatorLayout) bindings[0]).setTag(null);
      // Stores this binding on the root view under the dataBinding key so the library can return
      // it from that view later.
      root.setTag(R.id.dataBinding, this);
      // mDirtyFlags starts at -1; invalidateAll replaces it with 16 and asks for a rebind, after
      // which executeBindings resets it to 0.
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
         mDirtyFlags = 16L;
      }
      requestRebind();
   }
}
