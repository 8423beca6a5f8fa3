/*
 * Binds a card with an image and three text views and attaches the item click listener to the user
 * text view. The constructor takes its views from a six-slot array and passes slots 1, 5, 4 and 3
 * to UserCardBaseBinding. setOnItemClickListener sets bit 1 and invalidateAll sets bit 2.
 * executeBindings takes and clears the flags under the lock, then applies the listener when either
 * bit was set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.R;

import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit800View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class UserCardImplBinding extends UserCardBaseBinding {
    /**
     * Slot 1 has no entry here; the constructor casts it to userView and casts slot 0 to the root.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    public UserCardImplBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 6, (BindingInflater.IncludedLayouts) null, viewIdMap));
    }
    private UserCardImplBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor: slot 1 is user, 5 subtitle, 4 title and 3 user
        // name; mixing up the three Suit500View slots still compiles.
        super(bindingComponent, root, (Suit500View) bindings[1], (Suit500View) bindings[5], (Suit500View) bindings[4], (Suit800View) bindings[3]);
        // View mapped by id but not bound here
        ImageView image = (ImageView) bindings[2];
        // This clears the plain tags on userView and the root; the keyed dataBinding tag set next
        // is separate.
        this.userView.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(kr.co.raltalin.videoplayer.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.itemClickListener;
        // Example: setOnItemClickListener right after construction, with no rebind in between,
        // leaves flags 2 | 1 = 3, and 3 & 3 is nonzero, so userView gets the listener once.
        if ((flags & 3) != 0) {
            this.userView.setOnClickListener(onClickListener);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.itemClickListener = onClickListener;
        synchronized (this) {
            // The OR runs under the lock that executeBindings uses to read and clear, so the bit
            // set here is not lost to a concurrent clear.
            this.dirtyFlags |= 1;
        }
        notifyChange();
        requestRebind();
    }

    static {
        // Ids map to slots 2 to 5; slots 0 and 1 are the root and userView, which is why
        // mapBindings is asked for 6 slots.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.image, 2);
        viewIdMap.put(kr.co.raltalin.videoplayer.R.id.user, 3);
        viewIdMap.put(R.id.title, 4);
        viewIdMap.put(kr.co.raltalin.videoplayer.R.id.sub, 5);
    }
}
