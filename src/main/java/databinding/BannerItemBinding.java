/*
 * Binds a banner item from a three-slot view array. Slot 0 is the outer ConstraintLayout, slot 1
 * becomes rootLayout, and the banner image in slot 2 is only type-checked. The constructor clears
 * both layout tags, stores itself under root's dataBinding tag, then invalidates. executeBindings
 * later clears rootLayout's click listener whenever bit 0x1 or 0x2 was set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class BannerItemBinding extends RootLayoutBinding {
  public static final SparseIntArray viewIds;

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll narrows the value to
   * 0x2.
   */
  public long dirtyFlags = -1L;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(R.id.img_banner, 2);
  }

  public BannerItemBinding(DataBindingComponent component,
      View root) {
    this(component, root, BindingInflater.mapBindings(component, root, 3, null, viewIds));
  }

  private BannerItemBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(root, (ConstraintLayout) bindings[1], component);
    // type check for the mapped view that is not kept as a field
    ImageView imgBanner = (ImageView) bindings[2];
    this.rootLayout.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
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
    synchronized (this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    // 0x3 includes the 0x2 bit that invalidateAll sets. So after any invalidateAll, the next pass
    // passes null to rootLayout, which removes any click listener it had.
    if ((dirtyFlags & 0x3L) != 0) {
        rootLayout.setOnClickListener(null);
    }
  }

}
