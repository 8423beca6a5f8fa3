/*
 * Binds a control bar whose layout includes a loading layout and that holds no variables of its
 * own, so its job is to keep that included binding in step. The static block registers the include
 * at slot 2 and maps five more view ids to slots 3 to 7. The constructor casts slot 2 to the
 * included binding for the base class. invalidateAll, executeBindings and hasPendingBindings each
 * handle the local flag and then forward to toolbarBinding, so the outer and inner bindings
 * refresh together.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

public final class ControlBarBinding2 extends AbstractToolbarBinding2 {
    /**
     * Sized 8 to match the bindings array; setIncludes below puts the item_loading include, under
     * the view at slot 1, into slot 2.
     */
    public static final BindingInflater.IncludedLayouts includes = new BindingInflater.IncludedLayouts(8);
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags = -1L;

    public ControlBarBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, BindingInflater.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }
    static {
        String[] layoutNames = {"item_loading"};
        includes.setIncludes(1, layoutNames, new int[]{2}, new int[]{R.layout.item_loading});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(com.bumptech.glide.R.id.content, 3);
        viewIdMap.put(R.id.buttons, 4);
        viewIdMap.put(R.id.left, 5);
        viewIdMap.put(R.id.divider, 6);
        viewIdMap.put(R.id.right, 7);
    }

    private ControlBarBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LottieBinding) bindings[2]);
        // Views mapped by id but not bound here
        LinearLayout buttons = (LinearLayout) bindings[4];
        FrameLayout content = (FrameLayout) bindings[3];
        View divider = (View) bindings[6];
        Suit500View left = (Suit500View) bindings[5];
        Suit500View right = (Suit500View) bindings[7];
        // Only setContainedBinding is guarded by this null check; the other methods call
        // toolbarBinding directly, so they need the include to be present.
        BindingInflater loadingBinding = this.toolbarBinding;
        if (loadingBinding != null) {
            setContainedBinding(loadingBinding);
        }
        ((LinearLayout) bindings[0]).setTag((Object) null);
        ((RelativeLayout) bindings[1]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No local view depends on dirtyFlags, so it is just cleared before the included binding
        // is run.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the included loading layout counts as pending here too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        // Invalidating the include as well makes a full refresh reach the loading view, not just
        // this outer layout.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }
}
