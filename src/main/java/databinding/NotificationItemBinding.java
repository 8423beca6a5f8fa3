package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import kr.co.raltalin.videoplayer.R;

public final class NotificationItemBinding extends SimpleItemBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slots 1 to 8 come from here, and slot 0
     * holds the outer LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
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

    public NotificationItemBinding(l2.b_2 bindingComponent, View root) {
        super(0, root, bindingComponent);
        // The count 9 must exceed the highest slot in sViewsWithIds, which is 8.
        final Object[] bindings = l2.d_2.Z0(bindingComponent, root, 9, null, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        X0();
    }

    @Override
    public final void X0() {
        synchronized(this) {
                // Only one bit exists because nothing is bound here, so S0 just clears it.
                mDirtyFlags = 0x1L;
        }
        a1();
    }

    @Override
    public final boolean V0() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void S0() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
