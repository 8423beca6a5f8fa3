/*
 * Binds a list screen around a RecyclerView and three included layouts, and keeps the child
 * bindings for those layouts in step with its own flags. In the nine-slot view array,
 * item_loading, item_no_data and dialog_network_error sit at slots 2, 3 and 4, and slot 1 is kept
 * as retryButton. invalidateAll, hasPendingBindings and executeBindings each handle this object's
 * flags first, then headerView, footerView and adapter in that order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class RecyclerListBinding extends ListBinding {
  public static final BindingInflater.IncludedLayouts includedViews;
  public static final SparseIntArray viewIds;

  /**
   * Holds -1 until the constructor's invalidateAll replaces it with 0x10.
   */
  public long dirtyFlags = -1L;

  static {
    // The layout has nine slots: 0 is a RelativeLayout, 1 is the retry image, 2 to 4 are includes,
    // and 5 to 8 come from viewIds.
    includedViews = new BindingInflater.IncludedLayouts(9);
    includedViews.setIncludes(0, new String[] {"item_loading", "item_no_data", "dialog_network_error"}, new int[] {2, 3, 4}, new int[] {R.layout.item_loading, R.layout.item_no_data, R.layout.dialog_network_error});
    viewIds = new SparseIntArray();
    viewIds.put(com.bumptech.glide.R.id.title, 5);
    viewIds.put(com.bumptech.glide.R.id.content, 6);
    viewIds.put(R.id.castMiniController_container, 7);
    viewIds.put(R.id.castMiniController_container_inner, 8);
  }

  public final ImageView retryButton;

  public RecyclerListBinding(DataBindingComponent component,
      View root) {
    this(component, root, BindingInflater.mapBindings(component, root, 9, includedViews, viewIds));
  }

  private RecyclerListBinding(DataBindingComponent component, View root, Object[] bindings) {
    // Slots 4, 2 and 3 hold dialog_network_error, item_loading and item_no_data, passed in that
    // order as the three child bindings the superclass takes. Slot 6 is the RecyclerView.
    super(component, root, (RecyclerView) bindings[6], (LteSetBinding) bindings[4], (LottieBinding) bindings[2], (UserCardBaseBinding) bindings[3]);
    // type checks for mapped views that are not kept as fields
    FrameLayout castMiniControllerContainer = (FrameLayout) bindings[7];
    FrameLayout castMiniControllerContainerInner = (FrameLayout) bindings[8];
    LinearLayout title = (LinearLayout) bindings[5];
    // Each child is registered only if the superclass left it non-null.
    BindingInflater adapter = this.adapter;
    if (adapter != null) {
        setContainedBinding(adapter);
    }
    BindingInflater headerScrollView = this.headerView;
    if (headerScrollView != null) {
        setContainedBinding(headerScrollView);
    }
    ((RelativeLayout) bindings[0]).setTag(null);
    this.retryButton = (ImageView) bindings[1];
    this.retryButton.setTag(null);
    BindingInflater footerScrollView = this.footerView;
    if (footerScrollView != null) {
        setContainedBinding(footerScrollView);
    }
    // Root is tagged with this binding before invalidateAll requests the first rebind.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x10 marks a full invalidate, and setClickListener adds 0x8.
        dirtyFlags = 0x10L;
    }
    headerView.invalidateAll();
      footerView.invalidateAll();
      adapter.invalidateAll();
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Any single child with pending work makes the whole list report pending. The checks stop at
    // the first one that does.
    if (headerView.hasPendingBindings()) {
        return true;
    }
    if (footerView.hasPendingBindings()) {
        return true;
    }
    if (adapter.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.mClickListener;
    // 0x18 = 0x8 | 0x10. For example, flags of 0x8 from setClickListener give 0x8 & 0x18 = 0x8, so
    // retryButton gets the listener. A null listener removes it.
    if ((dirtyFlags & 0x18L) != 0) {
        retryButton.setOnClickListener(clickListener);
    }
    // Children are bound after retryButton, in the same header, footer, adapter order that
    // invalidateAll uses.
    executeBindingsOn(headerView);
      executeBindingsOn(footerView);
      executeBindingsOn(adapter);
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener clickListener) {
    // The field is stored before bit 0x8 is set, so the pass that sees the bit reads the new
    // listener.
    this.mClickListener = clickListener;
    synchronized (this) {
        dirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }

}
