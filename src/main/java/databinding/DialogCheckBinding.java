/*
 * Maps the check dialog's inflated views into the AbstractDialogBinding fields and drives the
 * nested loading binding alongside its own state. The public constructor asks mapBindings for a
 * 12-slot array using INCLUDES and ID_VIEW_MAP. The private constructor then casts each slot into
 * the superclass, registers the loading binding, stores itself on the root view and calls
 * invalidateAll. executeBindings, hasPendingBindings and invalidateAll each also act on
 * loadingInclude.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

import androidx.databinding.DataBindingComponent;
import binding.BindingInflater;

/**
 * Binding for the check dialog; it includes the loading layout.
 */
public final class DialogCheckBinding extends AbstractDialogBinding {
    /**
     * Sized 12 to match the slot count the constructor passes to mapBindings.
     */
    public static final BindingInflater.IncludedLayouts INCLUDES = new BindingInflater.IncludedLayouts(12);
    public static final SparseIntArray ID_VIEW_MAP;

    static {
        final String[] includeName = {"item_loading"};
        // the view at index 1 includes item_loading as binding 2
        INCLUDES.setIncludes(1, includeName, new int[]{2}, new int[]{R.layout.item_loading});
        ID_VIEW_MAP = new SparseIntArray();
        // The numbers are the slots the private constructor reads; for example R.id.check maps to
        // 5, so bindings[5] is cast to CheckBox.
        ID_VIEW_MAP.put(com.bumptech.glide.R.id.content, 3);
        ID_VIEW_MAP.put(R.id.hidden, 4);
        ID_VIEW_MAP.put(R.id.check, 5);
        ID_VIEW_MAP.put(R.id.notice, 6);
        ID_VIEW_MAP.put(R.id.close, 7);
        ID_VIEW_MAP.put(R.id.buttons, 8);
        ID_VIEW_MAP.put(R.id.left, 9);
        ID_VIEW_MAP.put(R.id.divider, 10);
        ID_VIEW_MAP.put(R.id.right, 11);
    }

    /**
     * -1 sets every bit, so the binding reports pending work from the start; the constructor's
     * invalidateAll then replaces it with 2.
     */
    public long dirtyFlags = -1;

    public DialogCheckBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 12, INCLUDES, ID_VIEW_MAP));
    }

    private DialogCheckBinding(DataBindingComponent component, View view, @Nullable Object[] bindings) {
        super(component,
                view,
                (LinearLayout) bindings[8],
                (CheckBox) bindings[5],
                (ImageView) bindings[7],
                (ImageView) bindings[3],
                (View) bindings[10],
                (LinearLayout) bindings[4],
                (Suit500View) bindings[9],
                (LottieBinding) bindings[2],
                (Suit500View) bindings[6],
                (Suit500View) bindings[11]);

        // Registers the include with this binding only when slot 2 held one.
        if (loadingInclude != null) {
            setContainedBinding(loadingInclude);
        }

        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);

        // Stores this binding on the root view under the R.id.dataBinding key, so code holding
        // only the view can get it back with getTag(R.id.dataBinding).
        view.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }

        // This layout binds no values of its own, so after clearing the flags the only work left
        // is running the included loading binding.
        executeBindingsOn(loadingInclude);

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }

        // Pending work in the included loading binding also counts as pending for the dialog.
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }

        loadingInclude.invalidateAll();
        requestRebind();
    }
}
