/*
 * Binds a list layout with an empty-state image and text, mapping four view ids to slots 1 to 4,
 * and holds no variables that reach the views. invalidateAll sets bit 16 and requests a rebind.
 * executeBindings only clears the flags, and hasPendingBindings reports whether that has happened
 * yet.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class NoItemListBinding extends AbstractListTitleBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * There is no initializer, so the field starts at 0 and a new instance reports nothing pending
     * until invalidateAll runs.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.no_item, 1);
        viewIdMap.put(R.id.no_data_img, 2);
        viewIdMap.put(R.id.no_data_text, 3);
        viewIdMap.put(R.id.homeList, 4);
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
            // executeBindings reads no bits, so any nonzero value here keeps hasPendingBindings
            // true until the next executeBindings.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void setOnClickListener(View.OnClickListener onClickListener) {
    }

    public NoItemListBinding(Object bindingComponent, View root, ConstraintLayout firstLayout,
            RecyclerView list, Suit500View textView, ConstraintLayout secondLayout) {
        super(bindingComponent, root, firstLayout, list, textView, secondLayout);
    }
}
