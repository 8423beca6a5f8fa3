/*
 * Binds click handlers for a collapsing detail screen and drives two child bindings,
 * headerContainer and loadingView. Each setter stores one listener, ORs its own bit into
 * dirtyFlags and asks for a rebind. executeBindings then takes and clears the flags under the lock
 * and reattaches only the listeners whose bit, or the full-refresh bit 32, is set. After its own
 * listeners it runs both children, and hasPendingBindings and invalidateAll also reach into both
 * children. The constructor takes its views already resolved and leaves dirtyFlags at zero, so
 * nothing is bound until a setter or invalidateAll runs.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import binding.BindingInflater;
import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit400View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class CollapsingDetailBinding extends BaseDetailBinding {
    /**
     * Covers a 19-slot binding array: item_loading goes into slot 7 under the view in slot 1, and
     * item_network_error_web goes into slot 6 under the view in slot 5.
     */
    public static final BindingInflater.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new BindingInflater.IncludedLayouts(19);
        includedLayouts.setIncludes(1, new String[]{"item_loading"}, new int[]{7},
                new int[]{R.layout.item_loading});
        includedLayouts.setIncludes(5, new String[]{"item_network_error_web"}, new int[]{6},
                new int[]{R.layout.item_network_error_web});
    }

    /**
     * Maps plain view ids to slots 8 through 18, after the two included-layout slots.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.coordinator, 8);
        viewIdMap.put(R.id.appbar, 9);
        viewIdMap.put(R.id.collaping, 10);
        viewIdMap.put(R.id.web_title_container, 11);
        viewIdMap.put(R.id.web_title, 12);
        viewIdMap.put(R.id.web_title_sub, 13);
        viewIdMap.put(R.id.web_progress, 14);
        viewIdMap.put(R.id.web_title_sub_small, 15);
        viewIdMap.put(R.id.web_progress_top, 16);
        viewIdMap.put(R.id.castMiniController_container, 17);
        viewIdMap.put(R.id.castMiniController_container_inner, 18);
    }

    /**
     * Pending-change bits: 4 for thirdClickHandler, 8 for secondClickHandler, 16 for clickHandler
     * and 32 for a full refresh. The field is only read or written inside synchronized (this).
     */
    public long dirtyFlags;

    public CollapsingDetailBinding(Object _bindingComponent, View root,
                                   AppBarLayout appbar,
                                   FrameLayout castMiniControllerContainer,
                                   CollapsingToolbarLayout collapsing,
                                   CoordinatorLayout coordinator,
                                   ListItemBinding2 detailContainer,
                                   NestedScrollView scrollContainer,
                                   LottieBinding loadingContainer,
                                   ImageView close,
                                   ImageView prev,
                                   FrameLayout progress,
                                   ContentLoadingProgressBar progressBar,
                                   ContentLoadingProgressBar progressBarTop,
                                   ConstraintLayout titleContainer,
                                   ImageView titleShare,
                                   Suit700View title,
                                   ConstraintLayout titleContainerSmall,
                                   Suit400View titleSmall,
                                   Suit400View titleSub) {
        super(_bindingComponent, root, appbar, castMiniControllerContainer, collapsing, coordinator, detailContainer, scrollContainer,
                loadingContainer, close, prev, progress, progressBar, progressBarTop, titleContainer, titleShare, title,
                titleContainerSmall, titleSmall, titleSub);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing in one locked step means a setter that runs while views are being
        // updated sets its bit again and gets a later pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener2 = this.secondClickHandler;
        View.OnClickListener handler = this.clickHandler;
        View.OnClickListener thirdClickHandler = this.thirdClickHandler;

        // 0x30 is bit 16 or bit 32. For example, setClickHandler alone leaves the flags at 16, so
        // only closeImage is rebound and the other two buttons keep their listeners.
        if ((dirtyFlags & 0x30) != 0) {
            this.closeImage.setOnClickListener(handler);
        }
        // 0x24 is bit 4 or bit 32. Bit 4 comes from setSecondClickHandler, which stores its
        // listener in thirdClickHandler, so that listener ends up on backImage.
        if ((dirtyFlags & 0x24) != 0) {
            this.backImage.setOnClickListener(thirdClickHandler);
        }
        // 0x28 is bit 8 or bit 32. Bit 8 comes from setThirdClickHandler, whose listener is kept
        // in secondClickHandler and lands on shareImage.
        if ((dirtyFlags & 0x28) != 0) {
            this.shareImage.setOnClickListener(clickListener2);
        }

        // Child bindings are brought up to date after this binding's own listeners, header first
        // and then loading.
        executeBindingsOn(this.headerContainer);
        executeBindingsOn(this.loadingView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerContainer.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets exactly bit 32, replacing any partial bits. Every mask in executeBindings includes bit
     * 32, so all three listeners are rebound, and both children are invalidated before the rebind
     * request.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.headerContainer.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setClickHandler(View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Writes the handler into thirdClickHandler and sets bit 4, which executeBindings routes to
     * backImage.
     */
    @Override
    public final void setSecondClickHandler(View.OnClickListener clickHandler) {
        this.thirdClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
    }

    /**
     * Writes the handler into secondClickHandler and sets bit 8, so it is attached to shareImage
     * on the next pass.
     */
    @Override
    public final void setThirdClickHandler(View.OnClickListener clickHandler) {
        this.secondClickHandler = clickHandler;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        notifyChange();
        requestRebind();
    }
}
