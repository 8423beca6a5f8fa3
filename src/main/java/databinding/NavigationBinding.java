/*
 * Concrete binding for a navigation bar that hands six ImageViews, six Suit500View titles, a
 * LinearLayout and a ConstraintLayout to ImageGridBinding. The binding holds no variables, so its
 * three overrides only track the dirty flag. invalidateAll sets the flag to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero.
 * sViewsWithIds assigns a slot to each navigation id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.raltalin.videoplayer.R;
import kr.co.raltalin.videoplayer.ui.font.Suit500View;

/**
 * No variables are bound. The dirty flag only records that a pass is pending, and executeBindings has no views
 * to update.
 */
public final class NavigationBinding extends ImageGridBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0 because the constructor does not call invalidateAll, so a fresh instance reports
     * no pending bindings.
     */
    public long dirtyFlags;

    public NavigationBinding(Object bindingComponent,
           View view,
           ImageView imageview,
           ImageView imageview1,
           ImageView imageview2,
           ImageView imageview3,
           ImageView imageview4,
           ImageView imageview5,
           LinearLayout linearlayout,
           ConstraintLayout constraintlayout,
           Suit500View suit500view,
           Suit500View suit500view1,
           Suit500View suit500view2,
           Suit500View suit500view3,
           Suit500View suit500view4,
           Suit500View suit500view5)
    {
        // The views are passed on in the order they arrive, so the superclass decides which field
        // each view fills. Callers must match that order, because swapping two views of the same
        // type raises no error.
        super(bindingComponent, view, imageview, imageview1, imageview2, imageview3, imageview4, imageview5, linearlayout, constraintlayout, suit500view, suit500view1, suit500view2, suit500view3, suit500view4, suit500view5);
    }

    @Override
    public final void executeBindings()
    {
        synchronized (this)
        {
            dirtyFlags = 0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if(dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 1L;
        }
        // Called after the lock is released.
        requestRebind();
    }

    static 
    {
        SparseIntArray sparseintarray = new SparseIntArray();
        sViewsWithIds = sparseintarray;
        // Slot 1 is nav_content. Each of the six entries then takes three consecutive slots as
        // container, icon, title: home 2 to 4, live 5 to 7, allvod 8 to 10, news 11 to 13, hotplay
        // 14 to 16 and my 17 to 19.
        sparseintarray.put(R.id.nav_content, 1);
        sViewsWithIds.put(R.id.nav_home, 2);
        sViewsWithIds.put(R.id.icon_home, 3);
        sViewsWithIds.put(R.id.title_home, 4);
        sViewsWithIds.put(R.id.nav_live, 5);
        sViewsWithIds.put(R.id.icon_live, 6);
        sViewsWithIds.put(R.id.title_live, 7);
        sViewsWithIds.put(R.id.nav_allvod, 8);
        sViewsWithIds.put(R.id.icon_allvod, 9);
        sViewsWithIds.put(R.id.title_allvod, 10);
        sViewsWithIds.put(R.id.nav_news, 11);
        sViewsWithIds.put(R.id.icon_news, 12);
        sViewsWithIds.put(R.id.title_news, 13);
        sViewsWithIds.put(R.id.nav_hotplay, 14);
        sViewsWithIds.put(R.id.icon_hotplay, 15);
        sViewsWithIds.put(R.id.title_hotplay, 16);
        sViewsWithIds.put(R.id.nav_my, 17);
        sViewsWithIds.put(R.id.icon_my, 18);
        sViewsWithIds.put(R.id.title_my, 19);
    }
}
