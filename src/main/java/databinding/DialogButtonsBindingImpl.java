/*
 * Concrete dialog-button binding: the constructor maps the view tree into five slots, gives slots
 * 1 to 4 to the base fields and marks everything dirty. Each setter stores its listener, sets one
 * bit and requests a rebind, and executeBindings swaps the mask for 0 under the lock and sets
 * click listeners only for the bits it found.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import promotion.CaseClickListener;
import ui.click.ClickDispatcher;
import androidx.databinding.DataBindingComponent;

public final class DialogButtonsBindingImpl extends DialogButtonsBinding {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.text_button_left, 3);
        VIEW_IDS.put(R.id.text_button_right, 4);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 4 before any binding
     * runs.
     */
    public long mDirtyFlags = -1L;

    public DialogButtonsBindingImpl(DataBindingComponent bc, View root) {
        this(bc, root, mapBindings(bc, root, 5, null, VIEW_IDS));
    }

    private DialogButtonsBindingImpl(DataBindingComponent bc, View root, Object[] bindings) {

        super(bc, root, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (Suit500View) bindings[3], (Suit500View) bindings[4]);

        this.leftButtonLayout.setTag(null);
        this.rightButtonLayout.setTag(null);

        ConstraintLayout other = (ConstraintLayout) bindings[0];
        other.setTag(null);

        root.setTag(R.id.dataBinding, this);
        // Makes the first executeBindings attach both listeners, even if they are still null.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            // Reading and clearing under one lock keeps a bit set by a later setter for the next
            // pass instead of losing it.
            flag = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        View.OnClickListener leftAction = this.mLeftListener;
        View.OnClickListener rightAction = this.mRightListener;

        // Bit 1: left action, bit 2: right action, bit 4: full rebind.
        long right = 6L & flag;
        // Example: with only setLeftAction called the mask is 1, so left = 5 & 1 = 1 and right = 6
        // & 1 = 0; after invalidateAll the mask is 4 and both tests pass.
        long left = 5L & flag;

        if (left != 0L) {
            this.leftButtonLayout.setOnClickListener(leftAction);
        }
        if (right != 0L) {
            this.rightButtonLayout.setOnClickListener(rightAction);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void setLeftAction(ClickDispatcher action) {
        this.mLeftListener = action;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setRightAction(CaseClickListener action) {
        this.mRightListener = action;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
    }
}
