/*
 * Concrete binding for the activity_alarm screen. It maps 18 views into an array by index, hands
 * the needed ones to MainBaseBinding and drives its click listeners through a dirty-flag word.
 * Setters store a listener, set its bit and request a rebind. executeBindings snapshots and clears
 * the bits under the lock, then reattaches only the listeners whose own bit, or the invalidate-all
 * bit 0x20, is set. The included loading binding is invalidated, checked and executed along with
 * this one.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;
import kr.co.raltalin.videoplayer.ui.font.Suit700View;

public final class MainContentBinding extends MainBaseBinding  {

    public static final binding.BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new binding.BindingInflater.IncludedLayouts(18);
        // The included item_loading layout is registered under the view at index 4, and its
        // binding lands at index 5, which the constructor casts to LottieBinding.
        sIncludes.setIncludes(4
            , new String[] {"item_loading"}
            , new int[] {5}
            , new int[] {R.layout.item_loading});
        // Each entry maps a view id to its slot in the bindings array; for example, the id list
        // maps to 11, which the constructor casts to RecyclerView for recyclerList.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayout, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.collapsing_toolbar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.tabLayout, 10);
        sViewsWithIds.put(R.id.list, 11);
        sViewsWithIds.put(R.id.no_item, 12);
        sViewsWithIds.put(R.id.no_data_img, 13);
        sViewsWithIds.put(R.id.no_data_text, 14);
        sViewsWithIds.put(R.id.error_container, 15);
        sViewsWithIds.put(R.id.castMiniController_container, 16);
        sViewsWithIds.put(R.id.castMiniController_container_inner, 17);
    }

    public MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 18 must exceed the highest index in use, 17, from
        // castMiniController_container_inner.
        this(bindingComponent, root, binding.BindingInflater.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the MainBaseBinding constructor order, so index 14 (no_data_text) ends
        // up in headerListener and index 12 (no_item) in containerLayout.
        super(bindingComponent, root
            , (AppBarLayout) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[3]
            , (CoordinatorLayout) bindings[6]
            , (FrameLayout) bindings[15]
            , (RecyclerView) bindings[11]
            , (LottieBinding) bindings[5]
            , (Suit500View) bindings[14]
            , (ConstraintLayout) bindings[12]
            , (TabLayout) bindings[10]
            , (Suit700View) bindings[2]
            );
        // These views are only cast into locals and not kept as fields, but the casts still throw
        // ClassCastException if the layout changes their types.
        FrameLayout castMiniControllerContainer = (FrameLayout) bindings[16];
        FrameLayout castMiniControllerContainerInner = (FrameLayout) bindings[17];
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindings[8];
        ImageView noDataImage = (ImageView) bindings[13];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[9];
        // Tags are cleared on the views at indices 1, 3, 0, 4 and 2, none of which has an id
        // entry.
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        binding.BindingInflater included = this.includedBinding;
        if (included != null) {
            setContainedBinding(included);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[4]).setTag(null);
        this.headerView.setTag(null);

        // The root is tagged with this binding before invalidateAll, so the tag is in place when
        // the first rebind is requested.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of both masks in executeBindings, so the next pass attaches both
                // listeners even if neither setter was called.
                mDirtyFlags = 0x20L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            // With flags 0x10 the pass sees 0x10 & 0x30 as nonzero and 0x10 & 0x24 as 0, so
            // imageFirst and headerView are updated and imageSecond is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            // 0x4 & 0x24 is nonzero but 0x4 & 0x30 is 0, so only imageSecond is updated.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock the setters use means a bit set after the clear
        // survives for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        View.OnClickListener primaryClickListener = this.primaryClickListener;

        if ((dirtyFlags & 0x30L) != 0) {
            this.imageFirst.setOnClickListener(primaryClickListener);
            this.headerView.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.imageSecond.setOnClickListener(secondaryClickListener);
        }
        executeBindingsOn(includedBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
