/*
 * Concrete TitleBinding for a dialog row with a cancel button and a go button. It keeps one dirty
 * flag and binds no values, so executeBindings just clears the flag.
 */
package databinding;

import kr.co.raltalin.videoplayer.R;

public final class LteSetBindingImpl extends TitleBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    /**
     * Starts at 0, so no pass is pending after construction; invalidateAll sets 0x1, which keeps
     * hasPendingBindings true until the next executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_BT_CANCEL, 1);
        sViewIdToIndex.put(R.id.VIDEO_PLAYER_BT_GO_LTE_SET, 2);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags) != 0;
        }
    }

    /**
     * Forwards the three views in the order TitleBinding expects: cancel button, go button, then
     * row.
     */
    public LteSetBindingImpl(Object baseBindingComponent, android.view.View rootView, kr.co.raltalin.videoplayer.ui.font.Suit400View cancelButton, kr.co.raltalin.videoplayer.ui.font.Suit800View goButton, android.widget.LinearLayout row) {
        super(baseBindingComponent, rootView, cancelButton, goButton, row);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
