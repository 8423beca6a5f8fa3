/*
 * Binds a subtitle indicator item from a four-slot view array. The outer RelativeLayout in slot 0
 * has its tag cleared. The text, selected and indicator views in slots 1 to 3 are type-checked and
 * dropped. The constructor tags root with this binding and invalidates. Only bit 0x1 is used; it
 * marks a pending rebind, and executeBindings clears it and touches no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class SubtitleIndicatorItemBinding extends BindingInflater {
  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Holds -1 until the constructor's invalidateAll replaces it with 0x1.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds.put(android.R.id.text1, 1);
    viewIds.put(R.id.selected, 2);
    viewIds.put(R.id.indicator, 3);
  }

  public SubtitleIndicatorItemBinding(DataBindingComponent component,
      View root) {
    // 4 slots: index 0 for the outer layout and indexes 1 to 3 from viewIds.
    this(component, root, BindingInflater.mapBindings(component, root, 4, null, viewIds));
  }

  private SubtitleIndicatorItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(0, root, component);
    // type checks for mapped views that are not kept as fields
    View indicator = (View) bindings[3];
    Suit800View selected = (Suit800View) bindings[2];
    Suit700View text = (Suit700View) bindings[1];
    ((RelativeLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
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
