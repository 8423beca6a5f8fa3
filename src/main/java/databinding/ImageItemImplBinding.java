/*
 * Binds a two-slot layout, with a ConstraintLayout root at slot 0 and an ImageView at slot 1, to
 * the ImageItemBaseBinding field. No variables are bound, so dirtyFlags only marks that a refresh
 * was requested: invalidateAll sets bit 1 and executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ImageItemImplBinding extends ImageItemBaseBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts with all bits set; invalidateAll in the constructor narrows it to 1.
     */
    public long dirtyFlags = -1L;

    public ImageItemImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 2, (BindingInflater.IncludedLayouts) null, viewIdMap));
    }
    private ImageItemImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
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
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    static {
        // Only the image id is mapped, to slot 1; slot 0 comes from the root, so mapBindings is
        // asked for 2 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.image, 1);
    }
}
