/*
 * Binds a dialog layout that wraps an included dialog_promotion layout and keeps that child
 * binding in step with itself. The two-slot IncludedLayouts places the include at slot 1 under
 * slot 0. The constructor passes slot 1 to the superclass as the child, registers it, and tags
 * root with this binding. invalidateAll, hasPendingBindings and executeBindings each act on this
 * object's flags first and then on model.
 */
package databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class PromotionDialogBinding extends ItemModelBinding {
  public static final BindingInflater.IncludedLayouts includedViews;

  public long dirtyFlags = -1L;

  static {
    includedViews = new BindingInflater.IncludedLayouts(2);
    includedViews.setIncludes(0, new String[] {"dialog_promotion"}, new int[] {1}, new int[] {R.layout.dialog_promotion});
  }

  public final ConstraintLayout root;

  public PromotionDialogBinding(DataBindingComponent component,
      View root) {
    this(component, root, BindingInflater.mapBindings(component, root, 2, includedViews, null));
  }

  private PromotionDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, (AbstractDialogBinding) bindings[1]);
    BindingInflater model = this.model;
    // The child is registered only when the superclass left a non-null model.
    if (model != null) {
        setContainedBinding(model);
    }
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // 0x4 is the full-invalidate bit. setClickListener uses 0x2.
        dirtyFlags = 0x4L;
    }
    model.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (model.hasPendingBindings()) {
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
    // 0x6 = 0x2 | 0x4, so root receives the listener after setClickListener or after any
    // invalidateAll. A null listener removes the previous one.
    if ((dirtyFlags & 0x6L) != 0) {
        this.root.setOnClickListener(clickListener);
    }
    // The child is bound after this object's own views, on every pass, whatever the flags were.
    executeBindingsOn(model);
  }

  @Override
  public final void setClickListener(android.view.View.OnClickListener clickListener) {
    // The field is written before the bit is set, so a pass that sees 0x2 reads this listener.
    this.mClickListener = clickListener;
    synchronized (this) {
        dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

}
