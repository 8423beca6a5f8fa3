/*
 * Builds an 11-slot array from root and hands six of its views to IndicatorPagerBinding2: a
 * CircleIndicator, a LottieAnimationView, an ImageView, two RelativeLayouts and a ViewPager. Only
 * leftLayout takes a bound value, the listener from setLeftClickListener. The constructor clears
 * tags, stores the binding on root and calls invalidateAll, so the first pass applies whatever
 * listener has been set by then.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ticket.CircleIndicator;

/**
 * Sets the value given to setLeftClickListener as the click listener on leftLayout. Bit 0x1 marks that value and
 * 0x2 marks a full pass.
 */
public final class TicketBinding2 extends IndicatorPagerBinding2  {

    /**
     * Fills slots 2 to 10; slot 1, cast to RelativeLayout, is not among them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.TICKET_RL_CONTENT, 2);
        viewIds.put(R.id.TiCKET_VP_PAGER, 3);
        viewIds.put(R.id.TICKET_CI_INDICATOR, 4);
        viewIds.put(R.id.TICKET_IV_BTN_DOWN, 5);
        viewIds.put(R.id.TICKET_IV_TIP, 6);
        viewIds.put(R.id.TICKET_RL_LOADING, 7);
        viewIds.put(R.id.TICKET_CPB_LOADING, 8);
        viewIds.put(R.id.castMiniController_container, 9);
        viewIds.put(R.id.castMiniController_container_inner, 10);
    }
    
    /**
     * All bits set until the constructor's invalidateAll writes 0x2.
     */
    public long dirtyFlags = -1L;

    public TicketBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private TicketBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 8, mapped from TICKET_CPB_LOADING, is cast to LottieAnimationView; any other view
        // type there throws ClassCastException.
        super(bindingComponent, root,
                (CircleIndicator) bindings[4],
                (LottieAnimationView) bindings[8],
                (ImageView) bindings[6],
                (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[7],
                (ViewPager) bindings[3]);
        // leftLayout is the view executeBindings sets the listener on; its tag is cleared along
        // with the root's.
        this.leftLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x2, which passes the 0x3 test in executeBindings on its own, so
                // a pending 0x1 is not needed.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLeftClickListener(android.view.View.OnClickListener listener) {
        this.clickListener = listener;
        synchronized(this) {
            // Bit 0x1 alone also passes the 0x3 test: 0x1 & 0x3 is 0x1.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Zeroed inside the same lock as the read, so a listener set after this point triggers
            // its own later pass.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener listener = clickListener;


        if ((dirtyFlags & 0x3L) != 0) {
            this.leftLayout.setOnClickListener(listener);
        }
    }
}
