/*
 * Binds a media list screen whose layout includes a sort header layout and that otherwise binds no
 * variables. The static block registers the item_list_media_header_new include at slot 2. It also
 * maps the empty-state image, the empty-state text and two lists to slots 3 to 6. Each lifecycle
 * method handles its own flag and then forwards to headerBinding. As a result, a refresh here also
 * refreshes the header, and pending work in the header counts as pending here.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import binding.BindingInflater;

public final class MediaListBinding extends AbstractListBinding {
    /**
     * Sized 7, one more than the highest slot used, 6.
     */
    public static final BindingInflater.IncludedLayouts includes = new BindingInflater.IncludedLayouts(7);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        String[] layoutNames = {"item_list_media_header_new"};
        includes.setIncludes(1, layoutNames, new int[]{2}, new int[]{R.layout.item_list_media_header_new});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.no_data_img, 3);
        viewIdMap.put(R.id.no_data_text, 4);
        viewIdMap.put(R.id.newList, 5);
        viewIdMap.put(R.id.popularList, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.headerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 32 marks a full refresh; executeBindings clears it without reading it,
            // since all view work here happens in the header.
            this.dirtyFlags = 32;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Takes its views already resolved, unlike the bindings here that build them with mapBindings.
     */
    public MediaListBinding(Object bindingComponent, View root, ConstraintLayout firstLayout,
            SortHeaderBaseBinding header, RecyclerView firstList, Suit500View textView,
            ConstraintLayout secondLayout, RecyclerView secondList) {
        super(bindingComponent, root, firstLayout, header, firstList, textView, secondLayout, secondList);
    }
}
