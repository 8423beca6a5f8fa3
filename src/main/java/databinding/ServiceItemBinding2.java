/*
 * Binds a service row whose only bound value is a click listener on container. setClickListener
 * stores the listener, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings sets the listener on container when either bit is present, so a null listener
 * clears the one set before.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ServiceItemBinding2 extends ActionRowBinding {
  public static final SparseIntArray viewIds;

  public long dirtyFlags;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.thumbnail, 1);
    viewIds.put(R.id.new_alarm, 2);
    viewIds.put(R.id.cl_service, 3);
    viewIds.put(R.id.service, 4);
    viewIds.put(R.id.service_text, 5);
    viewIds.put(com.bumptech.glide.R.id.content, 6);
    viewIds.put(com.bumptech.glide.R.id.time, 7);
    viewIds.put(R.id.img, 8);
  }

  public ServiceItemBinding2(Object component,
      View root, ConstraintLayout clService, Suit500View content, ImageView service, Suit500View serviceText) {
    super(component, root, clService, content, service, serviceText);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces any bit left by setClickListener. 0x2 alone still passes the 0x3 mask, so the
        // listener is reapplied.
        dirtyFlags = 0x2L;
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
    long dirtyFlags;
    // Reading and clearing in one locked step means a setter that runs afterwards sets its bit
    // again and triggers another pass, so its change is not lost.
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.mClickListener;
    // 0x3 = 0x1 | 0x2. Example: setClickListener after the first pass leaves 0x1, and 0x1 & 0x3 is
    // nonzero, so container is updated.
    if ((dirtyFlags & 0x3L) != 0) {
        container.setOnClickListener(clickListener);
    }
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized (this) {
        dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

}
