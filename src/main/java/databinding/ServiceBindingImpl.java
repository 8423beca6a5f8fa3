/*
 * Concrete service-item binding with one listener: setClickListener stores it and sets bit 1,
 * invalidateAll sets bit 2, and executeBindings swaps the mask for 0 under the lock and, if either
 * bit was set, puts the same listener on seven inherited views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class ServiceBindingImpl extends ServiceItemBinding4 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.new_alarm, 7);
        VIEW_IDS.put(R.id.service, 8);
        VIEW_IDS.put(R.id.service_text, 9);
    }

    /**
     * Starts at 0 because the constructor does not call invalidateAll, so nothing is pending until
     * a setter or invalidateAll runs.
     */
    public long dirtyFlag;

    public ServiceBindingImpl(View root, ImageView serviceIconView, ImageView serviceArrowView, ImageView serviceBadgeView, ImageView serviceDescView, ConstraintLayout rootLayout, ConstraintLayout alarmLayout, Object bc, Suit500View serviceTitleView, Suit500View serviceTextView, Suit500View serviceLabelView, Suit500View serviceSubView) {
        // Arguments pass through unchanged in the same order, with the component bc in eighth
        // place.
        super(root, serviceIconView, serviceArrowView, serviceBadgeView, serviceDescView, rootLayout, alarmLayout, bc, serviceTitleView, serviceTextView, serviceLabelView, serviceSubView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting only bit 2 is enough, since the test in executeBindings masks with 3, which
            // covers it.
            this.dirtyFlag = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlag != 0L;
        }
    }

    @Override
    public final void setClickListener(View.OnClickListener listener) {
        this.mClickListener = listener;
        synchronized (this) {
            this.dirtyFlag |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flag;
        synchronized (this) {
            // Clearing under the lock keeps a bit set by a concurrent setter for the next pass.
            flag = this.dirtyFlag;
            this.dirtyFlag = 0L;
        }

        View.OnClickListener listener = this.mClickListener;

        // Bit 1 marks the listener; bit 2 requests a full rebind.
        if ((flag & 3L) != 0L) {
            // serviceArrowView, serviceBadgeView and serviceTextView get no listener here.
            this.rootLayout.setOnClickListener(listener);
            this.alarmLayout.setOnClickListener(listener);
            this.serviceTitleView.setOnClickListener(listener);
            this.serviceIconView.setOnClickListener(listener);
            this.serviceLabelView.setOnClickListener(listener);
            this.serviceDescView.setOnClickListener(listener);
            this.serviceSubView.setOnClickListener(listener);
        }
    }
}
