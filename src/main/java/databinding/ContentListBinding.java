/*
 * Binds a list screen whose views are found by BindingInflater.mapBindings: a RecyclerView, an
 * empty-state image and three included layouts that become nested bindings. The only bound value
 * is a click listener on the empty-state image. setClickListener marks bit 0x8 and invalidateAll
 * marks 0x10, then cascades to the three nested bindings. executeBindings applies the listener
 * when either bit is set and then runs every nested binding. hasPendingBindings reports work
 * pending here or in any nested binding. Flag changes happen under the instance lock, and listener
 * application happens outside it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

import kr.co.raltalin.videoplayer.R;

public final class ContentListBinding extends RecyclerBinding2  {

    public static final BindingInflater.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots in all. The item_loading, item_no_data and dialog_network_error includes take
        // slots 2, 3 and 4, and the private constructor casts those exact slots to LottieBinding,
        // UserCardBaseBinding and LteSetBinding. Changing an index here means changing the
        // matching cast.
        sIncludes = new BindingInflater.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"item_loading", "item_no_data", "dialog_network_error"},
            new int[] {2, 3, 4},
            new int[] {R.layout.item_loading,
                R.layout.item_no_data,
                R.layout.dialog_network_error});
        // Id-to-slot map for slots 5 to 8. Slot 6, the content id, is the one cast to
        // RecyclerView. The title and content ids resolve through com.bumptech.glide.R rather than
        // the app's R.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.bumptech.glide.R.id.title, 5);
        sViewsWithIds.put(com.bumptech.glide.R.id.content, 6);
        sViewsWithIds.put(R.id.castMiniController_container, 7);
        sViewsWithIds.put(R.id.castMiniController_container_inner, 8);
    }
    public final ImageView emptyImage;

    public ContentListBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the root into a nine-slot array, then delegates so that the final fields can be
        // filled from it.
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContentListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[6]
            , (LteSetBinding) bindings[4]
            , (LottieBinding) bindings[2]
            , (UserCardBaseBinding) bindings[3]
            );
        // The nested bindings are registered only when non-null. invalidateAll and
        // hasPendingBindings below call them without that check.
        if (this.adapterHolder != null) {
            setContainedBinding(this.adapterHolder);
        }
        if (this.headerView != null) {
            setContainedBinding(this.headerView);
        }
        ((RelativeLayout) bindings[0]).setTag(null);
        // Slot 1 is not in sViewsWithIds; it is filled by mapBindings from the root's own
        // structure.
        this.emptyImage = (ImageView) bindings[1];
        this.emptyImage.setTag(null);
        if (this.emptyView != null) {
            setContainedBinding(this.emptyView);
        }
        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can get back to the binding.
        root.setTag(R.id.dataBinding, this);
        // Runs after the field initializer has set every bit, and replaces that value with the
        // single full-rebind bit 0x10.
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 means rebind everything. The nested bindings are invalidated separately
                // just after.
                mDirtyFlags = 0x10L;
        }
        headerView.invalidateAll();
        emptyView.invalidateAll();
        adapterHolder.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (adapterHolder.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock. A setter that runs after this
        // block sets its bit again and is handled on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;

        // Mask 0x18 covers both the listener bit 0x8 and the full-rebind bit 0x10. For example,
        // after setClickListener the flags are 0x8, and 0x8 & 0x18 = 0x8, so the image gets the
        // listener. With neither bit set, the image keeps its current listener.
        if ((dirtyFlags & 0x18L) != 0) {
            this.emptyImage.setOnClickListener(clickListener);
        }
        // Nested bindings run after this binding's own work, in header, empty, adapter order.
        executeBindingsOn(headerView);
        executeBindingsOn(emptyView);
        executeBindingsOn(adapterHolder);
    }

    @Override
    public final void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Only bit 0x8 is set, so a pass triggered by this setter touches just the empty-state
            // image.
            mDirtyFlags |= 0x8L;
        }
        notifyChange();
        requestRebind();
    }
    // bit flags of the bindings still waiting to be executed
    public long mDirtyFlags = 0xffffffffffffffffL;
}
