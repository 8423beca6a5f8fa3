/*
 * Keeps one dirty flag for a frame-layout binding. invalidateAll sets bit 0x1 and requests a
 * rebind, hasPendingBindings reports true while the bit is set, and executeBindings only clears it
 * and touches no view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding extends ContainerBinding2 {

  public long dirtyFlags;

  public FrameLayoutBinding(Object component,
      View root, FrameLayout fill) {
    super(component, root, fill);
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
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
