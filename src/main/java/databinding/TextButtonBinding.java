/*
 * Binding for a text button layout with one resolved ConstraintLayout and no handler setter. The
 * constructor resolves three slots, takes slot 1 as rootLayout, clears tags and requests a first
 * pass. Each pass then sets rootLayout's click listener to null.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;

public final class TextButtonBinding extends BaseConstraintBinding {
    /**
     * Slot 2 comes from text_button; slots 0 and 1 are not listed here.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.text_button, 2);
    }

    public long dirtyFlags;

    public TextButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private TextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // invalidateAll sets bit 2, which falls inside mask 3. Any pass after it therefore removes
        // whatever click listener rootLayout had, including one attached from outside this
        // binding.
        if ((dirtyFlags & 3) != 0) {
            this.rootLayout.setOnClickListener(null);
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
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }
}
