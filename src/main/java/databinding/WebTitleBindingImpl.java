/*
 * Concrete WebTitleBinding whose binding pass clears the click listeners of its three images
 * according to dirty bits.
 */
package databinding;

import kr.co.raltalin.videoplayer.R;

public final class WebTitleBindingImpl extends WebTitleBinding {

    public static final android.util.SparseIntArray sViewIdToIndex = new android.util.SparseIntArray();

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so no pass is pending after
     * construction.
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(R.id.web_title, 4);
        sViewIdToIndex.put(R.id.web_title_sub, 5);
        sViewIdToIndex.put(R.id.web_progress, 6);
        sViewIdToIndex.put(R.id.drag, 7);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public WebTitleBindingImpl(Object bindingComponent, android.view.View root, android.widget.ImageView imageOne, android.widget.ImageView imageTwo, androidx.constraintlayout.widget.ConstraintLayout container, android.widget.ImageView imageThree) {
        super(bindingComponent, root, imageOne, imageTwo, container, imageThree);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x4 selects imageOne, 0x1 imageTwo and 0x2 imageThree. invalidateAll's 0x8 matches
        // all three masks (0x8 & 0xc, 0x8 & 0x9 and 0x8 & 0xa are each 0x8), so a pass after it
        // clears every listener.
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageOne.setOnClickListener(null);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageTwo.setOnClickListener(null);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageThree.setOnClickListener(null);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
