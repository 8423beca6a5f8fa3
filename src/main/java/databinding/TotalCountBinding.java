package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import kr.co.raltalin.videoplayer.R;

/**
 * Binding with three slots: the root at 0, the count view at 1 and the total view at 2.
 */
public final class TotalCountBinding extends AbstractTitleBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.count, 1);

        sViewsWithIds.put(R.id.total, 2);
    }

    public long mDirtyFlags;

    public TotalCountBinding(@NonNull l2.b_2 component, View view) {
        this(component, view, l2.d_2.Z0(component, view, 3, null, sViewsWithIds));
    }

    private TotalCountBinding(l2.b_2 component, View view, Object[] bindings) {
        super(component, view, (kr.co.raltalin.videoplayer.ui.font.Suit800View) bindings[1], (kr.co.raltalin.videoplayer.ui.font.Suit800View) bindings[2]);
        this.mDirtyFlags = -1L;

        ((android.widget.LinearLayout) bindings[0]).setTag(null);

        view.setTag(R.id.dataBinding, this);
        X0();
    }

    @Override
    public final void S0() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean V0() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void X0() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        a1();
    }

}
