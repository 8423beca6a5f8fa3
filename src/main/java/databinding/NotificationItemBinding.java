/*
 * Binds a layout that carries no bound values: the constructor maps nine slots, clears the tag on
 * slot 0, registers itself on the root view under R.id.dataBinding and requests a rebind through
 * invalidateAll, and executeBindings only resets the dirty flags.
 */
package databinding;

import binding.BindingInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;

public final class NotificationItemBinding extends BindingInflater {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps hasPendingBindings true until invalidateAll narrows the flags to bit 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.post_notification, 1);
        sViewsWithIds.put(R.id.storage, 2);
        sViewsWithIds.put(R.id.camera, 3);
        sViewsWithIds.put(R.id.notice_1_dot, 4);
        sViewsWithIds.put(R.id.notice_1_title, 5);
        sViewsWithIds.put(R.id.notice_2_dot, 6);
        sViewsWithIds.put(R.id.notice_2_title, 7);
        sViewsWithIds.put(R.id.button, 8);
    }

    public NotificationItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        // Nine slots: the root LinearLayout at 0 and the eight registered indexes 1 to 8.
        final Object[] bindings = binding.BindingInflater.mapBindings(bindingComponent, root, 9, null, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only one bit exists because nothing is bound here, so executeBindings just clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No snapshot is taken because no flag selects any work.
            mDirtyFlags = 0;
        }
    }
}
