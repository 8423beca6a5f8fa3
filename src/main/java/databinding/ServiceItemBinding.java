/*
 * Binding for a service card that attaches one click listener to the rootLayout inherited from
 * CardBaseBinding. Its constructor takes views the caller has already found and forwards them
 * without mapping, tagging the root or invalidating. mDirtyFlags starts at 0, so nothing is
 * pending until setClickListener sets 0x1 or invalidateAll sets 0x2. Either bit passes the 0x3
 * check in executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ServiceItemBinding extends CardBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids map to indices 1 through 9, leaving index 0 without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.new_alarm, 2);
        sViewsWithIds.put(R.id.cl_service, 3);
        sViewsWithIds.put(R.id.service, 4);
        sViewsWithIds.put(R.id.service_text, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 6);
        sViewsWithIds.put(R.id.sub_title, 7);
        sViewsWithIds.put(com.bumptech.glide.R.id.time, 8);
        sViewsWithIds.put(R.id.img, 9);
    }

    public ServiceItemBinding(View root, ImageView imageFirst, ImageView imageSecond, ImageView imageThird,
            ConstraintLayout rootLayout, Object bindingComponent, Suit500View textFirst, Suit500View textSecond,
            Suit500View textThird) {
        // Argument order matches CardBaseBinding, including bindingComponent in sixth place.
        super(root, imageFirst, imageSecond, imageThird, rootLayout, bindingComponent, textFirst, textSecond, textThird);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // With flags 0x1, 0x1 & 0x3 is nonzero and rootLayout receives the new listener, and a
            // later invalidateAll reattaches that same listener.
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener androidDatabindingClick = clickListener;

        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setOnClickListener(androidDatabindingClick);
        }
    }
    // dirty flag
    public long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
