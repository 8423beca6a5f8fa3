/*
 * Concrete binding on ConstraintItemBinding with no bindable variables: the dirty mask only
 * records whether invalidateAll has run since the last executeBindings, which just clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;

public final class NoticeBinding extends ConstraintItemBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rounded, 1);
        VIEW_IDS.put(com.bumptech.glide.R.id.content, 2);
        VIEW_IDS.put(R.id.indicator, 3);
        VIEW_IDS.put(R.id.hidden, 4);
        VIEW_IDS.put(R.id.notice, 5);
        VIEW_IDS.put(R.id.close, 6);
    }

    /**
     * Starts at 0, because this constructor neither sets it to -1 nor calls invalidateAll as other
     * implementations here do, so hasPendingBindings is false until invalidateAll runs.
     */
    public long mDirtyFlags;

    public NoticeBinding(Object bc, View root, ConstraintLayout layout) {
        super(bc, root, layout);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }

        requestRebind();
    }
}
