/*
 * Binds the item_tab_view_small_padding tab layout with no variables. The public constructor maps
 * views into a four-slot array using viewIds, and the private one hands the indicator, selected
 * title and plain title to AbstractFrameListBinding. dirtyFlags tracks pending work: invalidateAll
 * sets it to 1, hasPendingBindings reports it non-zero, and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

/**
 * Binding for item_tab_view_small_padding: the tab view of item_tab_view_small with its indicator,
 * selected title and plain title kept as fields. It has no variables.
 */
public final class TabViewSmallPaddingBinding extends AbstractFrameListBinding {
  /**
   * Slot indices for mapBindings: text1 to 1, selected to 2, indicator to 3; slot 0 is read by the
   * private constructor as the RelativeLayout.
   */
  public static final SparseIntArray viewIds = new SparseIntArray();

  /**
   * Stays -1 only until the constructor's invalidateAll sets it to 1.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds.put(android.R.id.text1, 1);
    viewIds.put(R.id.selected, 2);
    viewIds.put(R.id.indicator, 3);
  }

  public TabViewSmallPaddingBinding(DataBindingComponent component, View root) {
    // Four slots match the indices 0 to 3 used by the private constructor.
    this(component, root, BindingInflater.mapBindings(component, root, 4, null, viewIds));
  }

  private TabViewSmallPaddingBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Slots go to the superclass in reverse order, 3, 2, 1: indicator, selected title, plain
    // title.
    super(component, root, (FrameLayout) bindings[3], (Suit800View) bindings[2], (Suit700View) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    // Tagging root with this binding under R.id.dataBinding lets the binding be found from its
    // view later.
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
        // With no variables to apply, executing only clears the flag, after which
        // hasPendingBindings returns false until invalidateAll runs again.
        this.dirtyFlags = 0;
    }
  }

}
