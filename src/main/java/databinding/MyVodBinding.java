/*
 * Binds a "my VOD" screen whose root pulls in four included layouts, each held as a child binding,
 * alongside a title text, a thumbnail image and a list. The public constructor resolves an
 * eleven-slot view array from the include table and id map, passes slots to the base class, clears
 * view tags and registers each non-null child with setContainedBinding. Two handlers, set through
 * setClickHandler and setCastHandler, each own a dirty bit. executeBindings copies and clears the
 * bits under the lock, attaches the affected listeners and then runs the four children, which
 * invalidateAll and hasPendingBindings also cover.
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
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

public final class MyVodBinding extends BaseContentBinding {
    /**
     * Under the root view in slot 0, this puts the fixed header in slot 3, loading in slot 4,
     * no-data in slot 5 and the network error dialog in slot 6.
     */
    public static final BindingInflater.IncludedLayouts includedLayouts;

    static {
        includedLayouts = new BindingInflater.IncludedLayouts(11);
        includedLayouts.setIncludes(0, new String[]{"item_list_media_header_my_vod_fixed", "item_loading", "item_no_data", "dialog_network_error"}, new int[]{3, 4, 5, 6},
                new int[]{R.layout.item_list_media_header_my_vod_fixed, R.layout.item_loading,
                        R.layout.item_no_data, R.layout.dialog_network_error});
    }

    /**
     * Slots 7 to 10 come from ids. Slot 8, content, is the one passed on as the RecyclerView.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.bumptech.glide.R.id.title, 7);
        viewIdMap.put(com.bumptech.glide.R.id.content, 8);
        viewIdMap.put(R.id.castMiniController_container, 9);
        viewIdMap.put(R.id.castMiniController_container_inner, 10);
    }

    public final ImageView thumbnailImage;
    /**
     * The -1 marks all bits dirty. The constructor sets it again, and then invalidateAll narrows
     * it to bit 64.
     */
    public long dirtyFlags = -1L;

    public MyVodBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdMap));
    }

    private MyVodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[8], (Suit500View) bindings[2],
                (LteSetBinding) bindings[6],
                (LottieBinding) bindings[4],
                (SortMenuLayoutBinding) bindings[3],
                (UserCardBaseBinding) bindings[5],
                (RelativeLayout) bindings[0]);
        this.dirtyFlags = -1L;
        this.titleText.setTag(null);
        // Each included child is registered so it is tied to this binding; a child that is null is
        // skipped.
        BindingInflater headerBinding = this.headerView;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        BindingInflater loadingBinding = this.loadingView;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        this.thumbnailImage = (ImageView) bindings[1];
        this.thumbnailImage.setTag(null);
        BindingInflater tagBinding = this.tagView;
        if (tagBinding != null) {
            setContainedBinding(tagBinding);
        }
        BindingInflater expandableBinding = this.expandableView;
        if (expandableBinding != null) {
            setContainedBinding(expandableBinding);
        }
        this.footerLayout.setTag(null);
        // The root is tagged with this binding before invalidateAll requests the first pass.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener handler = this.clickHandler;
        View.OnClickListener clickListener = this.secondClickHandler;

        // 0x60 is bit 32 (from setCastHandler) or bit 64 (a full refresh). For example,
        // setCastHandler alone gives 32, so only titleText is rebound.
        if ((dirtyFlags & 0x60) != 0) {
            this.titleText.setOnClickListener(clickListener);
        }
        // 0x50 is bit 16 (from setClickHandler) or bit 64, and puts clickHandler on
        // thumbnailImage.
        if ((dirtyFlags & 0x50) != 0) {
            this.thumbnailImage.setOnClickListener(handler);
        }

        // Children run after this binding's own listeners, in the order tag, loading, expandable,
        // header.
        executeBindingsOn(this.tagView);
        executeBindingsOn(this.loadingView);
        executeBindingsOn(this.expandableView);
        executeBindingsOn(this.headerView);

    }

    /**
     * This binding's own flags are read first under the lock. The children are asked one by one
     * only when those flags are zero.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.tagView.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        if (this.expandableView.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 64 is in both masks, so both listeners are reattached on the next pass; all four
     * children are invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 64L;
        }
        this.tagView.invalidateAll();
        this.loadingView.invalidateAll();
        this.expandableView.invalidateAll();
        this.headerView.invalidateAll();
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
     * Stores the cast handler in secondClickHandler and sets bit 32, which executeBindings
     * attaches to titleText.
     */
    @Override
    public final void setCastHandler(android.view.View.OnClickListener castHandler) {
        this.secondClickHandler = castHandler;
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        notifyChange();
        requestRebind();
    }
}
