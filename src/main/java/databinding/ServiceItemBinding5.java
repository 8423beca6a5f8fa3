/*
 * Binds a service list item whose only dynamic part is the click handler on rootLayout.
 * setClickHandler stores the handler and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * copies and clears the flags under the lock and reattaches the handler when either bit is set.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ServiceItemBinding5 extends ListItemBaseBinding {
    /**
     * Maps nine view ids to binding slots 1 through 9.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.thumbnail, 1);
        viewIdMap.put(R.id.new_alarm, 2);
        viewIdMap.put(R.id.cl_service, 3);
        viewIdMap.put(R.id.service, 4);
        viewIdMap.put(R.id.service_text, 5);
        viewIdMap.put(com.bumptech.glide.R.id.title, 6);
        viewIdMap.put(R.id.sub_title, 7);
        viewIdMap.put(com.bumptech.glide.R.id.time, 8);
        viewIdMap.put(R.id.img, 9);
    }

    public long dirtyFlags;

    /**
     * All views arrive already resolved and go straight to the base class. dirtyFlags starts at
     * zero, so nothing is pending until a setter or invalidateAll runs.
     */
    public ServiceItemBinding5(View root, ImageView thumbnail, ImageView newAlarm, ImageView service, ConstraintLayout rootLayout, Object _bindingComponent, Suit500View titleText, Suit500View subtitleText, Suit500View serviceText) {
        super(root, thumbnail, newAlarm, service, rootLayout, _bindingComponent, titleText, subtitleText, serviceText);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener handler = this.clickHandler;

        // Mask 3 covers both bits. After invalidateAll (2) or setClickHandler (1), the current
        // handler is set on rootLayout, even when it is null.
        if ((dirtyFlags & 3L) != 0L) {
            this.rootLayout.setOnClickListener(handler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }
}
