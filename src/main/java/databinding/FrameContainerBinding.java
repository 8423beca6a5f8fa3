/*
 * Binds a layout whose only view is a FrameLayout root and that has no variables, so the binding
 * only tracks whether a rebind is pending. mapBindings fills a one-slot array holding the root.
 * The bit 1 set by invalidateAll is cleared by executeBindings without touching any view.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class FrameContainerBinding extends AbstractBaseBinding {
  public long dirtyFlags = -1L;

  public FrameContainerBinding(DataBindingComponent component, View root) {
    this(component, root, BindingInflater.mapBindings(component, root, 1, null, null));
  }

  private FrameContainerBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(0, root, component);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
          this.dirtyFlags = 0;
    }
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
  public final void invalidateAll() {
    synchronized (this) {
        // From this call until the next executeBindings, hasPendingBindings returns true.
        this.dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
