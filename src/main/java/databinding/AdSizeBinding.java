/*
 * Tracks whether a text-row binding needs a rebind, using one dirty flag guarded by the object's
 * lock. invalidateAll sets the flag and requests a rebind, and hasPendingBindings reports true
 * while it is set. executeBindings only clears the flag and changes no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

public final class AdSizeBinding extends TextRowBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.content, 1);
    viewIds.put(kr.co.raltalin.videoplayer.R.id.test_ad_size, 2);
  }

  public AdSizeBinding(Object component,
      View root, RelativeLayout rowLayout, ConstraintLayout rowWrapLayout, TextView value) {
    super(component, root, rowLayout, rowWrapLayout, value);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Plain assignment replaces any earlier bits. 0x1 is the only bit this class ever sets.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        this.dirtyFlags = 0;
    }
  }

}
